/*
 * Converts LinkBtnAdInfo.Pojo to and from JSON, including the free-form ad_info object, which
 * becomes a String-to-String map. parse opens the object and feeds each key to parseField.
 * parseField consumes ad_info itself, token by token, and reads the scalar keys directly.
 * serialize writes the map back as a nested object, then the scalar fields.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class LinkBtnAdInfo$Pojo$$JsonObjectMapper
    extends JsonMapper<LinkBtnAdInfo.Pojo>
{

    @Override
    public final LinkBtnAdInfo.Pojo parse(JsonParser jsonparser)
        throws IOException
    {
        LinkBtnAdInfo.Pojo pojo = new LinkBtnAdInfo.Pojo();
        if(jsonparser.getCurrentToken() == null)
            jsonparser.nextToken();
        // Non-object input is skipped and yields null.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonparser.skipChildren();
            return null;
        }
        // On reaching ad_info the parser ends on the nested END_OBJECT, where skipChildren does
        // nothing, so the next step reaches the following key.
        for(; jsonparser.nextToken() != JsonToken.END_OBJECT; jsonparser.skipChildren())
        {
            String s = jsonparser.getCurrentName();
            jsonparser.nextToken();
            parseField(pojo, s, jsonparser);
        }

        return pojo;
    }

    @Override
    public final void parseField(LinkBtnAdInfo.Pojo pojo, String s, JsonParser jsonparser)
        throws IOException
    {
        // Only an object builds a map; any other value for ad_info, including null, clears the
        // field. Each inner key is read with getText, then the parser steps to its value. A JSON
        // null is stored as a null entry and other scalars as their text, so {"a":1,"b":null}
        // becomes a to "1" and b to null.
        if("ad_info".equals(s))
            if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT)
            {
                pojo.adInfo = null;
            } else
            {
                HashMap hashmap = new HashMap();
                for(; jsonparser.nextToken() != JsonToken.END_OBJECT;)
                {
                    String s1 = jsonparser.getText();
                    jsonparser.nextToken();
                    if(jsonparser.getCurrentToken() == JsonToken.VALUE_NULL)
                        hashmap.put(s1, null);
                    else
                        hashmap.put(s1, jsonparser.getValueAsString((String) null));
                }

                pojo.adInfo = hashmap;
            }
        else
        if("is_advert".equals(s))
            pojo.isAdvert = jsonparser.getValueAsInt();
        else
        if("text".equals(s))
            pojo.text = jsonparser.getValueAsString((String) null);
        else
        if("url".equals(s))
            pojo.url = jsonparser.getValueAsString((String) null);
    }

    @Override
    public final void serialize(LinkBtnAdInfo.Pojo pojo, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        // flag false means the caller has already opened the enclosing object.
        if(flag)
            jsongenerator.writeStartObject();
        // A null map leaves out ad_info entirely, while null values inside it are written as JSON
        // null, so a map read by parseField writes back with the same entries.
        Map map = pojo.adInfo;
        if(map != null)
        {
            jsongenerator.writeFieldName("ad_info");
            jsongenerator.writeStartObject();
            java.util.Map.Entry entry;
            for(Iterator iterator = map.entrySet().iterator(); iterator.hasNext();)
            {
                entry = (java.util.Map.Entry)iterator.next();
                // Keys are written through toString, and each value is cast to String.
                jsongenerator.writeFieldName(entry.getKey().toString());
                if(entry.getValue() != null)
                    jsongenerator.writeString((String)entry.getValue());
                else
                    jsongenerator.writeNull();
            }

            jsongenerator.writeEndObject();
        }
        // is_advert is always written, 0 when unset.
        jsongenerator.writeNumberField("is_advert", pojo.isAdvert);
        if(pojo.text != null)
            jsongenerator.writeStringField("text", pojo.text);
        if(pojo.url != null)
            jsongenerator.writeStringField("url", pojo.url);
        if(flag)
            jsongenerator.writeEndObject();
    }
}
