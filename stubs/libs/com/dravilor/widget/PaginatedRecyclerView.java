/*
 * Stand-in for the unserved library PaginatedRecyclerView (com.dravilor.widget): a RecyclerView
 * usable from XML, with the nested LoadingAdapter base class for the single "loading" row shown
 * while the next page comes in (its subclass supplies onCreateViewHolder).
 */
package com.dravilor.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PaginatedRecyclerView extends RecyclerView {

    public PaginatedRecyclerView(Context context) {
        super(context);
    }

    public PaginatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adapter for the loading row: exactly one item, with nothing to bind. */
    public abstract static class LoadingAdapter<VH extends RecyclerView.ViewHolder>
            extends RecyclerView.Adapter<VH> {

        @Override
        public void onBindViewHolder(VH holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }
}
