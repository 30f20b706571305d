/*
 * Lists share actions, each bound to a raw string. getInstance maps a raw string to its constant
 * and toString returns that string, so a constant that is printed and then parsed again comes back
 * as the same constant.
 */
package com.quaronia.common.data.enumerable;

/**
 * 动作类型
 */
public enum ShareAction {
    SYNC_PHOTO("sync_photo"),
    SHARE_PHOTO("share_photo"),
    REGISTER("register"),
    SHARE_TAG("share_tag"),
    SHARE_STICKER("share_sticker"),
    SHARE_STICKER_LIB("share_sticker_lib"),
    TELL_NICE_TO_FRIEND("tell_nice_to_friends"),
    INVITE_FRIEND("invite_friend"),
    SHARE_USER("share_user"),
    INSTAGRAM("instagram"),
    OFFICIAL_TAG("official_tag"),
    DEFAULT("default");

    /**
     * Starts as the empty string, but every constructor call overwrites it, so each constant holds
     * its constructor argument.
     */
    public String raw = "";

    ShareAction(String val) {
        this.raw = val;
    }

    /**
     * Matching is exact and case-sensitive: "tell_nice_to_friends" gives TELL_NICE_TO_FRIEND,
     * while an unknown string returns null rather than throwing. A null argument makes the string
     * switch throw a NullPointerException.
     */
    public static ShareAction getInstance(String val) throws Exception {
        ShareAction shareAction = null;
        switch (val) {
            case "sync_photo":
                shareAction = SYNC_PHOTO;
                break;
            case "share_photo":
                shareAction = SHARE_PHOTO;
                break;
            case "register":
                shareAction = REGISTER;
                break;
            case "share_tag":
                shareAction = SHARE_TAG;
                break;
            case "share_sticker":
                shareAction = SHARE_STICKER;
                break;
            case "share_sticker_lib":
                shareAction = SHARE_STICKER_LIB;
                break;
            case "tell_nice_to_friends":
                shareAction = TELL_NICE_TO_FRIEND;
                break;
            case "invite_friend":
                shareAction = INVITE_FRIEND;
                break;
            case "share_user":
                shareAction = SHARE_USER;
                break;
            case "instagram":
                shareAction = INSTAGRAM;
                break;
            case "official_tag":
                shareAction = OFFICIAL_TAG;
                break;
            case "default":
                shareAction = DEFAULT;
                break;
            default:
                break;
        }

        return shareAction;
    }

    /**
     * Being final, every constant prints its raw value, e.g. SHARE_TAG prints "share_tag", which
     * is the same text getInstance accepts.
     */
    @Override
    final public String toString() {
        return raw;
    }
}
