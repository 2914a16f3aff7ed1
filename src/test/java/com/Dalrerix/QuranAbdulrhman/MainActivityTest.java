/*
 * Checks MainActivity's player, list, dialogs, store links, back handling and ad timing through
 * Robolectric. Each test opens a fresh activity via Launch.open, drives it with clicks, key events
 * and touch events, and advances the main looper's clock so playback and tickers run. The helpers
 * read back state: the resource behind the play icon, the snackbar text, and the intents the
 * activity started, in the order they were started.
 */
package com.Dalrerix.QuranAbdulrhman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void open() throws Exception {
        activity = Launch.open();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Moves the main looper's clock forward and runs every task due in that time, such as the
     * progress ticker and the end of a track.
     */
    private void wait(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private int playIcon() {
        // Robolectric records which drawable resource an image was created from, so this tells
        // ic_play from ic_pause.
        return shadowOf(activity.playButton.getDrawable()).getCreatedFromResId();
    }

    private String snackbar() {
        // Lets a second pass so the snackbar's posted view is in place before its text is read.
        wait(1);
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private Intent started() {
        // Takes the oldest started intent not yet read, so each call moves on to the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    // Job 1
    @Test
    public void screenOpensWithListTimesAndFirstTrackPrepared() {
        wait(1);
        assertEquals(20, activity.songListView.getAdapter().getItemCount());
        assertEquals(activity.songList.get(0).title, ((TextView) activity.songListView.getChildAt(0)).getText().toString());
        assertEquals(0, activity.seekBar.getProgress());
        assertEquals(10000, activity.seekBar.getMax());
        assertEquals("0:00", activity.currentTimeText.getText().toString());
        // 754000 ms is 754 s, which is 12 minutes and 34 seconds.
        assertEquals("12:34", activity.totalDurationText.getText().toString());
        assertNotNull(activity.adView.request);
        assertEquals(activity.getString(R.string.ONESIGNAL_APP_ID), OneSignal.appId);
        assertTrue(activity.findViewById(R.id.first).getTranslationX() > 0);
        assertFalse(activity.mediaPlayer.isPlaying());
    }

    // Job 2
    @Test
    public void playThenPauseFollowsTheTrack() {
        click(R.id.btn_play);
        wait(76);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());
        assertEquals("1:15", activity.currentTimeText.getText().toString());
        // 1006 of 10000 steps is about 75.9 s of the 754 s track, in step with the 1:15 above; the
        // tolerance is 2 steps.
        assertEquals(1006, activity.seekBar.getProgress(), 2);
        click(R.id.btn_play);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, playIcon());
    }

    // Job 3
    @Test
    public void rowClickPlaysItsTrackAndNextGoesOnFromIt() {
        // Row 2 is the third row, so it plays the third file, m (3).ogg.
        activity.songListView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("m (3).ogg", activity.currentSong);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, playIcon());
        click(R.id.btn_next);
        assertEquals("m (4).ogg", activity.currentSong);
    }

    // Job 4
    @Test
    public void previousAndNextWrapAtBothEnds() {
        // Previous from the first track, index 0, wraps to index 19, the last of 20.
        click(R.id.btn_prev);
        assertEquals(19, activity.songIndex);
        assertEquals("m (20).ogg", activity.currentSong);
        assertTrue(activity.mediaPlayer.isPlaying());
        click(R.id.btn_next);
        assertEquals("m (1).ogg", activity.currentSong);
        click(R.id.btn_next);
        assertEquals("m (2).ogg", activity.currentSong);
    }

    // Job 5
    @Test
    public void repeatAndShuffleLightOnlyTheChosenMode() {
        ImageButton repeat = activity.findViewById(R.id.btn_repeat);
        ImageButton shuffle = activity.findViewById(R.id.btn_shuffle);
        // ColorFilter equality compares colour and mode, so these expected filters match the ones
        // the activity sets.
        PorterDuffColorFilter on = new PorterDuffColorFilter(activity.getColor(R.color.colorYellow), PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter off = new PorterDuffColorFilter(activity.getColor(R.color.colorDarkOrange), PorterDuff.Mode.SRC_ATOP);
        click(R.id.btn_repeat);
        assertTrue(activity.repeatOn);
        assertEquals(on, repeat.getColorFilter());
        // Shuffle has not been touched yet, so it has no filter at all; later it gets the off
        // colour rather than none.
        assertNull(shuffle.getColorFilter());
        click(R.id.btn_shuffle);
        assertTrue(activity.shuffleOn);
        assertFalse(activity.repeatOn);
        assertEquals(on, shuffle.getColorFilter());
        assertEquals(off, repeat.getColorFilter());
        click(R.id.btn_shuffle);
        assertFalse(activity.shuffleOn);
        assertEquals(off, shuffle.getColorFilter());
    }

    @Test
    public void endOfTrackPlaysNextSameOrRandomAsTheModeSays() {
        click(R.id.btn_play);
        // 755 s is past the 754 s track, so the completion listener runs and, with neither mode
        // on, moves from m (1).ogg to m (2).ogg.
        wait(755);
        assertEquals("m (2).ogg", activity.currentSong);
        click(R.id.btn_repeat);
        wait(755);
        assertEquals("m (2).ogg", activity.currentSong);
        assertTrue(activity.mediaPlayer.isPlaying());
        click(R.id.btn_shuffle);
        wait(755);
        // A random pick cannot be predicted, so the test only checks that the index and the file
        // agree.
        assertEquals(activity.songFiles[activity.songIndex], activity.currentSong);
        assertTrue(activity.mediaPlayer.isPlaying());
        // Turning shuffle off with index 19 set shows the plain next step wrapping: (19 + 1) % 20
        // = 0, which is m (1).ogg.
        activity.songIndex = 19;
        click(R.id.btn_shuffle);
        wait(755);
        assertEquals("m (1).ogg", activity.currentSong);
    }

    // Job 6
    @Test
    public void tapOnTheSeekBarMovesPlaybackToThatShare() {
        SeekBar bar = activity.seekBar;
        // x is the middle of the track area inside the padding, so the tap asks for half of the
        // 754000 ms track, 377000 ms, within 1%.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.5f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
        wait(1);
        assertEquals(377000, activity.mediaPlayer.getCurrentPosition(), 3770);
        assertEquals("6:18", activity.currentTimeText.getText().toString());
        assertEquals(5000, bar.getProgress(), 50);
    }

    // Job 7
    @Test
    public void moreDialogSharesOpensPrivacyAndCloses() {
        click(R.id.more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.shareme).performClick();
        // The started intent is the chooser; the share intent itself rides in its EXTRA_INTENT
        // extra.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("/store/apps/details?id=com.Dalrerix.QuranAbdulrhman"));
        dialog.findViewById(R.id.privacyluk).performClick();
        assertEquals(activity.getString(R.string.privacy_url), started().getDataString());
        dialog.findViewById(R.id.back).performClick();
        assertFalse(dialog.isShowing());
    }

    // Jobs 8 and 9
    @Test
    public void moreMusicAndRateOpenTheStore() {
        click(R.id.moremusic);
        assertEquals(activity.getString(R.string.marketAccount), started().getDataString());
        click(R.id.rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okBu).performClick();
        assertEquals("market://details?id=com.Dalrerix.QuranAbdulrhman", started().getDataString());
        dialog.findViewById(R.id.txtclose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storeLinksFallBackToTheWebWhereNoAppTakesThem() {
        ComponentName browser = new ComponentName("browser", "browser.Main");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        packages.addIntentFilterForActivity(browser, web);
        // With checks on, Robolectric throws ActivityNotFoundException for an intent no registered
        // activity takes. Only https views are registered for browser, so the store-app URIs fail
        // and the web ones are used.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.moremusic);
        assertEquals(activity.getString(R.string.urlMarkerAccount), started().getDataString());
        click(R.id.rate);
        ShadowDialog.getLatestDialog().findViewById(R.id.okBu).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.Dalrerix.QuranAbdulrhman", started().getDataString());
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    // Job 10
    @Test
    public void backAsksBeforeLeaving() {
        pressBack();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ok button here closes the dialog and keeps the activity; the no button below
        // finishes it.
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        pressBack();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertTrue(activity.isFinishing());
    }

    // Job 11
    @Test
    public void everyFourteenthControlClickShowsAnInterstitialAndLoadsTheNext() {
        // Thirteen clicks leave no ad shown; the fourteenth, on another control, shows one, and a
        // new ad is loaded straight after.
        for (int i = 0; i < 13; i++) {
            click(R.id.btn_next);
        }
        assertEquals(0, activity.interstitialAd.shown);
        click(R.id.btn_repeat);
        assertEquals(1, activity.interstitialAd.shown);
        assertTrue(activity.interstitialAd.isLoaded());
    }

    /**
     * Waits in real time, 20 ms at a time while running the main looper, until the activity's
     * second counter or interval index changes; it never returns if neither moves.
     */
    private void tick() throws InterruptedException {
        int counter = activity.secondCounter;
        int index = activity.adIntervalIndex;
        while (counter == activity.secondCounter && index == activity.adIntervalIndex) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void timerShowsAnInterstitialOnlyWhileActive() throws Exception {
        // Sets short intervals of 0, 1 and 0 and resets both counters. shownAfterTick holds the
        // total of shown ads expected after each of four ticks, and after each tick the next ad
        // must already be loaded.
        activity.adIntervals = new int[] {0, 1, 0};
        activity.secondCounter = 0;
        activity.adIntervalIndex = 0;
        int[] shownAfterTick = {1, 1, 2, 3};
        for (int shown : shownAfterTick) {
            tick();
            assertEquals(shown, activity.interstitialAd.shown);
            assertTrue(activity.interstitialAd.isLoaded());
        }
        // Once paused, a further tick still moves the interval index to 1, but no ad is shown, so
        // the count stays at 3.
        Launch.controller.pause();
        tick();
        assertEquals(1, activity.adIntervalIndex);
        assertEquals(3, activity.interstitialAd.shown);
    }

    @Test
    public void destroyStopsTheAdTimer() throws Exception {
        Launch.controller.pause().stop().destroy();
        wait(1);
        int counter = activity.secondCounter;
        // Sleeps in real time, as tick does to let the timer run, then checks that the counter did
        // not move after destroy.
        Thread.sleep(1500);
        wait(1);
        assertEquals(counter, activity.secondCounter);
    }

    // Job 12
    @Test
    public void optionsItemFinishesOnHomeElseShowsItsTitle() {
        // Any item other than home shows its title in a snackbar and leaves the activity open.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.more).setTitle("Settings"));
        assertEquals("Settings", snackbar());
        assertFalse(activity.isFinishing());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    // Job 13
    @Test
    public void unloadableTrackShowsASnackbarAndTheAppGoesOn() {
        // Replacing the second file makes the next click fail to load; a second next still moves
        // on to the third file and plays it.
        activity.songFiles[1] = "missing.ogg";
        click(R.id.btn_next);
        assertEquals("Cannot load audio file", snackbar());
        click(R.id.btn_next);
        assertEquals("m (3).ogg", activity.currentSong);
        assertTrue(activity.mediaPlayer.isPlaying());
    }
}
