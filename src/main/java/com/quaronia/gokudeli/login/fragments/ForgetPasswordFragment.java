/*
 * Runs the password reset screen in two requests. The get-code button posts the trimmed email to
 * "login/Forgetpasswdmsg"; the confirm button checks each field, then posts email, code and new
 * password to "login/Verifyforgetpasswdmsg". Each response is subscribed to with a success handler
 * and an error handler built from this fragment, and the public members here (getCodeButton,
 * countdownSeconds, scheduleCountdownTick, showVerifyDialog) are what those handlers can reach.
 * Every subscription goes into one CompositeDisposable that onDestroy disposes, so no handler is
 * called after the fragment is destroyed.
 */
package com.quaronia.gokudeli.login.fragments;

import io.reactivex.disposables.Disposable;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.login.LoginActivity;
import com.quaronia.gokudeli.login.data.LoginData;

import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AsyncHttpClient;
import unnamed.DialogHelper;
import unnamed.ForgetPasswordDialogListener;
import unnamed.GetCodeErrorCallback;
import unnamed.JsonCodeCheckListener;
import unnamed.GetCodeSuccessCallback;
import unnamed.ShowCountdownTask;
import unnamed.VerifyCodeErrorCallback;
import unnamed.VerifyCodeParser;
import unnamed.VerifyCodeRequest;
import unnamed.VerifyCodeSuccessCallback;
import unnamed.DisplayUtils;
import unnamed.ToastHelper;
import unnamed.TaskExecutor;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 忘记密码页
 */
@EFragment
public class ForgetPasswordFragment extends BaseFragment {
    @ViewById
    EditText emailInput, codeInput, passwordInput;
    @ViewById
    public TextView getCodeButton;

    /**
     * Disposed in onDestroy; a disposed CompositeDisposable immediately disposes anything added
     * later, so no request started after that would reach its handlers.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    public LoginActivity.LoginCallback loginCallback;
    /**
     * Seconds left before a new code may be requested. It starts at 60 and is reset on view
     * creation from the stored send time, for example to 45 when the last code went out 15 seconds
     * ago.
     */
    public int countdownSeconds = 60;
    @Click
    protected final void onButtonClick(View clickedButton) {
        switch (clickedButton.getId()) {
            case R.id.img_return:
                // The listener is optional; without one the back button does nothing.
                if (loginCallback != null)
                    loginCallback.gotoLogin();
                break;
            case R.id.tv_get_code:
                // Only the email is checked for this request; a blank or all-space address shows a
                // toast and sends nothing.
                String getCodeEmail = emailInput.getText().toString().trim();
                if (TextUtils.isEmpty(getCodeEmail)) {
                    ToastHelper.makeText(getContext(), R.string.please_input_email, Toast.LENGTH_SHORT).show();
                    break;
                }
                // From here on the host activity must be a BaseActivity, because the progress
                // dialog call casts it without a check.
                DisplayUtils.hideSoftKeyboard(getActivity());
                ((BaseActivity) getActivity()).showProgressDialog();
                JsonCodeCheckListener getCodeRequest = new JsonCodeCheckListener();
                Map<String, String> getCodeMap = new ArrayMap<>();
                getCodeMap.put("mail", getCodeEmail);
                AsyncHttpClient.RequestParams.RequestParamsBuilder getCodeBuilder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
                getCodeBuilder.url = "login/Forgetpasswdmsg";
                // The request is started with load() before the handlers subscribe to it, and the
                // subscription is kept so onDestroy can cancel it.
                AsyncHttpClient.execute(getCodeBuilder
                        .setParams(getCodeMap)
                        .build(), getCodeRequest)
                        .load();
                Disposable getCodeSubscription = getCodeRequest.subscribe(
                        new GetCodeSuccessCallback(this),
                        new GetCodeErrorCallback(this));
                disposables.add(getCodeSubscription);
                break;
            case R.id.tv_sure:
                String email = emailInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                // Fields are checked in the order email, code, password, password length; the
                // first failure shows its toast and breaks out, so each tap shows at most one
                // message.
                if (TextUtils.isEmpty(email)) {
                    ToastHelper.makeText(getContext(), R.string.please_input_email, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastHelper.makeText(getContext(), R.string.please_input_code, Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastHelper.makeText(getContext(), R.string.please_input_password, Toast.LENGTH_SHORT).show();
                    break;
                }
                // Length is measured after trimming: "  12345  " counts as 5 and is rejected,
                // while "123456" passes.
                if (passwordInput.getText().toString().trim().length() < 6) {
                    ToastHelper.makeText(getContext(), R.string.password_less_six, Toast.LENGTH_SHORT).show();
                    break;
                }
                DisplayUtils.hideSoftKeyboard(getActivity());
                ((BaseActivity) getActivity()).showProgressDialog();

                // These values are read again with trimming, so the request carries the same text
                // that was validated.
                String mail = emailInput.getText().toString().trim();
                String verify_code = codeInput.getText().toString().trim();
                String passwd = passwordInput.getText().toString().trim();
                // Unlike the get-code call, this request takes a parser object, and its result
                // goes to VerifyCodeSuccessCallback or VerifyCodeErrorCallback.
                final VerifyCodeRequest verifyRequest = new VerifyCodeRequest(new VerifyCodeParser());
                Map<String, String> verifyMap = new ArrayMap<>();
                verifyMap.put("mail", mail);
                verifyMap.put("verify_code", verify_code);
                verifyMap.put("passwd", passwd);
                AsyncHttpClient.RequestParams.RequestParamsBuilder verifyBuilder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
                verifyBuilder.url = "login/Verifyforgetpasswdmsg";
                AsyncHttpClient.execute(verifyBuilder
                        .setParams(verifyMap)
                        .build(), verifyRequest)
                        .load();
                Disposable verifySubscription = verifyRequest.subscribe(
                        new VerifyCodeSuccessCallback(this),
                        new VerifyCodeErrorCallback(this));
                disposables.add(verifySubscription);
                break;
        }
    }

    /**
     * Shows a dialog unless both title and message are empty; the session passed in goes to the
     * positive-button listener along with this fragment.
     */
    public void showVerifyDialog(String title, String message, LoginData.SessionBean data) {
        if (TextUtils.isEmpty(message) && TextUtils.isEmpty(title))
            return;
        // Uses the fragment manager this fragment belongs to, whereas LoginFragment uses its child
        // manager.
        DialogHelper.Builder milestoneDialogBuilder = DialogHelper.createBuilder(getFragmentManager());
        // An empty title falls back to the message: a title of "" with the message "Code sent"
        // shows "Code sent" in both places.
        milestoneDialogBuilder.title = TextUtils.isEmpty(title) ? message : title;
        milestoneDialogBuilder.message = message;
        milestoneDialogBuilder.positiveListener = new ForgetPasswordDialogListener(this,data);
        milestoneDialogBuilder.show();
    }

    // schedules the next countdown tick in one second
    public void scheduleCountdownTick() {
        TaskExecutor.postDelayed(new ShowCountdownTask(this), 1000);
    }

    public void setLoginCallback(LoginActivity.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onDestroy() {
        // The checks skip the call when the composite is already disposed; disposing it cancels
        // every request this screen still has pending.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
