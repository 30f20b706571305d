/*
 * RxJava success consumer for the forget-password code request: it reads code and msg from the
 * JSON answer, and on code 0 stores the send time, disables the get-code button with a 60-second
 * label and leaves the ticking to the fragment's scheduleCountdownTick.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.login.fragments.ForgetPasswordFragment;

import org.json.JSONObject;

/**
 * Answer of login/Forgetpasswdmsg. Code 0: the send time is stored and the 60 s resend countdown
 * starts. The server's message is shown either way.
 */
public final class GetCodeSuccessCallback implements Consumer {
    private final ForgetPasswordFragment fragment;

    public GetCodeSuccessCallback(ForgetPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        ForgetPasswordFragment f = fragment;
        if (f.getActivity() == null) return;
        ((BaseActivity) f.getActivity()).hideProgressDialog();
        JSONObject json = (JSONObject) value;
        String msg = json.optString("msg");
        // A missing code reads as -1, so it counts as a failure.
        if (json.optInt("code", -1) == 0) {
            // Stored as a string of epoch milliseconds.
            PrefsHelper.putString("key_forget_count_time", String.valueOf(System.currentTimeMillis()));
            f.countdownSeconds = 60;
            f.getCodeButton.setEnabled(false);
            f.getCodeButton.setTextColor(f.getResources().getColor(R.color.white));
            // resend_code is a format string; with countdownSeconds at 60 its placeholder becomes
            // "60".
            f.getCodeButton.setText(String.format(f.getString(R.string.resend_code), String.valueOf(f.countdownSeconds)));
            f.scheduleCountdownTick();
        } else if (TextUtils.isEmpty(msg)) {
            // A failure with an empty msg falls back to operate_failed, so it always shows a
            // toast; a success with an empty msg shows none.
            msg = f.getString(R.string.operate_failed);
        }
        if (!TextUtils.isEmpty(msg)) ToastHelper.makeText(f.getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
