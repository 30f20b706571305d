/*
 * Basic details of a virtual user, namely a flag, avatars under three keys, an id and a name, each
 * read from and written to JSON under the key named in its annotation.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 虚拟用户基本信息
 */
@JsonObject
public class VirtualUserInfo{


    @JsonField(name = "is_nice_user")
    public int isNiceUser;

    @JsonField(name = "avatar")
    public String avatar;

    @JsonField(name = "avatar_54")
    public String avatar54;

    @JsonField(name = "avatar_70")
    public String avatar70;

    @JsonField(name = "id")
    public int id;

    @JsonField(name = "name")
    public String name;

}
