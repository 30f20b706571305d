/*
 * Base for dialog fragments shown as a bottom sheet: no title, a transparent window background,
 * full width, content height, anchored to the bottom edge. Subclasses supply the content, and
 * show(manager) tags the fragment with its class's simple name.
 */
package com.quaronia.gokudeli.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog fragment shown as a sheet along the bottom edge, full width, without a title.
 */
public abstract class AbsBottomDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, since the style only takes effect then.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        // The window is adjusted in onStart, once the dialog and its window exist; the null checks
        // cover a fragment with no dialog.
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void show(FragmentManager manager) {
        // Two instances of the same subclass get the same tag.
        show(manager, getClass().getSimpleName());
    }
}
