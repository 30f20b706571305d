/*
 * Pairs a tab index with the id of its new text.
 */
package com.quaronia.gokudeli.data.enumerable;

public class RefreshTabTextEvent
{
    public int tabIndex;
    public int tabTextId;



    public RefreshTabTextEvent(int tabIndex, int textId){
        this.tabIndex = tabIndex;
        this.tabTextId = textId;
    }
}
