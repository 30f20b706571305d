/*
 * Holds seventeen string lists that the LoganSquare mapper reads from and writes to the JSON keys
 * named in the annotations, one list per photo, video, live, story, ad, tag, sticker or profile
 * context. A field is null when its key was absent or not an array, and an empty list when the
 * array was empty. The nested Platform enum names the same contexts plus NONE, but no shown code
 * links a constant to a field.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class SharePlatforms {

    /**
     * NONE is the only constant without a matching list field.
     */
    public enum Platform {
        NONE, PHOTO_NORMAL_OTHER,
        PHOTO_NORMAL_ME,
        VIDEO_NORMAL_OTHER,
        VIDEO_NORMAL_ME,
        LIVE_NORMAL_OTHER,
        LIVE_NORMAL_ME,
        LIVE_REPLAY_OTHER,
        LIVE_REPLAY_ME,
        LIVE_CREATE_ME,
        LIVE_END_ME,
        STORY_DETAIL_OTHER,
        STORY_DETAIL_ME,
        AD_FEED,
        AD_DETAIL,
        TAG_DETAIL,
        STICKER_DETAIL,
        PROFILE_DETAIL

    }

    /**
     * The mapper matches the literal key strings, so renaming a Java field does not change its
     * JSON key.
     */
    @JsonField(name = "photo_normal_other")
    public List<String> photoNormalOther;

    @JsonField(name = "photo_normal_me")
    public List<String> photoNormalMe;

    @JsonField(name = "video_normal_other")
    public List<String> videoNormalOther;

    @JsonField(name = "video_normal_me")
    public List<String> videoNormalMe;

    @JsonField(name = "live_normal_other")
    public List<String> liveNormalOther;

    @JsonField(name = "live_normal_me")
    public List<String> liveNormalMe;

    @JsonField(name = "live_replay_other")
    public List<String> liveReplayOther;

    @JsonField(name = "live_replay_me")
    public List<String> liveReplayMe;

    @JsonField(name = "live_create_me")
    public List<String> liveCreateMe;

    @JsonField(name = "live_end_me")
    public List<String> liveEndMe;

    @JsonField(name = "story_detail_other")
    public List<String> storyDetailOther;

    @JsonField(name = "story_detail_me")
    public List<String> storyDetailMe;

    @JsonField(name = "ad_feed")
    public List<String> adFeed;

    @JsonField(name = "ad_detail")
    public List<String> adDetail;

    @JsonField(name = "tag_detail")
    public List<String> tagDetail;

    @JsonField(name = "sticker_detail")
    public List<String> stickerDetail;

    @JsonField(name = "profile_detail")
    public List<String> profileDetail;
}
