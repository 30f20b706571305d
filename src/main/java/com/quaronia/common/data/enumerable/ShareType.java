/*
 * Lists the share content types, each bound to a raw string that getInstance maps back to its
 * constant. Unlike ShareAction, toString is not overridden, so a constant prints its Java name,
 * e.g. PHOTO rather than "onlyPhoto".
 */
package com.quaronia.common.data.enumerable;

/**
 * 所有的分享类型
 */
public enum ShareType {
    LINK_PHOTO_TEXT("linkAndPhotoAndText"),//分享链接、图片、文字
    LINK_THUMB_PHOTO_TEXT("linkAndThumbPhotoAndText"),//分享链接、缩略图、文字
    PHOTO("onlyPhoto"),//只分享图
    VIDEO("video"),//分享视频
    LINK_PHOTO("linkOfPhoto"),//分享链接
    PHOTO_QRCODE("photoAndQRcode"),//分享图和二维码
    PHOTO_QRCODE_LIVE("photoAndQRcodeLive");//分享图和二维码（直播）

    public String raw;

    ShareType(String raw) {
        this.raw = raw;
    }

    /**
     * Matching is exact: "video" gives VIDEO, but "Video" or any unknown string gives null. A null
     * argument throws a NullPointerException from the string switch.
     */
    public static ShareType getInstance(String val) throws Exception {
        ShareType shareType = null;
        switch (val) {
            case "linkAndPhotoAndText":
                shareType = LINK_PHOTO_TEXT;
                break;
            case "linkAndThumbPhotoAndText":
                shareType = LINK_THUMB_PHOTO_TEXT;
                break;
            case "onlyPhoto":
                shareType = PHOTO;
                break;
            case "linkOfPhoto":
                shareType = LINK_PHOTO;
                break;
            case "photoAndQRcode":
                shareType = PHOTO_QRCODE;
                break;
            case "photoAndQRcodeLive":
                shareType = PHOTO_QRCODE_LIVE;
                break;
            case "video":
                shareType = VIDEO;
                break;
            default:
                break;
        }

        return shareType;
    }
}
