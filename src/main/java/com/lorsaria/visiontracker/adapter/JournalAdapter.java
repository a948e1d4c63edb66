/*
 * Shows journal entries in a RecyclerView, each as a title above rows that are rebuilt on every
 * bind. A plain entry gets one row holding its note, and a checklist gets one row per
 * comma-separated item. The adapter keeps the checked and unchecked icons of the most recently
 * inflated row in its own fields, so each bind sets them before its final step uses them to show
 * the entry's checked state. The public selectionMode flag is read during binding and passed with
 * each tap to the JournalListener; long presses pass only the position.
 */
package com.lorsaria.visiontracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.visiontracker.R;
import com.lorsaria.visiontracker.database.journal.JournalData;
import com.lorsaria.visiontracker.util.log.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * This class is for the journal list layout
 */
public class JournalAdapter extends RecyclerView.Adapter {

    /**
     * Adapter-wide, not per holder: each bind overwrites these with the icons from the last row it
     * inflates, and the checked-state step at the end of bindHolder acts on that row.
     */
    AppCompatImageView checkedIcon;
    AppCompatImageView uncheckedIcon;
    private Context context;
    private List<JournalData> journals;
    private JournalListener listener;
    /**
     * Read on each bind and each tap; a change reaches rows already on screen only when they are
     * bound again.
     */
    public boolean selectionMode = false;

    /**
     * Takes the starting list up front, so getItemCount can run before setJournals is called.
     */
    public JournalAdapter(Context context, JournalListener listener, List<JournalData> journals) {
        this.context = context;
        this.listener = listener;
        this.journals = journals;
    }

    public void setJournals(List<JournalData> journals) {
        this.journals = journals;

        notifyDataSetChanged();
    }

    public interface JournalListener {
        void onItemClick(JournalData journal, int position, boolean selectionMode);
        void onItemLongClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public JournalViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_journal, parent, false);
        return new JournalViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((JournalViewHolder) holder, position);
    }

    public void bindHolder(JournalViewHolder holder, int position) {
        if (journals.get(position).getPlain()) {

            // Clears rows left in a recycled holder before new ones are added; without it rows
            // from earlier binds would pile up.
            holder.itemsLayout.removeAllViews();
            holder.titleView.setText(journals.get(position).getTitle());

            // Inflated unattached so that the explicit addView below is the only attach.
            View view = LayoutInflater.from(context).inflate(R.layout.item_checklist_recycler, holder.itemsLayout, false);

            AppCompatTextView noteView = view.findViewById(R.id.tvNoteRecycler);
            AppCompatCheckBox checkBox = view.findViewById(R.id.cbRecycler);
            checkedIcon = view.findViewById(R.id.ivChecked);
            uncheckedIcon = view.findViewById(R.id.ivUnchecked);

            noteView.setText(journals.get(position).getNote());
            // A plain note shows its text without a checkbox.
            checkBox.setVisibility(View.GONE);
            holder.itemsLayout.addView(view);
        } else {

            holder.itemsLayout.removeAllViews();
            holder.titleView.setText(journals.get(position).getTitle());

            // A checklist stores its items and their checked flags as two comma lists, split with
            // surrounding spaces trimmed. For example, "milk , eggs" with "true,false" gives one
            // hidden row and one unchecked row. An item past the last flag, as when an item's own
            // text holds a comma, shows unchecked.
            List<String> items = Arrays.asList(journals.get(position).getNote().split("\\s*,\\s*"));

            List<String> checkedFlags = Arrays.asList(journals.get(position).getCheckedData().split("\\s*,\\s*"));

            // Logs the item count and the plain flag for this entry.
            Logger.log("size", String.valueOf(items.size()));
            Logger.log("size", String.valueOf(journals.get(position).getPlain()));

            // split always returns at least one element, even for an empty note, so at least one
            // row is inflated and the adapter's icon fields are set before the checks below.
            for (int j = 0; j < items.size(); j++) {

                View view = LayoutInflater.from(context).inflate(R.layout.item_checklist_recycler, holder.itemsLayout, false);

                AppCompatTextView noteView = view.findViewById(R.id.tvNoteRecycler);
                AppCompatCheckBox checkBox = view.findViewById(R.id.cbRecycler);
                checkedIcon = view.findViewById(R.id.ivChecked);
                uncheckedIcon = view.findViewById(R.id.ivUnchecked);

                if (j < checkedFlags.size() && checkedFlags.get(j).equals("true")) {
                    noteView.setText(items.get(j));
                    checkBox.setChecked(true);
                    // A checked item keeps its text and checked box but hides both, so only
                    // unchecked items are visible.
                    noteView.setVisibility(View.GONE);
                    checkBox.setVisibility(View.GONE);
                } else {
                    noteView.setText(items.get(j));
                    checkBox.setChecked(false);
                }
                // Rows are display only; the box can't be toggled here.
                checkBox.setEnabled(false);

                holder.itemsLayout.addView(view);
            }
        }
        // The checked icon's final state comes from this branch alone, so it shows for every
        // checked entry in or out of selection mode; for example, a checked entry with selection
        // mode off shows the checked icon and no unchecked one.
        if (journals.get(position).getChecked()) {
            checkedIcon.setVisibility(View.VISIBLE);
            uncheckedIcon.setVisibility(View.GONE);
        } else {
            uncheckedIcon.setVisibility(View.VISIBLE);
            checkedIcon.setVisibility(View.GONE);
        }
        // This runs after the checked branch: the unchecked icon shows only for an unchecked row in
        // selection mode.
        if (selectionMode && !journals.get(position).getChecked()) {
            uncheckedIcon.setVisibility(View.VISIBLE);
        } else {
            uncheckedIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return journals.size();
    }

    /**
     * Holds only the title and the container for item rows; the rows themselves are rebuilt on
     * each bind rather than cached here.
     */
    class JournalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        AppCompatTextView titleView;
        LinearLayout itemsLayout;

        JournalListener listener;

        JournalViewHolder(View view, JournalListener listener) {
            super(view);

            titleView = view.findViewById(R.id.tvTitle);
            itemsLayout = view.findViewById(R.id.llRecycler);

            this.listener = listener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap between a list change and the next layout has no position and is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(journals.get(getAdapterPosition()), getAdapterPosition(), selectionMode);
        }

        @Override
        public boolean onLongClick(View v) {
            // Only the position is passed; a long press during a pending update has none and is
            // ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return true;
            }
            listener.onItemLongClick(getAdapterPosition());
            return true;
        }
    }
}
