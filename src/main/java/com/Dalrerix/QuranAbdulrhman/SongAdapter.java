/*
 * Feeds a RecyclerView one row per Song in the given list, each row a TextView with the song's
 * title, and reports a tapped row's adapter position to the listener. The list is kept by
 * reference, not copied, so later changes show once the view is told to refresh.
 */
package com.Dalrerix.QuranAbdulrhman;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import helpers.Song;

import java.util.ArrayList;

/**
 * Shows the titles of songList, a row each, and hands the position of a clicked row to the listener.
 */
public final class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {

    public interface ItemClickListener {
        void itemClickListener(int position);
    }

    private final Context context;
    private final ArrayList<Song> songs;
    private final ItemClickListener listener;

    public SongAdapter(Context context, ArrayList<Song> songs, ItemClickListener listener) {
        this.context = context;
        this.songs = songs;
        this.listener = listener;
    }

    @Override
    public final SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row to its parent itself.
        return new SongHolder(LayoutInflater.from(context).inflate(R.layout.song_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(SongHolder holder, int position) {
        holder.title.setText(songs.get(position).title);
    }

    @Override
    public final int getItemCount() {
        return songs.size();
    }

    public final class SongHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView title;

        public SongHolder(View itemView) {
            super(itemView);
            // The root of song_item is used as the title view, so that layout must be a TextView
            // or this cast throws.
            title = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View it) {
            // getAdapterPosition gives the row's current place, or RecyclerView.NO_POSITION (-1)
            // once the row is no longer bound.
            listener.itemClickListener(getAdapterPosition());
        }
    }
}
