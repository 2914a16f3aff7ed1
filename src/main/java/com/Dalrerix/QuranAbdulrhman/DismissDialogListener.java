/*
 * Click listener that cancels the dialog passed to its constructor; the activity's popups use it
 * on their close or back buttons.
 */
package com.Dalrerix.QuranAbdulrhman;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        dialog.cancel();
    }
}
