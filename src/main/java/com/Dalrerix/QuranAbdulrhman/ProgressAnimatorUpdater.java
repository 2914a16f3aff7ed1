/*
 * Slides two text views sideways in step as a looping marquee: the animator's 0 to 1 value times
 * the first view's width gives the offset, and the second view trails one width behind. Example:
 * at 0.5 with width 400, offsets are 200 and -200.
 */
package com.Dalrerix.QuranAbdulrhman;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class ProgressAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final TextView firstText;
    private final TextView secondText;

    public ProgressAnimatorUpdater(TextView first, TextView second) {
        firstText = first;
        secondText = second;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {

        // Calculate position based on animation value
        float progress = (Float) animator.getAnimatedValue();
        float textWidth = firstText.getWidth();
        float offset = progress * textWidth;

        // Set positions for both TextViews
        firstText.setTranslationX(offset);
        secondText.setTranslationX(offset - textWidth);

    }
}
