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
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.onesignal.e3_2;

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

    private void wait(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private int playIcon() {
        return shadowOf(activity.playButton.getDrawable()).getCreatedFromResId();
    }

    private String snackbar() {
        wait(1);
        return ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    // Job 1
    @Test
    public void screenOpensWithListTimesAndFirstTrackPrepared() {
        wait(1);
        assertEquals(20, activity.newsList.getAdapter().getItemCount());
        assertEquals(" سورة الغاشية - القارئ عبدالرحمن مسعد", activity.songList.get(19).title);
        assertEquals(0, activity.seekBar.getProgress());
        assertEquals(10000, activity.seekBar.getMax());
        assertEquals("0:00", activity.currentTimeText.getText().toString());
        assertEquals("12:34", activity.totalDurationText.getText().toString());
        assertNotNull(activity.adView.request);
        assertEquals(activity.getString(R.string.ONESIGNAL_APP_ID), e3_2.appId);
        assertTrue(activity.findViewById(R.id.first).getTranslationX() > 0);
        assertFalse(activity.mediaPlayer.isPlaying());
    }
}
