package helpers;

import android.view.View;

import com.Dalrerix.QuranAbdulrhman.MainActivity;
import com.Dalrerix.QuranAbdulrhman.R;

/**
 * Pauses the player while it plays, else starts it and lets progressTicker keep the seek bar and
 * times in step.
 */
public final class PlayClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public PlayClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View it) {
        if (activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.pause();
            activity.playButton.setImageResource(R.drawable.ic_play);
        } else {
            activity.mediaPlayer.start();
            activity.playButton.setImageResource(R.drawable.ic_pause);
            activity.handler.post(activity.progressTicker);
        }
    }
}
