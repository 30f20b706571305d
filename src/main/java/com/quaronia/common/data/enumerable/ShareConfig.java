/*
 * Bundles the channel, share type and action of one share, built from three raw strings by
 * getInstance.
 */
package com.quaronia.common.data.enumerable;

import com.quaronia.common.share.enumerable.ShareChannelType;

import java.io.Serializable;

import unnamed.ErrorReporter;

/**
 * 一次分享动作的配置项
 */
public class ShareConfig implements Serializable {
    public ShareChannelType channelType;
    public ShareType shareType;
    public ShareAction action;

    public static ShareConfig getInstance(String channelStr, String actionStr, String shareTypeStr) {
        ShareConfig config = new ShareConfig();
        // The action lookup runs first. If any lookup throws, the error is reported and the fields
        // not yet assigned stay null in the returned config.
        try {
            config.action = ShareAction.getInstance(actionStr);
            config.channelType = ShareChannelType.getInstance(channelStr);
            config.shareType = ShareType.getInstance(shareTypeStr);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return config;
    }
}
