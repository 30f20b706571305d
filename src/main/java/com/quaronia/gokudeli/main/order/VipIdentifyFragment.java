/*
 * Holds the VIP card activation screen's password field and activation request, plus a dialog for
 * password messages.
 */
package com.quaronia.gokudeli.main.order;

import io.reactivex.disposables.Disposable;

import android.text.TextUtils;
import android.widget.EditText;

import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.main.order.data.VipActivateData;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.DialogHelper;
import unnamed.VipDateOpenClickListener;

/**
 * VIPカード
 **/
@EFragment
public class VipIdentifyFragment extends BaseFragment {

    @ViewById
    public EditText passwordInput;
    public VipActivateData activateData;
    /**
     * Holds the latest activation request so onDestroy can dispose it.
     */
    Disposable subscription;

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.dispose();
        }
        super.onDestroy();
    }

    public void showPasswordDialog(String text, String message, boolean refresh) {
        // No dialog appears when both text and message are empty; otherwise the title is text, or
        // message when text is empty. For example, text "" and message "Enter password" gives that
        // message as both title and body.
        if (!TextUtils.isEmpty(message) || !TextUtils.isEmpty(text)) {
            String title = (TextUtils.isEmpty(text)) ? message : text;
            DialogHelper.Builder builder = DialogHelper
                    .createBuilder(getChildFragmentManager());
            builder.title = title;
            builder.message = message;
            builder.positiveListener =
                    new VipDateOpenClickListener(this, refresh);
            builder.show();

        }
    }
}
