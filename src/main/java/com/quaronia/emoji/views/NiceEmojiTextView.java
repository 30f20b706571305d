/*
 * TextView that passes every text it receives through emoji processing before storing it, unless
 * emoji handling is off or the system-default flag is set. The emoji size is held in dp and
 * converted with PixelConverter on each setText. It subscribes to EmojiPageLoadedEvent on the
 * default EventBus while attached and visible, and answers by posting an EmojiTextViewInvalidator
 * for itself through ThreadUtils.
 */
package com.quaronia.emoji.views;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.emoji.events.EmojiPageLoadedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmojiUtils;
import unnamed.PixelConverter;
import unnamed.EmojiTextViewInvalidator;
import unnamed.ThreadUtils;

/**
 * 带使用系统Emoji开关的TextView（自定义EmojiTextView）
 */

public class NiceEmojiTextView extends TextView {
    /**
     * Emoji size in dp, rounded: 40px at density 3.0 gives 13.33, stored as 13.
     */
    private int emojiSize;
    private boolean useSystemDefault = false;

    public NiceEmojiTextView(Context context) {
        super(context);
        initEmojiSize();
    }

    public NiceEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEmojiSize();
    }

    public NiceEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEmojiSize();
    }

    private void initEmojiSize() {
        emojiSize = Math.round(getTextSize() / getResources().getDisplayMetrics().density);
        // Reassigning the current text sends it through the overridden setText now that emojiSize
        // is set.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextView's one-argument setText calls this overload, so text from XML, from code and
        // from setEmojiconSize all passes this filter; if either check fails the text is kept as
        // given.
        super.setText(EmojiUtils.isEnabled() && !useSystemDefault ? EmojiUtils.processEmojis(text, getPaint().getFontMetricsInt(), PixelConverter.dpToPx(emojiSize), false) : text, type);
    }

    public void setEmojiconSize(int size) {
        emojiSize = size;
        // super.setText(CharSequence) still dispatches to the overridden two-argument setText, so
        // the current text is reprocessed at the new size.
        super.setText(getText());
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        // Only stored; it takes effect on the next setText.
        this.useSystemDefault = useSystemDefault;
    }

    @Override
    protected void onAttachedToWindow() {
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
        // VISIBLE subscribes and any other visibility unsubscribes; the isRegistered guards let
        // attach and visibility changes overlap without a second register, which EventBus would
        // reject.
        if (visibility == View.VISIBLE) {
            registerEventBus();
        } else {
            unregisterEventBus();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(EmojiPageLoadedEvent e) {
        // ASYNC delivery runs off the main thread, so the invalidator is posted rather than the
        // view being changed here.
        ThreadUtils.post(new EmojiTextViewInvalidator(this));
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
