/*
 * Reads and writes the paging block of the response: limit, offset, a next-page string and the
 * list of subjects. parseField handles the scalars directly and builds subjects by calling the
 * SubjectsBean mapper once per array element. serialize mirrors this: it always writes both ints,
 * and writes the string and the list only when they are not null.
 */
package com.quaronia.gokudeli.main.home.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendData$DataBeanX$DataBean$$JsonObjectMapper extends JsonMapper<RecommendData.DataBeanX.DataBean> {
  private static final JsonMapper<RecommendData.DataBeanX.DataBean.SubjectsBean> SUBJECTS_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendData.DataBeanX.DataBean.SubjectsBean.class);

  @Override
  public RecommendData.DataBeanX.DataBean parse(JsonParser jsonParser) throws IOException {
    RecommendData.DataBeanX.DataBean instance = new RecommendData.DataBeanX.DataBean();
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
  public void parseField(RecommendData.DataBeanX.DataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("limit".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as an int, so a non-numeric limit
      // ends up the same as an absent one.
      instance.limit = jsonParser.getValueAsInt();
    } else if ("next_Page".equals(fieldName)) {
      // The key is spelled with a capital P; JSON null or an object value gives null.
      instance.nextPage = jsonParser.getValueAsString((String) null);
    } else if ("offset".equals(fieldName)) {
      instance.offset = jsonParser.getValueAsInt();
    } else if ("subjects".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendData.DataBeanX.DataBean.SubjectsBean> subjectsList = new ArrayList<RecommendData.DataBeanX.DataBean.SubjectsBean>();
        // Each nextToken moves onto the first token of the next element, which the SubjectsBean
        // mapper then consumes. A null element makes that mapper return null, so [{...}, null]
        // yields a two-item list whose second entry is null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecommendData.DataBeanX.DataBean.SubjectsBean subject = SUBJECTS_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          subjectsList.add(subject);
        }
        instance.subjects = subjectsList;
      } else {
        // Any value other than an array, including JSON null, sets subjects to null instead of
        // keeping an earlier value.
        instance.subjects = null;
      }
    }
  }

  @Override
  public void serialize(RecommendData.DataBeanX.DataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // limit and offset are ints, so they are always written, as 0 when never set.
    jsonGenerator.writeNumberField("limit", object.limit);
    if (object.nextPage != null) {
      jsonGenerator.writeStringField("next_Page", object.nextPage);
    }
    jsonGenerator.writeNumberField("offset", object.offset);
    List<RecommendData.DataBeanX.DataBean.SubjectsBean> subjects = object.subjects;
    if (subjects != null) {
      jsonGenerator.writeFieldName("subjects");
      jsonGenerator.writeStartArray();
      for (RecommendData.DataBeanX.DataBean.SubjectsBean subject : subjects) {
        // Null entries are dropped on output, so a parsed [{...}, null] is written back as a
        // one-element array.
        if (subject != null) {
          SUBJECTS_BEAN__JSONOBJECTMAPPER.serialize(subject, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
