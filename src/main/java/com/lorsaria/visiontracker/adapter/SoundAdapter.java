/*
 * Lists sounds in a RecyclerView, each row showing the sound's name and a tick icon when the item
 * is selected or a play icon otherwise. A tap passes the row's SoundData and position to the
 * SoundListener, and a long press on any row calls onStopRequested without naming an item.
 * setSounds only stores the list, so the caller has to notify the adapter itself after handing
 * over a new list.
 */
package com.lorsaria.visiontracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.database.sound.SoundData;

import java.util.List;

/**
 * This class is for the sound list layout
 */
public class SoundAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SoundData> sounds;
    private SoundListener listener;

    public SoundAdapter(Context context, SoundListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the reference without calling notifyDataSetChanged; rows already shown keep their old
     * binding until the adapter is notified.
     */
    public void setSounds(List<SoundData> sounds) {
        this.sounds = sounds;
    }

    public interface SoundListener {
        void onItemClick(SoundData sound, int position);

        void onStopRequested();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SoundViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sound, parent, false);
        return new SoundViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SoundViewHolder) holder, position);
    }

    public void bindHolder(SoundViewHolder holder, int position) {
        holder.nameView.setText(sounds.get(position).getName());
        // Both branches set the icon, so a recycled holder never keeps the previous sound's icon.
        if (sounds.get(position).isSelected()) {
            holder.playIcon.setImageResource(R.drawable.tick);
        } else {
            holder.playIcon.setImageResource(R.drawable.play);
        }
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    /**
     * Finds the name and icon views once per holder and registers itself for taps and long
     * presses.
     */
    class SoundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        AppCompatTextView nameView;
        AppCompatImageView playIcon;
        SoundListener listener;

        SoundViewHolder(View view, SoundListener listener) {
            super(view);

            nameView = view.findViewById(R.id.tvSound);
            playIcon = view.findViewById(R.id.ivPlay);

            this.listener = listener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onItemClick(sounds.get(getAdapterPosition()), getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so no tap is delivered after it.
            listener.onStopRequested();
            return true;
        }
    }
}
