/*
 * Lists vision board entries in a RecyclerView. Each row shows an image loaded with Glide from a
 * local file path, the vision text, its description, a swipe handle and checked or unchecked
 * icons. setVisions supplies the list and redraws every row, and must be called before layout
 * since getItemCount reads the list directly. Handle visibility follows VisionBoardActivity's
 * static sortMode, while the icons follow the entry's checked flag and this adapter's
 * selectionMode. Taps pass the entry, selectionMode and position to the VisionListener; long
 * presses pass the entry and position.
 */
package com.lorsaria.visiontracker.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.activities.VisionBoardActivity;
import com.lorsaria.visiontracker.database.entities.VisionData;
import com.lorsaria.visiontracker.util.log.Logger;

import java.io.File;
import java.util.List;

/**
 * This class is for the vision board list layout
 */
public class VisionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VisionData> visions;
    private VisionListener listener;
    /**
     * Read on each bind and each tap; rows already shown pick up a change only when they are bound
     * again.
     */
    public boolean selectionMode = false;

    public VisionAdapter(Context context, VisionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setVisions(List<VisionData> visions) {
        this.visions = visions;
        notifyDataSetChanged();
    }

    public interface VisionListener {
        void onItemLongClick(VisionData visionData, int position);
        void onItemClick(VisionData visionData, boolean selectionMode, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VisionViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vision, parent, false);
        return new VisionViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((VisionViewHolder) holder, position);
    }

    public void bindHolder(VisionViewHolder holder, int position) {

        // Logs the image path of each row as it is bound.
        Logger.log("path", visions.get(position).getImagePath());

        // The stored path is wrapped as a file URI, so it must be a filesystem path rather than a
        // content URI; Glide loads it asynchronously.
        Glide.with(context).load(Uri.fromFile(new File(visions.get(position).getImagePath()))).into(holder.imageView);
        holder.textView.setText(visions.get(position).getVision());
        holder.descView.setText(visions.get(position).getDescription());

        // Both icon images are set again on every bind.
        holder.uncheckedIcon.setImageResource(R.drawable.ic_circle_unchecked_black);
        holder.checkedIcon.setImageResource(R.drawable.ic_circle_checked_black);
        
        // The swipe handle follows the static sortMode on VisionBoardActivity, while the
        // icons below follow this adapter's own selectionMode field. The two flags are kept apart,
        // and both must be set for a full selection display.
        if (VisionBoardActivity.sortMode) {
            holder.swipeView.setVisibility(View.VISIBLE);
        } else {
            holder.swipeView.setVisibility(View.GONE);
        }

        if (visions.get(position).isChecked()) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
            holder.uncheckedIcon.setVisibility(View.GONE);
        } else {
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
            holder.checkedIcon.setVisibility(View.GONE);
        }
        // This check ignores the checked flag: in selection mode the unchecked icon shows on every
        // row, so a checked entry shows both icons, and outside selection mode no entry shows it.
        if (selectionMode) {
            holder.uncheckedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.uncheckedIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return visions.size();
    }

    /**
     * Finds the image, text, description, handle and both icon views once per holder and registers
     * itself for taps and long presses.
     */
    class VisionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        AppCompatImageView imageView;
        AppCompatTextView textView;
        AppCompatImageView swipeView;
        AppCompatImageView uncheckedIcon;
        AppCompatImageView checkedIcon;
        AppCompatTextView descView;
        VisionListener listener;

        VisionViewHolder(View view, VisionListener listener) {
            super(view);

            imageView = view.findViewById(R.id.ivVisionImage);
            textView = view.findViewById(R.id.tvVisionText);
            swipeView = view.findViewById(R.id.ivSwipeImage);
            uncheckedIcon = view.findViewById(R.id.ivUnchecked);
            checkedIcon = view.findViewById(R.id.ivChecked);
            descView = view.findViewById(R.id.tvVisionDes);

            this.listener = listener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(visions.get(getAdapterPosition()), selectionMode, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onItemLongClick(visions.get(getAdapterPosition()), getAdapterPosition());
            // Returning true consumes the long press, so no tap follows it.
            return true;
        }
    }
}
