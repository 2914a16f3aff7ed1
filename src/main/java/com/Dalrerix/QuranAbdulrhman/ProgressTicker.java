/*
 * Refreshes the activity's progress display and, while the player is playing, posts itself again
 * on the activity's handler 100 ms later; once playback stops, the chain ends.
 */
package com.Dalrerix.QuranAbdulrhman;

public final class ProgressTicker implements Runnable {
    private final MainActivity activity;

    public ProgressTicker(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        activity.updateProgress();
        if (this.activity.mediaPlayer.isPlaying()) {
            this.activity.handler.postDelayed(this, 100);
        }
    }
}
