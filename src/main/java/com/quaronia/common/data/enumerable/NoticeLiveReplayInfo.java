/*
 * Describes a replay by its numeric id, a playback url and a picture url, each tied to a JSON key.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class NoticeLiveReplayInfo {
    @JsonField(name = "id")
    public long replayId;
    @JsonField(name = "playback_url")
    public String playbackUrl;
    @JsonField(name = "pic_210_url")
    public String pic210Url;
}
