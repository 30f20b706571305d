/*
 * Holds a user record for JSON binding; each public field carries the JSON key that
 * AdUserInfo$$JsonObjectMapper reads it from and writes it to.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class AdUserInfo {
    @JsonField(name = "id")
    public int userId;
    @JsonField(name = "name")
    public String userName;
    @JsonField(name = "is_nice_user")
    public int isNiceUser;
    @JsonField(name = "avatar")
    public String avatarUrl;
    @JsonField(name = "avatar_54")
    public String avatar54Url;
    @JsonField(name = "avatar_70")
    public String avatar70Url;
}
