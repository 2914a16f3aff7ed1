package helpers;

import android.media.MediaPlayer;

import com.Dalrerix.QuranAbdulrhman.MainActivity;

import java.util.Random;

/**
 * At the end of a track: with repeat the same track plays again, with shuffle a random one, else the
 * next one, from the last back to the first.
 */
public final class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MainActivity activity;
    private final Random random = new Random();

    public SongCompletionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        if (!activity.repeatOn) {
            activity.songIndex = activity.shuffleOn ? random.nextInt(activity.songFiles.length)
                    : (activity.songIndex + 1) % activity.songFiles.length;
            activity.currentSong = activity.songFiles[activity.songIndex];
        }
        activity.playSong(activity.currentSong);
    }
}
