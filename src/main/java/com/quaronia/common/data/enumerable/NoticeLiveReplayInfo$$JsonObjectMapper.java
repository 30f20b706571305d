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
        if(jsonparser.d() == null)
            jsonparser.a();
        // Input that is not an object gives null rather than an empty replay record.
        if(jsonparser.d() != JsonToken.START_OBJECT)
        {
            jsonparser.b();
            return null;
        }
        for(; jsonparser.a() != JsonToken.END_OBJECT; jsonparser.b())
        {
            String s = jsonparser.e();
            jsonparser.a();
            parseField(noticeliveplaybackinfo, s, jsonparser);
        }

        return noticeliveplaybackinfo;
    }

    @Override
    public final void parseField(NoticeLiveReplayInfo noticeliveplaybackinfo, String s, JsonParser jsonparser)
        throws IOException
    {
        // Only id, playback_url and pic_210_url are recognised. Other keys are skipped.
        if("id".equals(s))
            noticeliveplaybackinfo.replayId = jsonparser.n();
        else
        if("playback_url".equals(s))
            noticeliveplaybackinfo.playbackUrl = jsonparser.a((String) null);
        else
        if("pic_210_url".equals(s))
            noticeliveplaybackinfo.pic210Url = jsonparser.a((String) null);
    }

    @Override
    public final void serialize(NoticeLiveReplayInfo noticeliveplaybackinfo, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        // When flag is false, only the fields are emitted, and the caller supplies the surrounding
        // object.
        if(flag)
            jsongenerator.c();
        // The long id is always written, so a missing id goes out as 0.
        jsongenerator.a("id", noticeliveplaybackinfo.replayId);
        if(noticeliveplaybackinfo.playbackUrl != null)
            jsongenerator.a("playback_url", noticeliveplaybackinfo.playbackUrl);
        if(noticeliveplaybackinfo.pic210Url != null)
            jsongenerator.a("pic_210_url", noticeliveplaybackinfo.pic210Url);
        if(flag)
            jsongenerator.d();
    }
}
