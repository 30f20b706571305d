/*
 * Base activity for screens with a title bar. After every setContentView variant it looks up the
 * title bar views by id; each field is null when the layout lacks that id. It routes clicks on the
 * return and action buttons to this activity's onClick, and applies title resources from
 * @ActivityTitleRes and @ActivityCenterTitleRes. Title setters update both the window title and
 * the title bar views. The action container can take extra buttons, which can be removed or
 * hidden.
 */
package com.quaronia.gokudeli.base.activities;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.gokudeli.R;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.ui.activity.ActivityTitleRes;

import unnamed.DisplayUtils;
import unnamed.ErrorReporter;
import unnamed.Logger;

/**
 * 带标题的activity基类
 */
@SuppressWarnings("unused")
public class TitledActivity extends BaseActivity implements OnClickListener {

    /**
     * These fields are bound again after each setContentView and stay null for ids the layout does
     * not contain.
     */
    protected RelativeLayout titleBarContainer;
    protected NiceEmojiTextView firstTitleView;
    protected LinearLayout returnButtonContainer;
    protected Button actionButton;
    protected ImageView titleBarIcon;
    protected LinearLayout actionContainer;
    protected NiceEmojiTextView centerTitleView;
    protected TextView noticeNumberView;

    /**
     * The listeners are activityRef.get() cast to OnClickListener, which is this activity. A view
     * of an unexpected type throws mid-way, which is reported and leaves the later fields
     * unassigned.
     */
    private void bindTitleBar() {
        try {
            titleBarContainer = (RelativeLayout) findViewById(R.id.titlebar_container);
            firstTitleView = (NiceEmojiTextView) findViewById(R.id.tv_first_title);
            returnButtonContainer = (LinearLayout) findViewById(R.id.titlebar_return);
            actionButton = (Button) findViewById(R.id.titlebar_action_btn);
            titleBarIcon = (ImageView) findViewById(R.id.titlebar_icon);
            actionContainer = (LinearLayout) findViewById(R.id.titlebar_action_container);
            centerTitleView = (NiceEmojiTextView) findViewById(R.id.titlebar_center_title);
            noticeNumberView = (TextView) findViewById(R.id.notice_number);
            if (returnButtonContainer != null) {
                returnButtonContainer.setOnClickListener((OnClickListener) activityRef.get());
            }
            if (actionButton != null) {
                actionButton.setOnClickListener((OnClickListener) activityRef.get());
            }
            // The action button starts disabled. setBtnActionText enables it.
            setBtnActionEnabled(false);
            Class<?> clazz = getClass();
            if (clazz.isAnnotationPresent(ActivityTitleRes.class)) {
                ActivityTitleRes titleRes = clazz.getAnnotation(ActivityTitleRes.class);
                int res = titleRes.value();
                // A value of 0 means no title, so setTitle is skipped.
                if (res != 0) {
                    setTitle(res);
                }
            }
            if (clazz.isAnnotationPresent(ActivityCenterTitleRes.class)) {
                ActivityCenterTitleRes titleRes = clazz.getAnnotation(ActivityCenterTitleRes.class);
                int res = titleRes.value();
                if (res != 0) {
                    setCenterTitle(getString(res));
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Binding runs after super so the inflated views can be found.
        super.setContentView(layoutResID);
        bindTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindTitleBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindTitleBar();
    }

    /**
     * 子类可重写此函数
     */
    @Override
    public void setTitle(CharSequence title) {
        // The window title is always set. The title text view is updated only when the layout has
        // a return container, and failures are reported.
        super.setTitle(title);
        if (returnButtonContainer != null)
            try {
                firstTitleView.setText(String.valueOf(title));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
    }

    @Override
    public void setTitle(@StringRes int resId) {
        setTitle(getString(resId));
    }
    /**
     * Also disables the return container, so tapping it no longer goes back, and hides the left
     * icon.
     */
    public void setTitleNoIcon(CharSequence title) {
        super.setTitle(title);
        if (returnButtonContainer != null)
            try {
                returnButtonContainer.setEnabled(false);
                titleBarIcon.setVisibility(View.GONE);
                firstTitleView.setText(String.valueOf(title));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
    }

    /**
     * Same as setTitleNoIcon, but the text goes to the center title view.
     */
    public void setCenterTitleNoIcon(CharSequence title) {
        super.setTitle(title);
        if (returnButtonContainer != null)
            try {
                returnButtonContainer.setEnabled(false);
                titleBarIcon.setVisibility(View.GONE);
                centerTitleView.setText(String.valueOf(title));
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
    }

    /**
     * 设置头部左侧图标
     */
    public void setTitleBarIcon(@DrawableRes int iconRes) {
        try {
            if (titleBarIcon != null) {
                titleBarIcon.setImageResource(iconRes);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    protected final void setCenterTitle(@StringRes int resId) {
        setCenterTitle(getString(resId));
    }

    protected final void setCenterTitle(CharSequence title) {
        // A null or empty title is ignored and the previous text stays.
        if (!TextUtils.isEmpty(title))
            centerTitleView.setText(title);
    }

    /**
     * Override this to change what the title bar's return button does. By default it behaves like
     * the system back key.
     */
    public void onPressedBackBtn() {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id. Clicks from any other id are ignored.
        switch (v.getId()) {
            case R.id.titlebar_return:
                onPressedBackBtn();
                break;
            case R.id.titlebar_action_btn:
                onTitleBarActionClick();
                break;
        }
    }

    /**
     * The default only logs. Subclasses override this to handle the action button.
     */
    protected void onTitleBarActionClick() {
        Logger.info("TitledActivity", "title bar btn click");
    }

    public void addView(View view) {
        titleBarContainer.addView(view);
    }

    public void setBtnActionText(String text) {
        // Enables the button and makes it visible before setting its text, which undoes the
        // disabled state set in bindTitleBar.
        setBtnActionEnabled(true);
        if (actionButton != null) {
            actionButton.setText(text);
            actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧按钮的可视状态
     */
    public void setBtnActionVisibility(int visibility) {
        if (actionButton != null) {
            actionButton.setVisibility(visibility);
        }
    }

    public void setBtnActionEnabled(boolean enabled) {
        if (actionButton != null) {
            actionButton.setEnabled(enabled);
        }
    }

    public void addBtnAction(View v) {
        actionContainer.addView(v);
    }

    public void addBtnAction(int resId, OnClickListener listener) {
        // Builds a centered 50x50 dp image button with the return button background and the given
        // icon and listener, then appends it to the action container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(50.0F), DisplayUtils.dpToPx(50.0F));
        layoutParams.gravity = Gravity.CENTER;
        ImageButton button = new ImageButton(this);
        button.setBackgroundResource(R.drawable.btn_title_return_bg);
        button.setImageResource(resId);
        button.setLayoutParams(layoutParams);
        button.setOnClickListener(listener);
        addBtnAction(button);
    }

    public void removeBtnAction(View v) {
        actionContainer.removeView(v);
    }

    public void removeAllBtnAction() {
        actionContainer.removeAllViews();
    }

    public void showAllBtnAction() {
        // Shows or hides the whole container with every added action button, without removing
        // them.
        actionContainer.setVisibility(View.VISIBLE);
    }

    public void hideAllBtnAction() {
        actionContainer.setVisibility(View.GONE);
    }
}
