package helpers;

import android.widget.SeekBar;

import com.Dalrerix.QuranAbdulrhman.MainActivity;

/**
 * Holds the ticker back while the thumb is dragged, then moves playback to the thumb's share of the
 * track, on the 10000 steps that updateProgress uses.
 */
public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final MainActivity activity;

    public SeekBarChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        activity.handler.removeCallbacks(activity.progressTicker);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        long totalDuration = activity.mediaPlayer.getDuration();
        activity.mediaPlayer.seekTo((int) (totalDuration * seekBar.getProgress() / 10000));
        // The ticker shows the new position and goes on only while playing.
        activity.handler.post(activity.progressTicker);
    }
}
