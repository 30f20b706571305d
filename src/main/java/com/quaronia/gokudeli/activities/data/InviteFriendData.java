/*
 * Holds the invitee list as three nested LoganSquare JSON types: the outer data object with its
 * invite_list, each entry with an invite time and a user_detail, and that user's nickname and
 * avatar URL.
 */
package com.quaronia.gokudeli.activities.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * 获取已邀请的好友列表数据
 */
@JsonObject
public class InviteFriendData {

    /**
     * Null when the field is absent or not an array.
     */
    @JsonField(name = "invite_list")
    public List<InviteListBean> inviteList;

    @JsonObject
    public static class InviteListBean {
        @JsonField(name = "user_detail")
        public UserDetailBean userDetail;
        @JsonField(name = "invite_time")
        public String inviteTime;

        @JsonObject
        public static class UserDetailBean {
            //	用户昵称
            @JsonField(name = "nick_name")
            public String nickName;
            //	用户头像
            @JsonField(name = "avatar_url")
            public String avatarUrl;

        }
    }

}
