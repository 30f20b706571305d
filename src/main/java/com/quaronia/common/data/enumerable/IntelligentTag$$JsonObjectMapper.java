/*
 * Maps IntelligentTag to and from JSON. parse walks one object and passes each key to parseField,
 * which fills the matching field and ignores unknown keys. serialize writes the fields in
 * alphabetical key order. is_personal goes through one shared BooleanConverter in both directions
 * instead of a plain boolean read or write, and the JSON key icon_pic feeds the field intelligPic.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import unnamed.BooleanConverter;

public final class IntelligentTag$$JsonObjectMapper extends JsonMapper<IntelligentTag> {
    /**
     * Static, so one converter instance is shared by every parse and serialize call of this
     * mapper.
     */
    protected static final BooleanConverter booleanConverter = new BooleanConverter();
    
    @Override
    public final IntelligentTag parse(JsonParser jsonparser)
        throws IOException
    {
        IntelligentTag intelligenttag = new IntelligentTag();
        if(jsonparser.getCurrentToken() == null)
            jsonparser.nextToken();
        // Non-object input, including a JSON null, is skipped and yields null instead of an empty
        // tag.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT)
        {
            jsonparser.skipChildren();
            return null;
        }
        // skipChildren after each field steps over a nested object or array left unread under an
        // unknown key; after a scalar it does nothing.
        for(; jsonparser.nextToken() != JsonToken.END_OBJECT; jsonparser.skipChildren())
        {
            String s1 = jsonparser.getCurrentName();
            jsonparser.nextToken();
            parseField(intelligenttag, s1, jsonparser);
        }

        return intelligenttag;
    }

    @Override
    public final void parseField(IntelligentTag intelligenttag, String s1, JsonParser jsonparser)
        throws IOException
    {
        // Keys are compared case-sensitively, and a key that never appears leaves its field at the
        // IntelligentTag default (null, false or 0). show_num uses getValueAsInt, so "12" reads as
        // 12 while a JSON null or "abc" reads as 0.
        if("desc".equals(s1))
            intelligenttag.desc = jsonparser.getValueAsString((String) null);
        else if("icon_pic".equals(s1))
            intelligenttag.intelligPic = jsonparser.getValueAsString((String) null);
        else if("is_personal".equals(s1))
            intelligenttag.isPersonal = booleanConverter.parse(jsonparser).booleanValue();
        else
        if("name".equals(s1))
            intelligenttag.name = jsonparser.getValueAsString((String) null);
        else
        if("sense".equals(s1))
            intelligenttag.sense = jsonparser.getValueAsString((String) null);
        else
        if("show_num".equals(s1))
            intelligenttag.show_num = jsonparser.getValueAsInt();
        else
        if("tag_id".equals(s1))
            intelligenttag.tagId = jsonparser.getValueAsString((String) null);
        else
        if("tag_type".equals(s1))
            intelligenttag.tagType = jsonparser.getValueAsString((String) null);
    }

    @Override
    public final void serialize(IntelligentTag intelligenttag, JsonGenerator jsongenerator, boolean flag)
        throws IOException
    {
        // With flag false the fields go into an object the caller has already opened.
        if(flag)
            jsongenerator.writeStartObject();
        if(intelligenttag.desc != null)
            jsongenerator.writeStringField("desc", intelligenttag.desc);
        if(intelligenttag.intelligPic != null)
            jsongenerator.writeStringField("icon_pic", intelligenttag.intelligPic);
        // is_personal is always written, even when false, since a primitive has no null to skip;
        // the key and true are passed so the converter writes the field name along with the value.
        booleanConverter.serialize(Boolean.valueOf(intelligenttag.isPersonal), "is_personal", true, jsongenerator);
        if(intelligenttag.name != null)
            jsongenerator.writeStringField("name", intelligenttag.name);
        if(intelligenttag.sense != null)
            jsongenerator.writeStringField("sense", intelligenttag.sense);
        // show_num is always written, so an unset count appears as 0 in the output.
        jsongenerator.writeNumberField("show_num", intelligenttag.show_num);
        if(intelligenttag.tagId != null)
            jsongenerator.writeStringField("tag_id", intelligenttag.tagId);
        if(intelligenttag.tagType != null)
            jsongenerator.writeStringField("tag_type", intelligenttag.tagType);
        if(flag)
            jsongenerator.writeEndObject();
    }
}
