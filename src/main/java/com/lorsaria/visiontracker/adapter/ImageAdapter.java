/*
 * Shows images in a RecyclerView, where each item is an Integer that Glide loads as a drawable
 * resource id. setImages supplies the list and redraws every row, and must come before layout
 * since getItemCount reads the list directly. A tap on a row passes that row's Integer to the
 * ImageClickListener.
 */
package com.lorsaria.visiontracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorsaria.visiontracker.R;

import java.util.List;

/**
 * This class is for the image list layout
 */
public class ImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Integer> images;
    private ImageClickListener listener;

    public ImageAdapter(Context context, ImageClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the caller's list reference and rebinds every row.
     */
    public void setImages(List<Integer> images) {
        this.images = images;

        notifyDataSetChanged();
    }

    public interface ImageClickListener {
        void onItemClick(Integer image);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_images, parent, false);
        return new ImageViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageViewHolder) holder, position);
    }

    public void bindHolder(ImageViewHolder holder, int position) {
        // Glide's load(Integer) treats the value as a resource id and loads it asynchronously into
        // the row's image view.
        Glide.with(context).load(images.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Holds only the image view, found once, and registers itself as the row's click handler.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        AppCompatImageView imageView;
        ImageClickListener listener;

        ImageViewHolder(View view, ImageClickListener listener) {
            super(view);

            imageView = view.findViewById(R.id.ivImages);

            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(images.get(getAdapterPosition()));
        }
    }
}
