/*
 * No-argument callback interface; implementers decide what onLoadMore triggers when it is called.
 */
package com.InterFaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
