/*
 * An empty event type with no fields, so only its class carries meaning.
 */
package com.quaronia.emoji.events;

/**
 * 所有表情页都加载
 */
public class EmojiPageLoadedEvent {
    public EmojiPageLoadedEvent() {

    }
}
