/*
 * Converts NoticeText.TextItem, a single text field, to and from JSON; NoticeText's arrays are
 * parsed and written element by element through a mapper for this type.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeText$TextItem$$JsonObjectMapper
    extends JsonMapper<NoticeText.TextItem>
{

    @Override
    public final NoticeText.TextItem parse(JsonParser jsonparser)
        throws IOException
    {
        NoticeText.TextItem textitem = new NoticeText.TextItem();
        if(jsonparser.getCurrentToken() == null)
            jsonparser.nextToken();
        // An element that is not an object, such as a bare string or number in the array, yields
        // null here, which the caller stores as a null list entry.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonparser.skipChildren();
            return null;
        }
        // skipChildren steps over nested values under unknown keys so the loop stays on this
        // object's keys.
        for(; jsonparser.nextToken() != JsonToken.END_OBJECT; jsonparser.skipChildren())
        {
            String s = jsonparser.getCurrentName();
            jsonparser.nextToken();
            parseField(textitem, s, jsonparser);
        }

        return textitem;
    }

    @Override
    public final void parseField(NoticeText.TextItem textitem, String s, JsonParser jsonparser)
        throws IOException
    {
        // Only text is read; every other key is ignored, and a missing text stays null.
        if("text".equals(s))
            textitem.text = jsonparser.getValueAsString((String) null);
    }

    @Override
    public final void serialize(NoticeText.TextItem textitem, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        if(flag)
            jsongenerator.writeStartObject();
        // With a null text and flag true the output is an empty object {}.
        if(textitem.text != null)
            jsongenerator.writeStringField("text", textitem.text);
        if(flag)
            jsongenerator.writeEndObject();
    }
}
