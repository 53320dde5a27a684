/*
 * Click callback with the same three values as OnItemClickAdapter, plus two float coordinates x
 * and y.
 */
package com.InterFaces;

public interface OnItemClickAdapterWithTouchPoints {
    void click(int position, Object object, int value , float x , float y);
}
