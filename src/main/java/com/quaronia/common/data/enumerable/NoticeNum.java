/*
 * Groups notice counts in Pojo: ten int counters, a first-live-income flag and the latest follower
 * string, each bound to a JSON key.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanConverter;

public final class NoticeNum {
    @JsonObject
    public static class Pojo {

        @JsonField(name = "zan_num")
        public int zanNum;
        @JsonField(name = "comments_num")
        public int commentsNum;
        @JsonField(name = "sectrade_num")
        public int sectradeNum;
        @JsonField(name = "other2_num")
        public int other2Num;
        @JsonField(name = "msg_num")
        public int msgNum;
        @JsonField(name = "chat_num")
        public int chatNum;
        @JsonField(name = "follow_num")
        public int followNum;
        @JsonField(name = "notice_num")
        public int noticeNum;
        @JsonField(name = "system_num")
        public int systemNum;
        /**
         * Converted through BooleanConverter instead of as a plain JSON boolean.
         */
        @JsonField(name = "is_first_live_income", typeConverter = BooleanConverter.class)
        public boolean isFirstLiveIncome;
        @JsonField(name = "latest_follower")
        public String latestFollower;
        /**
         * An int like the counters, so it reads as 0 when follow_show is absent.
         */
        @JsonField(name = "follow_show")
        public int followShow;
    }
}
