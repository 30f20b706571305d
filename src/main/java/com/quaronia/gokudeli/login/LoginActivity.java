/*
 * Single activity that switches among login, register and forgot-password fragments in one
 * container. Each page is cached in a SparseArray keyed by its PAGE_ constant and tagged in the
 * fragment manager with that number as text, so restoreFragments can find it after recreation.
 * gotoFragment shows the chosen page and hides the rest. The shared callback lets fragments switch
 * pages or hand over a session, and back returns to login or finishes.
 */
package com.quaronia.gokudeli.login;

import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.Toast;

import com.quaronia.gokudeli.R;
import com.quaronia.gokudeli.base.activities.BaseActivity;
import com.quaronia.gokudeli.base.fragments.BaseFragment;
import com.quaronia.gokudeli.login.data.LoginData;
import com.quaronia.gokudeli.login.fragments.ForgetPasswordFragment;
import com.quaronia.gokudeli.login.fragments.ForgetPasswordFragment_;
import com.quaronia.gokudeli.login.fragments.LoginFragment;
import com.quaronia.gokudeli.login.fragments.LoginFragment_;
import com.quaronia.gokudeli.login.fragments.RegisterFragment;
import com.quaronia.gokudeli.login.fragments.RegisterFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.SessionHandler;
import unnamed.ToastHelper;

/**
 * 登陆、注册、忘记密码的activity
 */

@EActivity
public class LoginActivity extends BaseActivity {
    public static final int PAGE_LOGIN = 0;
    public static final int PAGE_REGISTER = 1;
    public static final int PAGE_FORGET_PASSWORD = 2;
    /**
     * Holds at most one fragment per page; restoreFragments and gotoFragment fill it as pages are
     * needed.
     */
    private SparseArray<BaseFragment> fragments = new SparseArray<>();
    /**
     * Stays -1 until the first gotoFragment; while it is -1, onBackPressed does nothing.
     */
    private int currentPage = -1;
    @AfterViews
    final protected void updateCurrentPage() {
        super.setTranslucentStatusBar(true);
        gotoFragment(PAGE_LOGIN);
        // An "error" extra is shown as a toast over the login page.
        if (getIntent().hasExtra("error")) {
            ToastHelper.makeText(this, getIntent().getStringExtra("error"), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fragments recreated by the system lose this callback and need it set again, which
     * restoreFragments does.
     */
    private LoginCallback callback = new LoginCallback() {

        @Override
        public void gotoLogin() {
            gotoFragment(PAGE_LOGIN);
        }

        @Override
        public void gotoRegister() {
            gotoFragment(PAGE_REGISTER);
        }

        @Override
        public void gotoForgetPassword() {
            gotoFragment(PAGE_FORGET_PASSWORD);
        }

        @Override
        public void onSessionReceived(LoginData.SessionBean sessionBean) {
            SessionHandler.handle(sessionBean);
        }
    };

    private void restoreFragments() {
        // Only pages not yet cached are looked up, so a fragment already in the array keeps its
        // entry.
        for (int page = PAGE_LOGIN; page <= PAGE_FORGET_PASSWORD; page++) {
            if (fragments.get(page) == null) {
                // The tag is the page number as text, the same tag used when the fragment is added
                // below.
                BaseFragment restored = (BaseFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(page));
                if (restored instanceof LoginFragment) {
                    ((LoginFragment) restored).setLoginCallback(callback);
                } else if (restored instanceof RegisterFragment) {
                    ((RegisterFragment) restored).setLoginCallback(callback);
                } else if (restored instanceof ForgetPasswordFragment) {
                    ((ForgetPasswordFragment) restored).setLoginCallback(callback);
                }
                if (restored != null) {
                    fragments.put(page, restored);
                }
            }
        }
    }

    /**
     * index must be one of the three PAGE_ constants.
     */
    public void gotoFragment(int index) {
        // Fragments restored by the fragment manager are reused and get the callback again.
        restoreFragments();
        // With only the login page cached, size is 1, so asking for page 2 gives 1 < 3 and a new
        // forgot-password fragment is built.
        if (fragments.size() < index + 1 || fragments.get(index) == null) {
            BaseFragment fragment = null;
            switch (index) {
                case PAGE_LOGIN:
                    LoginFragment loginFragment = LoginFragment_.builder().build();
                    loginFragment.setLoginCallback(callback);
                    fragment = loginFragment;
                    break;
                case PAGE_REGISTER:
                    RegisterFragment registerFragment = RegisterFragment_.builder().build();
                    registerFragment.setLoginCallback(callback);
                    fragment = registerFragment;
                    break;
                case PAGE_FORGET_PASSWORD:
                    ForgetPasswordFragment forgetPasswordFragment = ForgetPasswordFragment_.builder().build();
                    forgetPasswordFragment.setLoginCallback(callback);
                    fragment = forgetPasswordFragment;
                    break;
            }
            fragments.put(index, fragment);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Pending transactions run first, so isAdded below reflects fragments added by earlier
        // calls.
        getSupportFragmentManager().executePendingTransactions();

        for (int i = 0; i < fragments.size(); i++) {
            int pageIndex = fragments.keyAt(i);
            BaseFragment fragment = fragments.get(pageIndex);
            if (pageIndex == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // A first visit adds the fragment with its page tag and pushes a back-stack
                    // entry of the same name.
                    transaction.add(R.id.fragment, fragment, String.valueOf(index)).addToBackStack(String.valueOf(index));
                }
            } else {
                if (fragment != null && fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the risk of it being lost on restore.
        transaction.commitAllowingStateLoss();
        currentPage = index;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back does not pop the entries addToBackStack
        // records. It only finishes from login, or returns to login from the other two pages.
        if (currentPage >= 0) {
            switch (currentPage) {
                case PAGE_LOGIN:
                    finish();
                    break;
                case PAGE_REGISTER:
                case PAGE_FORGET_PASSWORD:
                    gotoFragment(PAGE_LOGIN);
                    break;
            }
        }
    }

    public interface LoginCallback {

        void gotoLogin();

        void gotoRegister();

        void gotoForgetPassword();

        void onSessionReceived(LoginData.SessionBean sessionBean);
    }
}
