/*
 * EditText that rewrites emoji in its own editable text whenever the text changes, unless emoji
 * handling is off or the system-default flag is set. The emoji size is kept in dp in emojiconSize
 * and converted to pixels on each pass. While attached it listens for EmojiPageLoadedEvent on the
 * default EventBus and answers by posting an EmojiEditTextRefresher for itself via ThreadUtils.
 */
package com.quaronia.emoji.views;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.quaronia.emoji.events.EmojiPageLoadedEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EmojiUtils;
import unnamed.PixelConverter;
import unnamed.EmojiEditTextRefresher;
import unnamed.ThreadUtils;

/**
 * 带使用系统Emoji开关的EditText（自定义EmojiEditText）
 */

public class NiceEmojiEditText extends EditText {

    /**
     * Reruns emoji processing on the given view; a null argument throws NullPointerException.
     */
    public static void refreshEmojis(NiceEmojiEditText emojiTextView) {
        emojiTextView.applyEmojis();
    }

    /**
     * Size in dp: the text size in pixels divided by density, cut down by the int cast, so 50px at
     * density 3.0 gives 16.
     */
    private int emojiconSize;
    private boolean useSystemDefault = false;

    public NiceEmojiEditText(Context context) {
        super(context);
        // This constructor sets the size but does not reassign the text, so existing text is
        // processed on the next change.
        this.emojiconSize = (int) (this.getTextSize() / this.getResources().getDisplayMetrics().density);
    }

    public NiceEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.reapplyText();
    }

    public NiceEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.reapplyText();
    }

    private void reapplyText() {
        this.emojiconSize = (int) (this.getTextSize() / this.getResources().getDisplayMetrics().density);
        // Setting the text to itself fires onTextChanged, which runs applyEmojis with the size
        // just computed.
        this.setText(this.getText());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Every edit reprocesses the whole text, not just the range from start to lengthAfter.
        this.applyEmojis();
    }

    public void setEmojiconSize(int size) {
        this.emojiconSize = size;
        this.applyEmojis();
    }

    //处理emoji表情
    private void applyEmojis() {
        if (EmojiUtils.isEnabled() && !this.useSystemDefault) {
            // The return value of processEmojis is discarded, so only changes made directly to the
            // Editable from getText remain.
            EmojiUtils.processEmojis(this.getText(), this.getPaint().getFontMetricsInt(), PixelConverter.dpToPx(this.emojiconSize), false);
        }
    }

    //是否使用系统emoji
    public void setUseSystemDefault(boolean useSystemDefault) {
        // Only stored; text already processed keeps its images, and the flag applies from the next
        // applyEmojis call.
        this.useSystemDefault = useSystemDefault;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a repeated attach from registering twice, which EventBus rejects with an
        // exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on an EventBus background thread, so the refresh is handed to ThreadUtils.post
     * instead of changing the view here.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(EmojiPageLoadedEvent e) {
        ThreadUtils.post(new EmojiEditTextRefresher(this));
    }
}
