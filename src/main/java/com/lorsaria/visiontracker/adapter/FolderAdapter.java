/*
 * Lists folders in a RecyclerView as cards. Each card shows the folder's name, its total quote
 * count and a card color parsed from the folder's color string, plus the folder's image loaded
 * through Glide when it has an image path. setFolders supplies the list and redraws all rows; it
 * must be called before layout since getItemCount reads the list directly. Taps go to the
 * FolderClickListener with the row's FolderData, and taps made while a position is pending are
 * dropped.
 */
package com.lorsaria.visiontracker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.database.category.FolderData;

import java.util.List;

/**
 * This class is for the folder list layout
 */
public class FolderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FolderData> folders;
    private FolderClickListener listener;

    public FolderAdapter(Context context, FolderClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the caller's list reference and rebinds every row.
     */
    public void setFolders(List<FolderData> folders) {
        this.folders = folders;

        notifyDataSetChanged();
    }

    public interface FolderClickListener {
        void onItemClick(FolderData folder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FolderViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_folder, parent, false);
        return new FolderViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FolderViewHolder) holder, position);
    }

    public void bindHolder(FolderViewHolder holder, int position) {
        // Formatting with %s writes a null name as the text "null" rather than leaving the view
        // empty.
        holder.nameView.setText(String.format("%s", folders.get(position).getFolderName()));
        holder.countView.setText(String.format("%d", folders.get(position).getNoOfTotalQuotes()));
        // Color.parseColor throws IllegalArgumentException on an unreadable string, so each
        // folder's color must be a form such as #RRGGBB.
        holder.cardView.setCardBackgroundColor(Color.parseColor(folders.get(position).getColor()));

        // Rows with no image path skip the load and clear the image, so a recycled holder does not
        // show the previous folder's image.
        if (folders.get(position).getImagePath() != null
                && !folders.get(position).getImagePath().isEmpty()) {

            // The stored path is read as a URI string with Uri.parse, not as a file path; Glide
            // loads it asynchronously and sets it into the view when ready.
            Glide.with(context).load(Uri.parse(folders.get(position).getImagePath())).into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    /**
     * Finds the name, count, image and card views once per holder and registers itself as the
     * row's click handler.
     */
    class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatTextView nameView;
        AppCompatTextView countView;
        AppCompatImageView imageView;
        CardView cardView;
        FolderClickListener listener;

        FolderViewHolder(View view, FolderClickListener listener) {
            super(view);

            nameView = view.findViewById(R.id.tvName);
            countView = view.findViewById(R.id.tvNumber);
            imageView = view.findViewById(R.id.ivImage);
            cardView = view.findViewById(R.id.cvImage);

            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap between a list change and the next layout has no position and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(folders.get(getAdapterPosition()));
        }
    }
}
