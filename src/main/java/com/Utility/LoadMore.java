/*
 * Attaches a scroll listener to a RecyclerView that calls an OnLoadMoreListener when the last item
 * comes into view. It then stays quiet until the caller re-arms it through setLoadingMore. The
 * loading flag is the only state shared between the listeners and callers.
 */
package com.Utility;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.InterFaces.OnLoadMoreListener;

public class LoadMore {

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * True means a load was triggered and further triggers are blocked.
     */
    private boolean loading = false;
    private Context mContext;
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;


    public LoadMore(RecyclerView recyclerView) {
        loading = false;
        // GridLayoutManager extends LinearLayoutManager, so a grid passes both checks and gets two
        // listeners. They share the loading flag, so the first to fire sets it and the second
        // skips. Managers outside that hierarchy get no listener.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                    // With visibleThreshold 1, this holds once the last adapter position is
                    // visible. For 20 items, lastVisibleItem 19 gives 20 <= 20. The flag is set
                    // even when no listener is registered.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        loading = true;
                    }
                }
            });
        }
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView,
                                       int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    totalItemCount = gridLayoutManager.getItemCount();
                    lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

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
     * The argument is inverted. True clears the flag so the next scroll to the end triggers again;
     * false blocks triggers.
     */
    public void setLoadingMore(boolean isLoadingMore) {
        loading = !isLoadingMore;

    }
    public void showLoadMore() {

    }

}
