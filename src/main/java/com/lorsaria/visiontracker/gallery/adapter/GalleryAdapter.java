/*
 * Shows GalleryItem2 images in a RecyclerView, loading each path with Glide behind a placeholder
 * and overlaying the item's selection index when it is selected. setItems swaps the backing list
 * and redraws every row. A tap calls the two-argument onItemSelected of ItemClickListener with the
 * position and that item's getSelectedCount(), so the receiver both learns which item was hit and
 * sees the current count.
 */
package com.lorsaria.visiontracker.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.gallery.GalleryItem2;
import com.lorsaria.visiontracker.gallery.callback.ItemClickListener;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    private ArrayList<GalleryItem2> items;
    private Context context;
    private ItemClickListener listener;

    public GalleryAdapter(ArrayList<GalleryItem2> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery_view, parent, false);
        return new GalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        GalleryItem2 item = items.get(position);
        // A null entry leaves the holder untouched, so a recycled row keeps the image, badge and
        // click listener of the item it last showed.
        if (item != null) {
            // Both branches set visibility because holders are reused; an item with selection
            // index 3 shows "3", and an unselected one hides the badge a previous item may have
            // left.
            if (item.isSelected()) {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(String.valueOf(item.getSelectionIndex()));
            } else {
                holder.countText.setVisibility(View.GONE);
            }
            // The placeholder drawable fills the view until the path's image has loaded.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.ic_picture_placeholde))
                    .load(item.getPath())
                    .into(holder.image);
            holder.container.setOnClickListener(view -> {
                onItemClicked(position, item, view);
            });
        }
    }

    private void onItemClicked(int position, GalleryItem2 item, View view) {
        // The count comes from the item itself, not from anything tallied in this adapter; the
        // listener decides how selection changes.
        listener.onItemSelected(position, item.getSelectedCount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The list reference is replaced and notifyDataSetChanged rebinds every visible row, with no
     * per-item diffing.
     */
    public void setItems(ArrayList<GalleryItem2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView image;
        RelativeLayout container;
        AppCompatTextView countText;

        public GalleryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.ivGalleryPlaceholder);
            container = view.findViewById(R.id.llMain);
            countText = view.findViewById(R.id.tvSelectionCount);
        }
    }
}
