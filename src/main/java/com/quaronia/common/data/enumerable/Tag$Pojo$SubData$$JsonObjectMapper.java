/*
 * Maps the sub_data object inside tag_info to Tag.Pojo.SubData and back, using the same token walk
 * as the sibling mappers. Its subtype key is stored in the field named type. Tag.fromPojo reads
 * that value to choose between the user, music and custom brand types.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tag$Pojo$SubData$$JsonObjectMapper extends JsonMapper<Tag.Pojo.SubData> {

    @Override
    public final Tag.Pojo.SubData parse(JsonParser jsonParser) throws IOException {
        Tag.Pojo.SubData instance = new Tag.Pojo.SubData();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value returns null, so TagInfo.subData stays null and Tag.fromPojo skips
        // its sub_data step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * A non-numeric did gives 0, and a missing key leaves its field at the default, 0 or null.
     */
    @Override
    public final void parseField(Tag.Pojo.SubData instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("did".equals(fieldName)) {
            instance.did = jsonParser.getValueAsLong();
        } else if ("subtype".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString((String) null);
        }
    }

    /**
     * did is a primitive and is always written. subtype is left out when null, and parse reads its
     * absence back as null.
     */
    @Override
    public final void serialize(Tag.Pojo.SubData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("did", object.did);
        if (object.type != null) {
            jsonGenerator.writeStringField("subtype", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
