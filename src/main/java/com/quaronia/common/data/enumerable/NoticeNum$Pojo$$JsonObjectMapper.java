/*
 * Reads and writes the NoticeNum.Pojo counters as JSON. parse walks one object and hands each key
 * to parseField, which sets the matching int counter, the latest_follower string or the
 * is_first_live_income flag, and ignores other keys. serialize writes every counter and the flag
 * each time, and writes latest_follower only when it is non-null.
 */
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
     * Static, so a single converter serves every call of this mapper.
     */
    protected static final BooleanConverter booleanConverter = new BooleanConverter();
    
    @Override
    public final NoticeNum.Pojo parse(JsonParser jsonparser)
        throws IOException
    {
        NoticeNum.Pojo pojo = new NoticeNum.Pojo();
        if(jsonparser.getCurrentToken() == null)
            jsonparser.nextToken();
        // Non-object input is skipped and yields null rather than a Pojo of zeros.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonparser.skipChildren();
            return null;
        }
        // skipChildren passes over any object or array value under an unknown key; after a scalar
        // it does nothing.
        for(; jsonparser.nextToken() != JsonToken.END_OBJECT; jsonparser.skipChildren())
        {
            String s = jsonparser.getCurrentName();
            jsonparser.nextToken();
            parseField(pojo, s, jsonparser);
        }

        return pojo;
    }

    @Override
    public final void parseField(NoticeNum.Pojo pojo, String s, JsonParser jsonparser)
        throws IOException
    {
        // Each counter uses getValueAsInt, so a numeric string such as "5" becomes 5, while a JSON
        // null or non-numeric text becomes 0. Only the flag goes through the shared
        // BooleanConverter.
        if("chat_num".equals(s))
            pojo.chatNum = jsonparser.getValueAsInt();
        else
        if("comments_num".equals(s))
            pojo.commentsNum = jsonparser.getValueAsInt();
        else
        if("follow_num".equals(s))
            pojo.followNum = jsonparser.getValueAsInt();
        else
        if("follow_show".equals(s))
            pojo.followShow = jsonparser.getValueAsInt();
        else
        if("is_first_live_income".equals(s))
            pojo.isFirstLiveIncome = booleanConverter.parse(jsonparser).booleanValue();
        else
        if("latest_follower".equals(s))
            pojo.latestFollower = jsonparser.getValueAsString((String) null);
        else
        if("msg_num".equals(s))
            pojo.msgNum = jsonparser.getValueAsInt();
        else
        if("notice_num".equals(s))
            pojo.noticeNum = jsonparser.getValueAsInt();
        else
        if("other2_num".equals(s))
            pojo.other2Num = jsonparser.getValueAsInt();
        else
        if("sectrade_num".equals(s))
            pojo.sectradeNum = jsonparser.getValueAsInt();
        else
        if("system_num".equals(s))
            pojo.systemNum = jsonparser.getValueAsInt();
        else
        if("zan_num".equals(s))
            pojo.zanNum = jsonparser.getValueAsInt();
    }

    @Override
    public final void serialize(NoticeNum.Pojo pojo, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        // flag false lets a caller write these fields into an object it has already opened.
        if(flag)
            jsongenerator.writeStartObject();
        // Counters are written unconditionally, so the output always carries all ten int keys,
        // zeros included.
        jsongenerator.writeNumberField("chat_num", pojo.chatNum);
        jsongenerator.writeNumberField("comments_num", pojo.commentsNum);
        jsongenerator.writeNumberField("follow_num", pojo.followNum);
        jsongenerator.writeNumberField("follow_show", pojo.followShow);
        // The flag is always written, false included, with the converter writing its key.
        booleanConverter.serialize(Boolean.valueOf(pojo.isFirstLiveIncome), "is_first_live_income", true, jsongenerator);
        if(pojo.latestFollower != null)
            jsongenerator.writeStringField("latest_follower", pojo.latestFollower);
        jsongenerator.writeNumberField("msg_num", pojo.msgNum);
        jsongenerator.writeNumberField("notice_num", pojo.noticeNum);
        jsongenerator.writeNumberField("other2_num", pojo.other2Num);
        jsongenerator.writeNumberField("sectrade_num", pojo.sectradeNum);
        jsongenerator.writeNumberField("system_num", pojo.systemNum);
        jsongenerator.writeNumberField("zan_num", pojo.zanNum);
        if(flag)
            jsongenerator.writeEndObject();
    }
}
