package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import unnamed.BooleanConverter;

public final class NoticeNum$Pojo$$JsonObjectMapper
    extends JsonMapper<NoticeNum.Pojo>
{
    /**
     * Shared converter for is_first_live_income, used on both the parse path and the serialize
     * path.
     */
    protected static final BooleanConverter booleanConverter = new BooleanConverter();
    
    @Override
    public final NoticeNum.Pojo parse(JsonParser jsonparser)
        throws IOException
    {
        NoticeNum.Pojo pojo = new NoticeNum.Pojo();
        if(jsonparser.d() == null)
            jsonparser.a();
        // Anything other than an object gives null, so callers must handle a null Pojo.
        if(jsonparser.d() != JsonToken.START_OBJECT)
        {
            jsonparser.b();
            return null;
        }
        for(; jsonparser.a() != JsonToken.END_OBJECT; jsonparser.b())
        {
            String s = jsonparser.e();
            jsonparser.a();
            parseField(pojo, s, jsonparser);
        }

        return pojo;
    }

    @Override
    public final void parseField(NoticeNum.Pojo pojo, String s, JsonParser jsonparser)
        throws IOException
    {
        // Keys are tested in alphabetical order, and unknown keys fall through unread. Unboxing
        // the converter result assumes it never returns null.
        if("chat_num".equals(s))
            pojo.chatNum = jsonparser.m();
        else
        if("comments_num".equals(s))
            pojo.commentsNum = jsonparser.m();
        else
        if("follow_num".equals(s))
            pojo.followNum = jsonparser.m();
        else
        if("follow_show".equals(s))
            pojo.followShow = jsonparser.m();
        else
        if("is_first_live_income".equals(s))
            pojo.isFirstLiveIncome = ((Boolean)booleanConverter.parse(jsonparser)).booleanValue();
        else
        if("latest_follower".equals(s))
            pojo.latestFollower = jsonparser.a((String) null);
        else
        if("msg_num".equals(s))
            pojo.msgNum = jsonparser.m();
        else
        if("notice_num".equals(s))
            pojo.noticeNum = jsonparser.m();
        else
        if("other2_num".equals(s))
            pojo.other2Num = jsonparser.m();
        else
        if("sectrade_num".equals(s))
            pojo.sectradeNum = jsonparser.m();
        else
        if("system_num".equals(s))
            pojo.systemNum = jsonparser.m();
        else
        if("zan_num".equals(s))
            pojo.zanNum = jsonparser.m();
    }

    @Override
    public final void serialize(NoticeNum.Pojo pojo, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        if(flag)
            jsongenerator.c();
        // All int counters are written unconditionally, so after a round trip a zero count and a
        // missing count look the same.
        jsongenerator.a("chat_num", pojo.chatNum);
        jsongenerator.a("comments_num", pojo.commentsNum);
        jsongenerator.a("follow_num", pojo.followNum);
        jsongenerator.a("follow_show", pojo.followShow);
        // The boolean is always written through the converter, false included.
        booleanConverter.serialize(Boolean.valueOf(pojo.isFirstLiveIncome), "is_first_live_income", true, jsongenerator);
        // latest_follower is the only field left out when null.
        if(pojo.latestFollower != null)
            jsongenerator.a("latest_follower", pojo.latestFollower);
        jsongenerator.a("msg_num", pojo.msgNum);
        jsongenerator.a("notice_num", pojo.noticeNum);
        jsongenerator.a("other2_num", pojo.other2Num);
        jsongenerator.a("sectrade_num", pojo.sectradeNum);
        jsongenerator.a("system_num", pojo.systemNum);
        jsongenerator.a("zan_num", pojo.zanNum);
        if(flag)
            jsongenerator.d();
    }
}
