/*
 * Converts HotTagInfo to and from JSON with a streaming Jackson parser and generator, keyed by
 * tag_id, tag_name and tag_type. parse places the parser on an object and hands each key, with the
 * parser on its value, to parseField. parseField sets the matching string field and ignores any
 * other key. serialize writes the three strings back and leaves out any that are null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HotTagInfo$$JsonObjectMapper extends JsonMapper<HotTagInfo> {

    @Override
    public final HotTagInfo parse(JsonParser jsonparser)
            throws IOException {
        HotTagInfo hottaginfo = new HotTagInfo();
        // A new parser has no current token yet, so one step moves it onto the first token; a
        // parser already placed by a caller is left where it is.
        if(jsonparser.getCurrentToken() == null) {
            jsonparser.nextToken();
        }
        // Anything other than an object, such as an array or a JSON null, is skipped whole and
        // gives null rather than an empty HotTagInfo.
        if(jsonparser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonparser.skipChildren();
            return null;
        }
        // After each field, skipChildren passes over an object or array value that parseField did
        // not consume, so nested values under unknown keys cannot derail the loop; on a scalar
        // value it does nothing.
        for(; jsonparser.nextToken() != JsonToken.END_OBJECT; jsonparser.skipChildren()) {
            String s = jsonparser.getCurrentName();
            jsonparser.nextToken();
            parseField(hottaginfo, s, jsonparser);
        }

        return hottaginfo;
    }

    @Override
    public final void parseField(HotTagInfo hottaginfo, String s, JsonParser jsonparser)
            throws IOException {
        if("tag_id".equals(s)) {
            hottaginfo.tagId = jsonparser.getValueAsString((String) null);
        } else if("tag_name".equals(s)) {
            hottaginfo.tagName = jsonparser.getValueAsString((String) null);
        } else if("tag_type".equals(s)) {
            hottaginfo.tagType = jsonparser.getValueAsString((String) null);
        }
    }

    @Override
    public final void serialize(HotTagInfo hottaginfo, JsonGenerator jsongenerator, boolean flag)
            throws IOException {
        // flag is true when writing a standalone object; false lets a caller write these fields
        // into an object it has already opened.
        if(flag) {
            jsongenerator.writeStartObject();
        }
        if(hottaginfo.tagId != null) {
            jsongenerator.writeStringField("tag_id", hottaginfo.tagId);
        }
        if(hottaginfo.tagName != null) {
            jsongenerator.writeStringField("tag_name", hottaginfo.tagName);
        }
        if(hottaginfo.tagType != null) {
            jsongenerator.writeStringField("tag_type", hottaginfo.tagType);
        }
        if(flag) {
            jsongenerator.writeEndObject();
        }
    }
}
