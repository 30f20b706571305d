/*
 * Two page kinds, each holding a raw string key in raw.
 */
package com.quaronia.common.data.enumerable;

public enum NoticePageType {
    praise("likeInfo"), notification("otherInfo");
    public String raw;

    private NoticePageType(String raw) {
        this.raw = raw;
    }
}
