package com.quaronia.gokudeli.activities.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 获取用户邀请码数据
 */
@JsonObject
public class InviteCodeData {

    //邀请码
    @JsonField(name = "invite_code")
    public String inviteCode;
    //邀请二维码
    @JsonField(name = "invite_qrcode")
    public String inviteQrcode;

}
