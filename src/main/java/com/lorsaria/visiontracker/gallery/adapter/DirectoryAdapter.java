/*
 * Binds a list of GalleryItem2 entries to folder rows in a RecyclerView. Each row shows the
 * entry's path loaded as an image through Glide, its name, and a selected or unselected folder
 * icon chosen from isSelected(). The adapter keeps the caller's list reference and has no setter,
 * so whoever changes that list must notify the adapter. A tap on a row is sent as its bound
 * position to the one-argument onItemSelected of the shared ItemClickListener, which decides what
 * selection means.
 */
package com.lorsaria.visiontracker.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.gallery.GalleryItem2;
import com.lorsaria.visiontracker.gallery.callback.ItemClickListener;

import java.util.ArrayList;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.DirectoryViewHolder> {
    /**
     * The same list object the caller passed in; getItemCount and onBindViewHolder index straight
     * into it.
     */
    private ArrayList<GalleryItem2> items;
    private Context context;
    private ItemClickListener listener;

    public DirectoryAdapter(ArrayList<GalleryItem2> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent, so the row keeps its root layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gallery_directory_view, parent, false);
        return new DirectoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DirectoryViewHolder holder, int position) {
        GalleryItem2 item = items.get(position);
        Glide.with(context)
                .load(item.getPath())
                .into(holder.image);
        holder.nameText.setText(item.getName());
        // Rows are reused, so both branches set a drawable, overwriting whatever icon the holder's
        // previous item left behind.
        if (item.isSelected()) {
            holder.selectionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.drawable_folder_selected));
        } else {
            holder.selectionIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.drawable_folder_unselected));
        }
        // A new listener replaces the old one on every bind; the lambda captures the position
        // given to this bind, and that index is what a later tap reports.
        holder.container.setOnClickListener(view -> {
            onItemClicked(position, view);
        });
    }

    private void onItemClicked(int position, View view) {
        // Only the index is reported, so the listener must look the item up in its own copy of the
        // list.
        listener.onItemSelected(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DirectoryViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        AppCompatImageView image;
        AppCompatTextView nameText;
        AppCompatImageView selectionIcon;

        /**
         * The four child views are looked up once per inflated row, so each bind reuses them
         * instead of searching the layout again.
         */
        DirectoryViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMain);
            image = itemView.findViewById(R.id.ivGalleryPlaceholder);
            nameText = itemView.findViewById(R.id.tvImageName);
            selectionIcon = itemView.findViewById(R.id.ivSelection);
        }
    }
}
