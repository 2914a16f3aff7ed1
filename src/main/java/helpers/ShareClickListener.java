/*
 * Builds a plain-text ACTION_SEND intent whose text joins the share_text resource, the
 * urlMarketApp prefix and this app's package name, and starts it inside a chooser.
 */
package helpers;

import android.content.Intent;
import android.view.View;

import com.Dalrerix.QuranAbdulrhman.MainActivity;
import com.Dalrerix.QuranAbdulrhman.R;

/**
 * Shares a short text with this app's store link through a share chooser.
 */
public final class ShareClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ShareClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View it) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text)
                + activity.getString(R.string.urlMarketApp) + activity.getPackageName());
        // A null title leaves the chooser's heading to the system.
        activity.startActivity(Intent.createChooser(share, null));
    }
}
