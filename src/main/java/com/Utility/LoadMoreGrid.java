/*
 * Adds a scroll listener, only when the RecyclerView uses a GridLayoutManager. It calls the
 * OnLoadMoreListener once the final item is visible, then waits for setLoadingMore(true) before
 * firing again.
 */
package com.Utility;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnLoadMoreListener;

public class LoadMoreGrid {

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading = false;
    private Context mContext;
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;


    public LoadMoreGrid(RecyclerView recyclerView) {
        loading = false;
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                    // With 30 items this fires when lastVisibleItem reaches 29. An empty adapter
                    // gives -1 from findLastVisibleItemPosition, so 0 <= 0 also fires on a scroll.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }

    }
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
    /**
     * Passing true clears loading so the next scroll to the end triggers again; passing false sets
     * it and blocks triggers.
     */
    public void setLoadingMore(boolean isLoadingMore) {
        loading = !isLoadingMore;

    }
    public void showLoadMore() {

    }

}
