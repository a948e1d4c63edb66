/*
 * Shows affirmations as selectable rows in a RecyclerView. Each row has the item's text, a
 * background color parsed from its color string, and a checked or unchecked icon picked by its
 * show flag. The caller passes the list to setAffirmations, which must happen before the list is
 * laid out because getItemCount reads that list directly. The framework's create and bind calls go
 * through the public createHolder and bindHolder. A tap or long press on a row reaches the
 * AddAffirmationListener with the row's item and its adapter position.
 */
package com.lorsaria.visiontracker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;

import java.util.List;

/**
 * This class is for the selectable affirmation list layout
 */
public class AddAffirmationAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AffirmationData> affirmations;
    private AddAffirmationListener listener;

    public AddAffirmationAdapter(Context context, AddAffirmationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws every row; later edits to that
     * list show only after another notify.
     */
    public void setAffirmations(List<AffirmationData> affirmations) {
        this.affirmations = affirmations;

        notifyDataSetChanged();
    }

    public interface AddAffirmationListener {
        void onItemClick(AffirmationData affirmations, int position);

        void onItemLongClick(AffirmationData affirmations, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the row itself.
     */
    public AddAffirmationViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_add_affirmation, parent, false);
        return new AddAffirmationViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AddAffirmationViewHolder) holder, position);
    }

    public void bindHolder(AddAffirmationViewHolder holder, int position) {
        holder.textView.setText(String.format("%s", affirmations.get(position).getAffirmationText()));
        // Color.parseColor throws IllegalArgumentException on a string it can't read, so each
        // item's color must be a form such as #RRGGBB.
        holder.colorLayout.setBackgroundColor(Color.parseColor(affirmations.get(position).getColor()));

        // Both icons are set on every bind so a recycled holder never keeps the previous item's
        // state.
        if (affirmations.get(position).isShow()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.GONE);
        } else {
            holder.checkedIcon.setVisibility(View.GONE);
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return affirmations.size();
    }

    class AddAffirmationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        AppCompatTextView textView;
        RelativeLayout colorLayout;
        AppCompatImageView checkedIcon;
        AppCompatImageView uncheckedIcon;
        AddAffirmationListener listener;

        AddAffirmationViewHolder(View view, AddAffirmationListener listener) {
            super(view);

            textView = view.findViewById(R.id.tvQuotes);
            colorLayout = view.findViewById(R.id.rlColor);
            checkedIcon = view.findViewById(R.id.ivChecked);
            uncheckedIcon = view.findViewById(R.id.ivUnchecked);

            this.listener = listener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Position is read twice; both reads fall in the same click, so they match. A tap
            // during a pending layout has no position and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(affirmations.get(getAdapterPosition()), getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                // Returning true consumes the long press even when it is ignored, so no plain
                // click follows it.
                return true;
            }
            listener.onItemLongClick(affirmations.get(getAdapterPosition()), getAdapterPosition());
            return true;
        }
    }
}
