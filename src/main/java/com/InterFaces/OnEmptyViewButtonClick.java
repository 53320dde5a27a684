/*
 * Single no-argument callback interface whose onClick body is supplied by the implementer.
 */
package com.InterFaces;

public interface OnEmptyViewButtonClick {
    void onClick();
}
