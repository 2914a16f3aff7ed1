/*
 * Runs a one-screen audio player for twenty bundled .ogg tracks in the app's assets, with banner
 * and interstitial ads around it. onCreate builds the views and a track list whose item clicks go
 * to playSong, and it prepares a MediaPlayer with the first file without starting it. controlClick
 * handles previous, next, repeat and shuffle. playSong resets the player, starts the new file and
 * posts ProgressTicker to the shared handler, which calls updateProgress every 100 ms while
 * playback runs. A once-a-second Timer and maybeShowAd's click counter each decide when an
 * interstitial is tried, and onDestroy stops the handler, player, timer and animator.
 */
package com.Dalrerix.QuranAbdulrhman;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.PlayClickListener;
import helpers.PrivacyClickListener;
import helpers.RateClickListener;
import helpers.SeekBarChangeListener;
import helpers.ShareClickListener;
import helpers.Song;
import helpers.SongCompletionListener;
import helpers.TimeFormatter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{

    public AdView adView;
    public AppCompatSeekBar seekBar;
    public FloatingActionButton playButton;
    public TextView currentTimeText;
    public TextView totalDurationText;
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * progressTicker runs there and can update views directly.
     */
    public Handler handler = new Handler();
    /**
     * Created once in onCreate and reused for every track; playSong resets it instead of replacing
     * it, and onDestroy releases it.
     */
    public MediaPlayer mediaPlayer;
    public TimeFormatter timeFormatter;
    public InterstitialAd interstitialAd;

    /**
     * controlClick turns the other mode off whenever it turns one on, so shuffleOn and repeatOn
     * are never both true.
     */
    public boolean shuffleOn = false;
    public boolean repeatOn = false;
    /**
     * Index into songFiles of the track last loaded; every change to it also sets currentSong to
     * songFiles at the new index.
     */
    public int songIndex = 0;
    /**
     * Counts maybeShowAd calls since the last attempt: calls one to six raise it from 0 to 6, and
     * the seventh sees 6 > 5 and resets it.
     */
    public int adCounter = 0;
    /**
     * Alternates between 0 and 1 across controlClick calls, so maybeShowAd runs on every second
     * control click.
     */
    public int clickCount = 0;
    /**
     * The ad check uses a strict greater-than, so with an interval of 60 the attempt comes on the
     * 61st tick.
     */
    public int secondCounter = 0; // Counts seconds for ad display
    public int adIntervalIndex = 0; // Index to track which interval to use
    /**
     * Used in order through adIntervalIndex, giving waits of 61, 56 and 51 ticks before the cycle
     * starts again at 61.
     */
    public int[] adIntervals = {60, 55, 50}; // Intervals for showing ads
    /**
     * Read by the timer's UI-thread runnable, so no interstitial is shown between onPause and
     * onResume.
     */
    public boolean isActive = true; // Tracks activity state
    /**
     * Asset names opened with getAssets().openFd; the order matches the position values given to
     * songList, so a Song's position indexes this array directly.
     */
    public String[] songFiles = {"m (1).ogg", "m (2).ogg", "m (3).ogg", "m (4).ogg", "m (5).ogg", "m (6).ogg",
            "m (7).ogg", "m (8).ogg", "m (9).ogg", "m (10).ogg", "m (11).ogg", "m (12).ogg", "m (13).ogg", "m (14).ogg",
            "m (15).ogg", "m (16).ogg", "m (17).ogg", "m (18).ogg", "m (19).ogg", "m (20).ogg"};
    /**
     * This works because Java runs field initializers in textual order, so songFiles is already
     * assigned here.
     */
    public String currentSong = songFiles[0];
    public static final int ZERO = 0;

    /**
     * Handles the three header buttons registered in onCreate. Each click builds a new dialog, and
     * its close control gets a DismissDialogListener that cancels it.
     */
    @Override
    public void onClick(View v) {
        // Create the dialog with the context of the current object(this), and the layout.
        switch (v.getId()) {
            case R.id.more:
                final Dialog dialog = new Dialog(MainActivity.this);
                dialog.setContentView(R.layout.custompopupads);
                ImageView privacy = dialog.findViewById(R.id.privacyluk);
                ImageView share = dialog.findViewById(R.id.shareme);
                Button back = dialog.findViewById(R.id.back);
                share.setOnClickListener(new ShareClickListener(this));
                privacy.setOnClickListener(new PrivacyClickListener(this));
                back.setOnClickListener(new DismissDialogListener(dialog));
                dialog.show();
                break;
            case R.id.moremusic:
                try {
                    // The market URI is tried first; if no installed app handles it, startActivity
                    // throws ActivityNotFoundException and the web URL in urlMarkerAccount is
                    // opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.marketAccount))));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlMarkerAccount))));
                }
                break;
            case R.id.rate:
                final Dialog rateDialog = new Dialog(MainActivity.this);
                rateDialog.setContentView(R.layout.costumpopup_rate);
                Button rate = rateDialog.findViewById(R.id.okBu);
                TextView cancelButton = rateDialog.findViewById(R.id.txtclose);
                rate.setOnClickListener(new RateClickListener(this));
                cancelButton.setOnClickListener(new DismissDialogListener(rateDialog));
                rateDialog.show();
                break;
        }
    }

    public ImageButton moreButton;
    public TextView moreMusicButton;
    public ImageButton rateButton;

    public RecyclerView songListView;
    public ArrayList<Song> songList;

    public View parentView;
    /**
     * One instance is reused for every post, so the single removeCallbacks(progressTicker) in
     * onDestroy also removes a tick that is still queued.
     */
    public ProgressTicker progressTicker = new ProgressTicker(this);
    /**
     * TimerTask bodies run on the Timer's own thread; the task below only posts to the UI thread,
     * so the ad counters and interstitialAd are touched there alone.
     */
    public Timer timer;
    /**
     * Set to repeat forever, so it keeps running until onDestroy cancels it.
     */
    public ValueAnimator animator;


    /**
     * Order matters here: parentView is found before the first track is loaded because the failure
     * path shows a Snackbar on it, and timeFormatter is created before the final updateProgress
     * call, which uses it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Initialize AdView
        adView = findViewById(R.id.adView);

        // Build ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load banner ad
        adView.loadAd(adRequest);

        // Loaded once here and again in onAdClosed, so every shown ad is followed by a fresh load
        // for the next attempt.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
        // Load the InterstitialAd
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Create a timer to track seconds and show ads based on intervals
        timer = new Timer();
        // Fires every 1000 ms after a first delay of 1000 ms. While the activity is paused, the
        // counter and interval index still advance, so that interval is used up without showing an
        // ad.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        secondCounter++;

                        // Check if it's time to show the ad based on the current interval
                        if (secondCounter > adIntervals[adIntervalIndex]) {
                            if (isActive) {
                                if (interstitialAd.isLoaded()) {
                                    if (isActive) {
                                        interstitialAd.show();
                                    }
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            // Reset counter and move to the next interval
                            secondCounter = 0;
                            // Example: after the 61st tick at index 0, the index becomes 1 and the
                            // next attempt comes 56 ticks later; after index 2 it wraps back to 0.
                            adIntervalIndex++;

                            // Reset the interval index if it exceeds the array bounds
                            if (adIntervalIndex >= adIntervals.length) {
                                adIntervalIndex = 0;
                            }
                        }
                    }
                });
            }
        }, 1000, 1000); // Call every 1000 ms (1 second)

        // Reload the interstitial after it has been closed
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        OneSignal.initWithContext(this);

        // OneSignal Initialization
        OneSignal.setAppId(getString(R.string.ONESIGNAL_APP_ID));

        moreButton = findViewById(R.id.more);
        moreMusicButton = findViewById(R.id.moremusic);
        rateButton = findViewById(R.id.rate);
        TextView text1 = findViewById(R.id.first);
        TextView text2 = findViewById(R.id.second);

        // Initialize the animator
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);  // Infinite loop with no pause
        animator.setInterpolator(new LinearInterpolator()); // Linear movement
        animator.setDuration(15000); // Duration of one scroll
        // On each frame the updater moves text1 and text2 together; one 15000 ms cycle moves them
        // by one full width of text1.
        animator.addUpdateListener(new ProgressAnimatorUpdater(text1, text2));
        animator.start();


        moreButton.setOnClickListener(this);
        moreMusicButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        // For the songs' RecyclerView
        songListView = findViewById(R.id.news_rv);

        // List of songs

        songList = new ArrayList<>();

        // The second argument is the index into songFiles that a click on this row plays; here it
        // equals the row's place in the list.
        songList.add(new Song("سورة البقرة كاملة - عبدالرحمن مسعد", 0));
        songList.add(new Song(" ماتيسر من سورة ال عمران - عبد الرحمن مسعد", 1));
        songList.add(new Song(" ماتيسر من سورة المائدة - عبد الرحمن مسعد", 2));
        songList.add(new Song(" ماتيسر من سورة الاعراف - عبد الرحمن مسعد ", 3));
        songList.add(new Song(" ماتيسر من سورة الرعد - عبد الرحمن مسعد", 4));
        songList.add(new Song(" ماتيسر من سورة إبراهيم - عبد الرحمن مسعد", 5));
        songList.add(new Song(" ماتيسر من سورة النحل - عبد الرحمن مسعد", 6));
        songList.add(new Song(" ومابكم من نعمة فمن الله - سورة النحل - عبدالرحمن مسعد", 7));
        songList.add(new Song(" ماتيسر من سورة مريم - عبد الرحمن مسعد", 8));
        songList.add(new Song(" ماتيسر من سورة المؤمنون - عبد الرحمن مسعد ", 9));
        songList.add(new Song(" ماتيسر من سورة العنكبوت - عبد الرحمن مسعد", 10));
        songList.add(new Song(" ووصينا الانسان بوالديه حسنا - سورة العنكبوت - عبدالرحمن مسعد", 11));
        songList.add(new Song(" وما كان الله ليظلمهم ولكن كانوا انفسهم يظلمون  - سورة العنكبوت - عبدالرحمن مسعد", 12));
        songList.add(new Song(" فآمن له لوط وقال إني مجاهر الى ربي  - سورة العنكبوت -  عبدالرحمن مسعد", 13));
        songList.add(new Song(" سورة االسجدة - عبد الرحمن مسعد", 14));
        songList.add(new Song(" سورة النجم - عبدالرحمن مسعد", 15));
        songList.add(new Song(" سورة المزمل - عبدالرحمن مسعد", 16));
        songList.add(new Song(" سورة النبأ - عبد الرحمن مسعد", 17));
        songList.add(new Song(" سورة الأعلى - عبدالرحم مسعد", 18));
        songList.add(new Song(" سورة الغاشية - القارئ عبدالرحمن مسعد", 19));

        RecyclerView.Adapter adapter = new SongAdapter(this, songList, new SongAdapter.ItemClickListener() {
            @Override
            public void itemClickListener(int position) {
                // The Song's position field, not the adapter position, picks the file. songIndex
                // and currentSong are set before playSong so that next and previous continue from
                // this track.
                songIndex = songList.get(position).position;
                currentSong = songFiles[songIndex];
                playSong(currentSong);
            }
        });
        songListView.setAdapter(adapter);
        songListView.setLayoutManager(new LinearLayoutManager(this));

        parentView = findViewById(R.id.parent_view);
        seekBar = findViewById(R.id.seek_song_progressbar);
        playButton = findViewById(R.id.btn_play);

        // The seek bar works in ten-thousandths of the track, the same scale updateProgress uses;
        // playSong sets the max again.
        seekBar.setProgress(0);
        seekBar.setMax(10000);

        currentTimeText = findViewById(R.id.tv_song_current_duration);
        totalDurationText = findViewById(R.id.total_duration);

        currentSong = songFiles[0];
        songIndex = 0;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new SongCompletionListener(this));

        // Load the first track from the assets
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // openFd fails for a compressed asset; that failure, like the others below, lands in
            // the catch. The offset and length must be passed so the player reads only this entry
            // inside the package.
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd(currentSong);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            // setDataSource has already taken the descriptor when it returns, so closing the asset
            // descriptor here does not stop playback.
            assetFileDescriptor.close();

            // The track is prepared synchronously on the UI thread but not started, so the first
            // track waits for the play button.
            mediaPlayer.prepare();
            mediaPlayer.getAudioSessionId();

        } catch (Exception e) {
            // Any exception from opening or preparing the track ends here; the activity keeps
            // running and only a Snackbar is shown.
            Snackbar.make(parentView, "Cannot load audio file", Snackbar.LENGTH_LONG).show();
        }


        // Utility instance to manage time
        timeFormatter = new TimeFormatter();

        // Handle to the updating of song duration
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));

        // Handle play button clicks
        playButton.setOnClickListener(new PlayClickListener(this));

        // Show the initial progress
        updateProgress();
    }

    // Update the progress bar accordingly and adjust the UI
    public final void updateProgress() {
        // Example: a position of 30000 ms in a 120000 ms track gives 0.25 * 10000 = 2500. When
        // both values are 0, the division gives NaN and the int cast turns it into 0.
        long totalDuration = mediaPlayer.getDuration();
        long currentDuration = mediaPlayer.getCurrentPosition();

        // Both times are refreshed on every tick, so the total also changes after playSong
        // switches tracks.
        totalDurationText.setText(timeFormatter.formatTime(totalDuration));
        currentTimeText.setText(timeFormatter.formatTime(currentDuration));
        double progress = (double) currentDuration / totalDuration * 10000.0;

        seekBar.setProgress((int) progress); // Set progress bar position on UI
    }

    /**
     * Handles previous, repeat, next and shuffle by view id. Every call, including the mode
     * toggles, first goes through clickCount, so maybeShowAd runs on calls 2, 4, 6 and so on, and
     * an interstitial is tried on its seventh run, which is the fourteenth control click.
     */
    public void controlClick(View view) {
        String songToPlay;

        if ((clickCount) > 0) {
            maybeShowAd();
            clickCount = ZERO;
        } else {
            clickCount++;
        }

        switch (view.getId()) {
            case R.id.btn_prev:
                // Check to see if song index is 0 then set index to length otherwise
                // just decrease. Backwards decrement essentially...
                songToPlay = songFiles[(songIndex == ZERO ? songFiles.length : songIndex) - 1];
                currentSong = songToPlay;
                // The index uses the same expression as the line above, so songIndex stays matched
                // to songToPlay. Example: from 0 the result is 20 - 1 = 19; from 5 it is 4.
                songIndex = (songIndex == ZERO ? songFiles.length : songIndex) - 1;
                playSong(songToPlay);
                break;
            case R.id.btn_repeat:
                // The highlight is kept in the button's view tag, separate from repeatOn.
                // toggleHighlight flips that tag, not the flag, so the other button's highlight is
                // flipped only where its mode was on.
                if (repeatOn) {
                    repeatOn = false;
                    toggleHighlight((ImageButton) view);

                } else {
                    // Important to turn off shuffle mode when turning on repeat mode
                    repeatOn = true;
                    toggleHighlight((ImageButton) view);
                    if (shuffleOn) {
                        shuffleOn = false;
                        // view is reused for the shuffle button, so its highlight is flipped along
                        // with the flag.
                        view = findViewById(R.id.btn_shuffle);
                        toggleHighlight((ImageButton) view);
                    }
                }
                break;
            case R.id.btn_next:
                // Check to see if song index is last song then move to first
                // otherwise just increment forward by one
                songToPlay = songFiles[songIndex == songFiles.length - 1 ? ZERO : songIndex + 1];
                currentSong = songToPlay;
                // Example: from index 19 (songFiles.length - 1) it wraps to 0; from 3 it moves to
                // 4.
                songIndex = songIndex == songFiles.length - 1 ? ZERO : songIndex + 1;
                playSong(songToPlay);
                break;
            // Mirrors the repeat case: turning shuffle on turns repeat off and flips the repeat
            // button's highlight, while turning shuffle off leaves repeat as it is.
            case R.id.btn_shuffle:
                if (shuffleOn) {
                    shuffleOn = false;
                    toggleHighlight((ImageButton) view);
                } else {
                    shuffleOn = true;
                    ImageButton repeatButton = findViewById(R.id.btn_repeat);
                    toggleHighlight((ImageButton) view);
                    if (repeatOn) {
                        repeatOn = false;
                        toggleHighlight(repeatButton);
                    }
                }
                break;
        }
    }

    /**
     * super.onBackPressed is never called, so back only opens this dialog. The no button calls
     * finishAffinity and finish to close this task's activities, and the ok button just cancels
     * the dialog.
     */
    @Override
    public final void onBackPressed() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.custompopup);
        Button ok = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
                finish();
            }
        });

        ok.setOnClickListener(new DismissDialogListener(dialog));
        dialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The queued tick is removed before release; without this, a tick queued for later would
        // run updateProgress against the released player.
        handler.removeCallbacks(progressTicker);
        mediaPlayer.release();
        // cancel stops any later timer runs, and cancelling the infinite animator ends its frame
        // updates on the text views.
        timer.cancel();
        animator.cancel();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, and any other item only shows its title in a Snackbar; in
        // both cases super is still called and its result returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            Snackbar.make(parentView, item.getTitle(), Snackbar.LENGTH_LONG).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        isActive = false; // Mark the activity as paused
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActive = true; // Mark the activity as active
    }

    /**
     * Takes only a file name, so the caller must set songIndex and currentSong itself. reset()
     * returns the player to its idle state so that setDataSource can be called after a previous
     * track. On success the pause icon is shown and progressTicker is posted; it keeps posting
     * itself again while the player reports isPlaying.
     */
    public final void playSong(String songToPlay) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            AssetFileDescriptor assetFileDescriptor = getAssets().openFd(songToPlay);
            mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(),
                    assetFileDescriptor.getStartOffset(),
                    assetFileDescriptor.getLength());
            assetFileDescriptor.close();

            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.getAudioSessionId();
            playButton.setImageResource(R.drawable.ic_pause);
            seekBar.setProgress(0);
            seekBar.setMax(10000);
            handler.post(progressTicker);
        } catch (Exception e) {
            Snackbar.make(parentView, "Cannot load audio file", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Tries an interstitial on every seventh call. The counter is reset even when no ad is loaded,
     * so a missed attempt is skipped rather than retried on the next call.
     */
    public final void maybeShowAd() {
        if (adCounter > 5) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            adCounter = ZERO;
        } else {
            adCounter++;
        }
    }

    /**
     * Stores on/off in the button's keyed tag, with the button's own id as the key, and null means
     * off. Off to on tints the button yellow and returns true; on to off tints it dark orange and
     * returns false. controlClick ignores the result and tracks the modes in repeatOn and
     * shuffleOn.
     */
    public final boolean toggleHighlight(ImageButton button) {
        String tag = (String) button.getTag(button.getId());

        if (tag == null) {
            button.setTag(button.getId(), "selected");
            button.setColorFilter(getResources().getColor(R.color.colorYellow), PorterDuff.Mode.SRC_ATOP);
            return true;
        }

        button.setColorFilter(getResources().getColor(R.color.colorDarkOrange), PorterDuff.Mode.SRC_ATOP);
        button.setTag(button.getId(), null);

        return false;
    }
}
