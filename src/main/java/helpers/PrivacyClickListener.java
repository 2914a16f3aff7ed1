/*
 * Opens the page named by the privacy_url string resource with an ACTION_VIEW intent for any app
 * that handles that URI; startActivity throws ActivityNotFoundException if none does.
 */
package helpers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.Dalrerix.QuranAbdulrhman.MainActivity;
import com.Dalrerix.QuranAbdulrhman.R;

/**
 * Opens the privacy-policy page.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public PrivacyClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View it) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
    }
}
