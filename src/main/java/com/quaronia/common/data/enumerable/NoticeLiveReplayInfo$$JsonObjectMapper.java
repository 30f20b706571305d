/*
 * Converts NoticeLiveReplayInfo to and from JSON, with the key id feeding replayId as a long
 * alongside two string links. parse places the parser on an object and routes each key through
 * parseField, which ignores unknown keys. serialize writes the same three keys back.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeLiveReplayInfo$$JsonObjectMapper
    extends JsonMapper<NoticeLiveReplayInfo>
{

    @Override
    public final NoticeLiveReplayInfo parse(JsonParser jsonparser)
        throws IOException
    {
        NoticeLiveReplayInfo noticeliveplaybackinfo = new NoticeLiveReplayInfo();
        if(jsonparser.getCurrentToken() == null)
            jsonparser.nextToken();
        // Non-object input is skipped and yields null.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonparser.skipChildren();
            return null;
        }
        // skipChildren steps over any nested value under an unknown key before the next key is
        // read.
        for(; jsonparser.nextToken() != JsonToken.END_OBJECT; jsonparser.skipChildren())
        {
            String s = jsonparser.getCurrentName();
            jsonparser.nextToken();
            parseField(noticeliveplaybackinfo, s, jsonparser);
        }

        return noticeliveplaybackinfo;
    }

    @Override
    public final void parseField(NoticeLiveReplayInfo noticeliveplaybackinfo, String s, JsonParser jsonparser)
        throws IOException
    {
        // getValueAsLong returns 0 for a JSON null or text it cannot read as a number, the same as
        // when the id key is absent.
        if("id".equals(s))
            noticeliveplaybackinfo.replayId = jsonparser.getValueAsLong();
        else
        if("playback_url".equals(s))
            noticeliveplaybackinfo.playbackUrl = jsonparser.getValueAsString((String) null);
        else
        if("pic_210_url".equals(s))
            noticeliveplaybackinfo.pic210Url = jsonparser.getValueAsString((String) null);
    }

    @Override
    public final void serialize(NoticeLiveReplayInfo noticeliveplaybackinfo, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        // flag false writes only the fields, into an object the caller already opened.
        if(flag)
            jsongenerator.writeStartObject();
        // id is always written since a long has no null state; the two strings are written only
        // when set.
        jsongenerator.writeNumberField("id", noticeliveplaybackinfo.replayId);
        if(noticeliveplaybackinfo.playbackUrl != null)
            jsongenerator.writeStringField("playback_url", noticeliveplaybackinfo.playbackUrl);
        if(noticeliveplaybackinfo.pic210Url != null)
            jsongenerator.writeStringField("pic_210_url", noticeliveplaybackinfo.pic210Url);
        if(flag)
            jsongenerator.writeEndObject();
    }
}
