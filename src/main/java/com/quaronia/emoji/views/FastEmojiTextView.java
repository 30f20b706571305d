/*
 * Text view built on FastTextView that replaces emoji characters with emoji images when emoji
 * support is on, sized by the draw request's emojiSize. It listens on the default EventBus for
 * EmojiPageLoadedEvent only while attached and visible. Each such event makes it post a
 * FastEmojiTextViewInvalidator for itself through ThreadUtils.
 */
package com.quaronia.emoji.views;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.views.FastTextView;
import com.quaronia.emoji.events.EmojiPageLoadedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmojiUtils;
import unnamed.FastEmojiTextViewInvalidator;
import unnamed.ThreadUtils;

public class FastEmojiTextView extends FastTextView {

    public FastEmojiTextView(Context context) {
        this(context, null);
    }

    public FastEmojiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //处理emojiUtil
    @Override
    protected final CharSequence replaceEmojis(CharSequence text) {
        // When emoji handling is off the text is returned unchanged; otherwise processEmojis gets
        // the paint's own font metrics and the draw request's emojiSize, and its result replaces
        // the text.
        if (EmojiUtils.isEnabled()) {
            Paint.FontMetricsInt fmi = new Paint.FontMetricsInt();
            fmi.top = -39;
            fmi.ascent = -33;
            fmi.descent = 9;
            fmi.bottom = 10;
            fmi.leading = 0;
            text = EmojiUtils.processEmojis(text, getPaint().getFontMetricsInt(), getDrawRequest().emojiSize, false);
        }
        return text;
    }

    @Override
    protected void onAttachedToWindow() {
        // The isRegistered check in registerEventBus lets attach and visibility changes both
        // subscribe without a second register, which EventBus rejects with an exception.
        registerEventBus();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only VISIBLE subscribes; INVISIBLE or GONE unsubscribes, so a hidden view gets no
        // page-loaded events until it is shown again.
        if (visibility == View.VISIBLE) {
            registerEventBus();
        } else {
            unregisterEventBus();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * ASYNC mode delivers on a background thread, so the view is not touched here and the
     * invalidator is handed to ThreadUtils.post instead.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(EmojiPageLoadedEvent e) {
        ThreadUtils.post(new FastEmojiTextViewInvalidator(this));
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
