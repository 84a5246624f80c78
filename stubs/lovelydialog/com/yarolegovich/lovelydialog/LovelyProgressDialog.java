// Stand-in for the lovely-dialog library, which no registry here serves: only the members this app calls.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Not cancelable dialog with a title band and a spinning progress bar.
 */
public class LovelyProgressDialog extends LovelyDialogBase<LovelyProgressDialog> {

    public LovelyProgressDialog(Context context) {
        super(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        lp.setMargins(padding, padding, padding, padding);
        content.addView(progress, lp);
        dialog.setCancelable(false);
    }

    public LovelyProgressDialog setTopTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(View.VISIBLE);
        return this;
    }

    public LovelyProgressDialog setTopTitleColor(int color) {
        title.setTextColor(color);
        return this;
    }
}
