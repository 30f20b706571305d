/*
 * Maps the paging block that holds the shop list: two int counters, a next-page string and the
 * "subjects" array, whose elements go to the SubjectsBean mapper. parse loops over keys and
 * parseField fills the matching field. serialize writes the fields back, always writing the two
 * counters and skipping null references.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.DataBean;
import com.quaronia.gokudeli.main.home.data.ShopListData.DataBeanX.DataBean.SubjectsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShopListData$DataBeanX$DataBean$$JsonObjectMapper extends JsonMapper<DataBean> {
  private static final JsonMapper<SubjectsBean> subjectsBeanMapper = LoganSquare.mapperFor(SubjectsBean.class);

  @Override
  public DataBean parse(JsonParser jsonParser) throws IOException {
    DataBean instance = new DataBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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

  @Override
  public void parseField(DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("limit".equals(fieldName)) {
      // getValueAsInt coerces the value: 20 or "20" gives 20, while null or non-numeric text gives
      // 0. A missing key leaves the field at 0.
      instance.limit = jsonParser.getValueAsInt();
    } else if ("next_page".equals(fieldName)) {
      instance.nextPage = jsonParser.getValueAsString((String) null);
    } else if ("offset".equals(fieldName)) {
      instance.offset = jsonParser.getValueAsInt();
    } else if ("subjects".equals(fieldName)) {
      // Anything other than an array, including null or an object, sets subjects to null. The loop
      // in parse then skips an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SubjectsBean> collection1 = new ArrayList<SubjectsBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own start token. A null element comes back as null and
          // is still added, so the list can hold nulls.
          SubjectsBean item1 = subjectsBeanMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.subjects = collection1;
      } else {
        instance.subjects = null;
      }
    }
  }

  @Override
  public void serialize(DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The primitive counters have no null state, so they are always written; a key absent on input
    // comes out as "limit": 0.
    jsonGenerator.writeNumberField("limit", object.limit);

    if (object.nextPage != null) {
      jsonGenerator.writeStringField("next_page", object.nextPage);
    }

    jsonGenerator.writeNumberField("offset", object.offset);

    List<SubjectsBean> lsubjects = object.subjects;
    if (lsubjects != null) {
      jsonGenerator.writeFieldName("subjects");
      jsonGenerator.writeStartArray();

      for (SubjectsBean element1 : lsubjects) {
        // Null entries are dropped, so [{...}, null] read in is written out as a one-element
        // array.
        if (element1 != null) {
          subjectsBeanMapper.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
