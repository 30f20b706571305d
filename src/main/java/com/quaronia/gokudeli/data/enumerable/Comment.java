/*
 * Holds one user comment: numeric timestamps, an id and a score, plus text fields for the content,
 * title, a time string and the author's avatar, location and name. It implements Serializable, and
 * each field is bound to a snake_case JSON key.
 */
package com.quaronia.gokudeli.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class Comment implements Serializable {

    @JsonField(name = "add_time")
    public long addTimestamp;

    @JsonField(name = "comment_time")
    public long commentTimestamp;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "id")
    public long id;

    @JsonField(name = "score")
    public float score;

    @JsonField(name = "time_str")
    public String timeString;

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "user_avatar")
    public String userAvatar;

    @JsonField(name = "user_location")
    public String userLocation;

    @JsonField(name = "user_name")
    public String userName;

}
