/*
 * Toggles between the list and an empty view: the adapter observer, setAdapter and setEmptyView
 * all call checkIfEmpty, which acts only once both an empty view and an adapter are present.
 * setEmptyData fills the first TextView found inside the empty view and can show it early.
 */
package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view, instead of itself, while its adapter has no items.
 */
public class CustomRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Only these three events are handled; item changes and moves keep the count, so they need no
     * check.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // The old adapter is unregistered first, or its later updates would still toggle these
        // views.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /**
     * Puts the message into the empty view's first text; with showNow the empty view shows before
     * any adapter is set.
     */
    public void setEmptyData(String message, boolean showNow) {
        if (emptyView == null) return;
        TextView textView = findText(emptyView);
        if (textView != null) {
            textView.setText(message);
        }
        if (showNow) {
            emptyView.setVisibility(VISIBLE);
            setVisibility(GONE);
        }
    }

    private TextView findText(View view) {
        // Searches depth-first in child order, so in a layout with a title TextView before a
        // message TextView the title is the one filled.
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView textView = findText(((ViewGroup) view).getChildAt(i));
                if (textView != null) return textView;
            }
        }
        return null;
    }

    private void checkIfEmpty() {
        // With no adapter nothing changes; after setAdapter(null) both views keep their last
        // visibility.
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
