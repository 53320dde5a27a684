/*
 * Merges header rows into the positions of a wrapped adapter. setSections stores, for each header,
 * the position it takes in the combined list. Every position-based method checks that list first,
 * to decide whether a position is a header or to map it back to a base row. Changes reported by
 * the base adapter are relayed as a full refresh. sectionedPosition values are computed only in
 * setSections.
 */
package com.Utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralberel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Wraps a list adapter and puts section headers between its rows: each Section names the row of
 * the base adapter it starts at and a title. Headers are inflated from the given layout (title in
 * its section_text view), span the whole row of a grid, and report taps with the section's index.
 */
public class SectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header view type. Base types are passed on one higher so they do not meet it, e.g. base type
     * 0 becomes 1.
     */
    private static final int SECTION_TYPE = 0;

    private final Context mContext;
    private final int mSectionResourceId;
    private final RecyclerView.Adapter mBaseAdapter;
    /**
     * Sorted by firstPosition, each with sectionedPosition filled in by setSections; the early
     * break in sectionedPositionToPosition relies on that order.
     */
    private final List<Section> mSections = new ArrayList<>();
    private OnSectionclickListner mSectionClick;

    public SectionedGridRecyclerViewAdapter(Context context, int sectionResourceId, RecyclerView recyclerView,
                                            RecyclerView.Adapter baseAdapter) {
        mContext = context;
        mSectionResourceId = sectionResourceId;
        mBaseAdapter = baseAdapter;

        // Each base change becomes a full refresh here, because base positions differ from
        // combined ones by the number of headers before them.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });

        // Only a GridLayoutManager already set when this adapter is built gets the span lookup.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A header takes every span, e.g. all 3 of a 3-column grid, so the next base
                    // row starts a new line.
                    return isSectionHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public SectionViewHolder(View view) {
            super(view);
            // The header layout must contain a TextView with id section_text, or title is null and
            // onBindViewHolder throws on setText.
            title = (TextView) view.findViewById(R.id.section_text);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        if (typeView == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(view);
        }
        // Undoes the +1 added in getItemViewType before asking the base adapter.
        return mBaseAdapter.onCreateViewHolder(parent, typeView - 1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder sectionViewHolder, int position) {
        if (isSectionHeaderPosition(position)) {
            // Captured as final so the click reports the index of the section bound at this
            // position.
            final int sectionIndex = sectionIndexAt(position);
            ((SectionViewHolder) sectionViewHolder).title.setText(mSections.get(sectionIndex).title);
            sectionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSectionClick != null) {
                        mSectionClick.click(sectionIndex);
                    }
                }
            });
        } else {
            // The holder came from the base adapter's own onCreateViewHolder for this type, so it
            // is handed back with the base row position.
            mBaseAdapter.onBindViewHolder(sectionViewHolder, sectionedPositionToPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position)
                ? SECTION_TYPE
                : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position)) + 1;
    }

    /**
     * Takes the sections in the order of the rows they start at; each header then sits at its
     * first row's position plus the number of headers before it.
     */
    public void setSections(Section[] sections) {
        mSections.clear();
        // Sorts the caller's array in place. The sort is stable, so sections sharing a
        // firstPosition keep their order and become consecutive headers.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section o, Section o1) {
                return Integer.compare(o.firstPosition, o1.firstPosition);
            }
        });
        int offset = 0;
        for (Section section : sections) {
            // Example: firstPositions 0, 3, 3 become sectioned positions 0, 4, 5, so base row 0
            // lands at 1 and base row 3 at 6.
            section.sectionedPosition = section.firstPosition + offset;
            mSections.add(section);
            ++offset;
        }
        notifyDataSetChanged();
    }

    public void setSectionClick(OnSectionclickListner sectionClick) {
        mSectionClick = sectionClick;
    }

    /**
     * Subtracts one for each header at or before the position and stops at the first header after
     * it. Example: with headers at 0 and 4, position 6 maps to base row 4 and position 5 to row 3.
     */
    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (Section section : mSections) {
            if (section.sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    private boolean isSectionHeaderPosition(int position) {
        return sectionIndexAt(position) != -1;
    }

    /**
     * Linear scan giving the header's index in mSections, or -1 for a base row; runs on every
     * bind, view type and span query.
     */
    private int sectionIndexAt(int position) {
        for (int i = 0; i < mSections.size(); i++) {
            if (mSections.get(i).sectionedPosition == position) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        // Each section adds exactly one row, e.g. 10 base rows and 3 sections give 13.
        return mBaseAdapter.getItemCount() + mSections.size();
    }

    /**
     * A header placed before row firstPosition of the base adapter.
     */
    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        /**
         * sectionedPosition stays 0 until the section passes through setSections.
         */
        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    /**
     * Told the index of a section whose header was tapped.
     */
    public interface OnSectionclickListner {
        /**
         * Receives the index in the sorted section list, not an adapter position.
         */
        void click(int mPosition);
    }
}
