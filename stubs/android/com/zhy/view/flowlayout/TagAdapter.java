// Stand-in for the flowlayout library's TagAdapter (com.zhy:flowlayout-lib is served by no
// registry here).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Hands a TagFlowLayout one view per item of a list. The list is read live, so after changing it
 * the caller calls notifyDataChanged and the layout builds its tags again.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private OnDataChangedListener onDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * The view that shows the tag at position.
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }
}
