/*
 * Callback that hands a single long interval value to its implementer through click.
 */
package com.InterFaces;

public interface TimeTickListner {
    void click(long interval);
}
