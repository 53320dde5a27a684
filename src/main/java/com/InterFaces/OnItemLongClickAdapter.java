/*
 * Long-press callback that passes a position and its payload object, without an int value.
 */
package com.InterFaces;

public interface OnItemLongClickAdapter {
    void onLongClick(int position, Object object);
}
