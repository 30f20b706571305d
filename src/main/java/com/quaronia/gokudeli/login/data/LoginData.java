/*
 * Describes the login response for LoganSquare: a top-level "session" object whose keys map onto
 * SessionBean's string fields through the two mapper classes in this package.
 */
package com.quaronia.gokudeli.login.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LoginData {
    @JsonField(name = "session")
    public SessionBean session;
    @JsonObject
    public static class SessionBean {
        @JsonField(name = "token")
        public String token;
        @JsonField(name = "user_id")
        public String userId;
        @JsonField(name = "platform")
        public String platform;
        @JsonField(name = "nick_name")
        public String nickName;
        @JsonField(name = "avatar_url")
        public String avatarUrl;

        /**
         * Kept as a string like the other fields, so a numeric or boolean value in the response
         * arrives as its text.
         */
        @JsonField(name = "first_login")
        public String firstLogin;
        @JsonField(name = "have_cash_coupon")
        public String haveCashCoupon;
    }
}
