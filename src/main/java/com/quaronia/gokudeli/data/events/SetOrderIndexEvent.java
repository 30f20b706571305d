/*
 * Holds an order index and a flag saying whether moving to it should scroll smoothly.
 */
package com.quaronia.gokudeli.data.events;

public class SetOrderIndexEvent {
    public int orderIndex;
    public boolean smoothScroll;

    public SetOrderIndexEvent(int orderIndex, boolean smooth) {
        this.orderIndex = orderIndex;
        this.smoothScroll = smooth;
    }
}
