// Stand-in for the lovely-dialog library, which no registry here serves: only the members this app calls.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Dialog with an icon band above a view given by the caller; click listeners can be bound to
 * views inside it by id.
 */
public class LovelyCustomDialog extends LovelyDialogBase<LovelyCustomDialog> {

    private View customView;
    /** Listeners given before the view, bound when it arrives. */
    private final SparseArray<View.OnClickListener> pending = new SparseArray<>();

    public LovelyCustomDialog(Context context) {
        super(context);
    }

    public LovelyCustomDialog setView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.removeAllViews();
        content.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        customView = view;
        for (int i = 0; i < pending.size(); i++) {
            bind(pending.keyAt(i), pending.valueAt(i));
        }
        pending.clear();
        return this;
    }

    /** Icon in the top band, from a drawable resource. */
    public LovelyCustomDialog setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    /** Sets the click listener of the view with that id inside the custom view. */
    public LovelyCustomDialog setListener(int viewId, View.OnClickListener listener) {
        if (customView == null) {
            pending.put(viewId, listener);
        } else {
            bind(viewId, listener);
        }
        return this;
    }

    private void bind(int viewId, View.OnClickListener listener) {
        View target = customView.findViewById(viewId);
        if (target == null) {
            throw new IllegalArgumentException("No view with id " + viewId + " in the dialog's view");
        }
        target.setOnClickListener(listener);
    }
}
