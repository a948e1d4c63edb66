/*
 * Lists affirmations in a RecyclerView, each row showing the item's text beside a view colored
 * from the item's color string. setAffirmations supplies the list and redraws all rows, and it
 * must come before layout because getItemCount reads the list directly. Creation and binding go
 * through the public createHolder and bindHolder, and a tap on a row sends that row's item to the
 * AffirmationClickListener.
 */
package com.lorsaria.visiontracker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.database.affirmation.AffirmationData;

import java.util.List;

/**
 * This class is for the affirmation list layout
 */
public class AffirmationListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AffirmationData> affirmations;
    private AffirmationClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AffirmationListAdapter(Context context, AffirmationClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the caller's list reference and rebinds every visible row.
     */
    public void setAffirmations(List<AffirmationData> affirmations) {
        this.affirmations = affirmations;

        notifyDataSetChanged();
    }

    /**
     * Receives only the tapped item, not its position.
     */
    public interface AffirmationClickListener {
        void onItemClick(AffirmationData affirmations);
    }

    public AffirmationViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_affirmation, parent, false);
        return new AffirmationViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AffirmationViewHolder) holder, position);
    }

    public void bindHolder(AffirmationViewHolder holder, int position) {
        holder.textView.setText(affirmations.get(position).getAffirmationText());
        // Color.parseColor throws IllegalArgumentException on an unreadable string, so each item's
        // color must be a form such as #RRGGBB.
        holder.colorView.setBackgroundColor(Color.parseColor(affirmations.get(position).getColor()));
    }

    @Override
    public int getItemCount() {
        return affirmations.size();
    }

    /**
     * Looks up the text and color views once per holder and registers itself as the row's click
     * handler.
     */
    class AffirmationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView textView;
        View colorView;
        AffirmationClickListener listener;

        AffirmationViewHolder(View view, AffirmationClickListener listener) {
            super(view);

            textView = view.findViewById(R.id.tvQuotes);
            colorView = view.findViewById(R.id.viewColor);

            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(affirmations.get(getAdapterPosition()));
        }
    }
}
