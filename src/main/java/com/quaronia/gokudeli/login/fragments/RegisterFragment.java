/*
 * Registration screen: it validates the typed name, email and password, then sends them with an
 * invite code as an email sign-up request. It also handles going back to login and opening the
 * usage agreement. handleClick is the single click handler for every wired view and branches on
 * the view id. Going back to login goes through a LoginActivity.LoginCallback that the host sets
 * with setLoginCallback; without it those clicks do nothing.
 */
package com.quaronia.gokudeli.login.fragments;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.base.activities.WebViewActivityV2;
import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.login.LoginActivity;

import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.AsyncHttpClient;
import unnamed.PrefsHelper;
import unnamed.RegisterErrorConsumer;
import unnamed.RegisterSuccessConsumer;
import unnamed.ResultObservable;
import unnamed.ResultParser;
import unnamed.ToastHelper;

@EFragment
public class RegisterFragment extends BaseFragment {

    /**
     * Filled in by RegisterFragment_ after the view is created, so these are null before then.
     */
    @ViewById
    EditText nameEdit;
    @ViewById
    EditText emailEdit;
    @ViewById
    EditText passwordEdit;
    @ViewById
    TextView agreementText;
    @ViewById
    EditText inviteEdit;
    @ViewById
    LinearLayout inviteLayout;

    /**
     * May stay null; both uses below check it first.
     */
    public LoginActivity.LoginCallback loginCallback;

    public void setLoginCallback(LoginActivity.LoginCallback callback) {
        loginCallback = callback;
    }

    @Click
    protected final void handleClick(View v) {
        switch (v.getId()) {
            // The return image and the login link lead to the same place.
            case R.id.img_return:
                if (loginCallback != null)
                    loginCallback.gotoLogin();
                break;
            case R.id.linear_login:
                if (loginCallback != null)
                    loginCallback.gotoLogin();
                break;
            case R.id.tv_register:
                // Input is trimmed before the checks, so whitespace-only input counts as empty,
                // and a password typed as " abcde " becomes "abcde", five characters, which the
                // length check rejects.
                String name = nameEdit.getText().toString().trim();
                String email = emailEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure, so each tap shows at
                // most one toast: name, then email, then password presence, then length.
                if (TextUtils.isEmpty(name)) {
                    ToastHelper.makeText(getContext(), R.string.please_input_name, 0).show();
                    return;
                }
                if (TextUtils.isEmpty(email)) {
                    ToastHelper.makeText(getContext(), R.string.please_input_email, 0).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastHelper.makeText(getContext(), R.string.please_input_password, 0).show();
                    return;
                }
                if (password.length() < 6) {
                    ToastHelper.makeText(getContext(), R.string.password_less_six, 0).show();
                    return;
                }
                // The flag is stored before the request is sent, so it is set even if registration
                // later fails; the host activity must be a BaseActivity for the progress-dialog
                // cast that follows.
                PrefsHelper.putBoolean("key_login_mail", true);
                ((BaseActivity) getActivity()).showProgressDialog();

                // Unlike the other inputs, the invite code is not trimmed, and it is sent even
                // when empty.
                final String codeStr = inviteEdit.getText().toString();
                final ResultObservable observable = new ResultObservable(new ResultParser());

                Map<String, String> requestMap = new ArrayMap<>();
                requestMap.put("nick_name", name);
                requestMap.put("mail", email);
                requestMap.put("passwd", password);
                requestMap.put("invite_code", codeStr);
                AsyncHttpClient.RequestParams.RequestParamsBuilder builder = new AsyncHttpClient.RequestParams.RequestParamsBuilder();
                builder.url = "register/mail";
                AsyncHttpClient.execute(builder.setParams(requestMap).build(), observable).load();
                // The outcome goes to one of two consumers, each built with this fragment.
                observable.subscribe(new RegisterSuccessConsumer(this), new RegisterErrorConsumer(this));
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(getActivity(), WebViewActivityV2.class);
                intent.putExtra("title", getString(R.string.use_title));
                // The page address comes from the stored key_use preference.
                intent.putExtra("url", PrefsHelper.getString("key_use", ""));
                startActivity(intent);
                break;
        }
    }
}
