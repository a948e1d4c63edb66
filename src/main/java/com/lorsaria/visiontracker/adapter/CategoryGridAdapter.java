/*
 * Shows folders as grid cells in a RecyclerView, each cell showing the folder's name and its count
 * of selected quotes, both drawn in the folder's own color. setCategories supplies the list and
 * redraws every cell, and must be called before layout since getItemCount reads the list directly.
 * A tap or long press on a cell passes that cell's FolderData to the GridClickListener.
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
import com.lorsaria.visiontracker.database.category.FolderData;

import java.util.List;

/**
 * This class is for category grid layout
 */
public class CategoryGridAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FolderData> categories;
    private GridClickListener listener;

    public CategoryGridAdapter(Context context, GridClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference and rebinds every cell.
     */
    public void setCategories(List<FolderData> categories) {
        this.categories = categories;

        notifyDataSetChanged();
    }

    public interface GridClickListener {
        void onItemClick(FolderData data);

        void onItemLongClick(FolderData data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public GridViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_affirmation, parent, false);
        return new GridViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((GridViewHolder) holder, position);
    }

    public void bindHolder(GridViewHolder holder, int position) {
        holder.nameView.setText(categories.get(position).getFolderName());
        // String.format with %d writes the count in the default locale's digits, with no grouping
        // separators.
        holder.numberView.setText(String.format("%d", categories.get(position).getNoOfSelectedQuotes()));
        // One parsed color is applied to both texts; Color.parseColor throws
        // IllegalArgumentException on an unreadable color string.
        holder.nameView.setTextColor(Color.parseColor(categories.get(position).getColor()));
        holder.numberView.setTextColor(Color.parseColor(categories.get(position).getColor()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Finds the number and name views once per holder and registers itself for both taps and long
     * presses.
     */
    class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        AppCompatTextView nameView;
        AppCompatTextView numberView;
        GridClickListener listener;

        GridViewHolder(View view, GridClickListener listener) {
            super(view);

            numberView = view.findViewById(R.id.tvSelectedNumber);
            nameView = view.findViewById(R.id.tvCategoryName);

            this.listener = listener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(categories.get(getAdapterPosition()));
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onItemLongClick(categories.get(getAdapterPosition()));
            // Returning true consumes the long press, so no plain click is delivered after it.
            return true;
        }
    }
}
