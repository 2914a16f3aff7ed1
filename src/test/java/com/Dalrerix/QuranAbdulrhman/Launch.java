/*
 * Starts the app's launcher activity under Robolectric, with every media source reporting a fixed
 * 754000 ms track, and prints the list rows, strip positions, track, times, seek bar and ad state.
 * MainActivityTest also uses open for its setup, and the controller kept here lets tests drive
 * later lifecycle steps.
 */
package com.Dalrerix.QuranAbdulrhman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: runs MainActivity in its host, Robolectric, as the launcher would, and prints what the
 * screen shows. Run it with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    /** Track length that the host's MediaPlayer reports, in ms. */
    public static final int trackLength = 754000;
    /**
     * Set by each open call and shared, so a test can pause, stop or destroy the activity opened
     * last.
     */
    public static ActivityController<? extends Activity> controller;

    /** Builds the activity that the manifest's launch intent names and brings it to the resumed state. */
    public static MainActivity open() throws Exception {
        // Every data source gets a 754000 ms duration, which formats as 12:34, and a preparation
        // delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(trackLength, 0));
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Loads the launcher's class by name; asSubclass throws if it is not an Activity, and the
        // cast on return fails if it is not MainActivity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(type, intent).setup();
        return (MainActivity) controller.get();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = open();
        RecyclerView.Adapter adapter = activity.songListView.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is made and bound for every position, so all rows print even if the
            // list has laid out only some.
            RecyclerView.ViewHolder row = adapter.createViewHolder(activity.songListView, 0);
            adapter.bindViewHolder(row, i);
            System.out.println("row " + (i + 1) + ": " + ((TextView) row.itemView).getText());
        }
        System.out.println("strip: " + ((TextView) activity.findViewById(R.id.first)).getText()
                + " | first at x=" + activity.findViewById(R.id.first).getTranslationX()
                + ", second at x=" + activity.findViewById(R.id.second).getTranslationX());
        System.out.println("track: " + activity.currentSong + ", playing: " + activity.mediaPlayer.isPlaying());
        System.out.println("time: " + activity.currentTimeText.getText() + " / " + activity.totalDurationText.getText()
                + ", seek bar: " + activity.seekBar.getProgress() + " of " + activity.seekBar.getMax());
        System.out.println("banner requested: " + (activity.adView.request != null)
                + ", interstitial loaded: " + activity.interstitialAd.isLoaded());
    }
}
