/*
 * Click callback that passes a position, an arbitrary payload object and an extra int value.
 */
package com.InterFaces;

public interface OnItemClickAdapter {
    void click(int position, Object object, int value);
}
