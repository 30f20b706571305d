package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Handles tag_id, tag_type and tag_name. These keys must stay in step with the JsonField names on
 * HotTagInfo.
 */
public final class HotTagInfo$$JsonObjectMapper extends JsonMapper<HotTagInfo> {

    @Override
    public final HotTagInfo parse(JsonParser jsonparser)
            throws IOException {
        HotTagInfo hottaginfo = new HotTagInfo();
        if(jsonparser.d() == null) {
            jsonparser.a();
        }
        // Any value that is not a JSON object gives null instead of an empty HotTagInfo.
        if(jsonparser.d() != JsonToken.START_OBJECT) {
            jsonparser.b();
            return null;
        }
        for(; jsonparser.a() != JsonToken.END_OBJECT; jsonparser.b()) {
            String s = jsonparser.e();
            jsonparser.a();
            parseField(hottaginfo, s, jsonparser);
        }

        return hottaginfo;
    }

    @Override
    public final void parseField(HotTagInfo hottaginfo, String s, JsonParser jsonparser)
            throws IOException {
        // Keys not listed here are skipped, so extra fields in the input do not fail the parse.
        if("tag_id".equals(s)) {
            hottaginfo.tagId = jsonparser.a((String) null);
        } else if("tag_name".equals(s)) {
            hottaginfo.tagName = jsonparser.a((String) null);
        } else if("tag_type".equals(s)) {
            hottaginfo.tagType = jsonparser.a((String) null);
        }
    }

    @Override
    public final void serialize(HotTagInfo hottaginfo, JsonGenerator jsongenerator, boolean flag)
            throws IOException {
        // When flag is false, only the fields are written, and the caller must supply the
        // enclosing object.
        if(flag) {
            jsongenerator.c();
        }
        // Null strings are left out rather than written as JSON null.
        if(hottaginfo.tagId != null) {
            jsongenerator.a("tag_id", hottaginfo.tagId);
        }
        if(hottaginfo.tagName != null) {
            jsongenerator.a("tag_name", hottaginfo.tagName);
        }
        if(hottaginfo.tagType != null) {
            jsongenerator.a("tag_type", hottaginfo.tagType);
        }
        if(flag) {
            jsongenerator.d();
        }
    }
}
