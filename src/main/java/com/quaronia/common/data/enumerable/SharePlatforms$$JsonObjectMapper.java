/*
 * Converts SharePlatforms to and from JSON for LoganSquare, where each of seventeen keys holds an
 * array of strings. parse walks the top-level object and passes each key to parseField. parseField
 * matches the key, then either copies the array into a new ArrayList or sets the field to null,
 * and ignores unknown keys. serialize writes each non-null list under its key as a string array
 * and leaves out null lists and null elements. Its writeStartAndEnd flag decides whether it also
 * opens and closes the surrounding object.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SharePlatforms$$JsonObjectMapper extends JsonMapper<SharePlatforms> {
  @Override
  public SharePlatforms parse(JsonParser jsonParser) throws IOException {
    SharePlatforms instance = new SharePlatforms();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that does not start with an object, such as a top-level array or null, is skipped and
    // produces null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a key, and the loop ends at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the key to its value, which is the token parseField inspects.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value was an object, or parseField did not read it, this skips past it so the next
      // key is read correctly. After an array has been consumed, the current token is END_ARRAY
      // and nothing is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SharePlatforms instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are compared exactly. A repeated key overwrites the earlier list, and an unrecognised
    // key leaves every field untouched.
    if ("ad_detail".equals(fieldName)) {
      // Only an array fills the list; a null, string or object value sets adDetail to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        // Reads elements until the closing bracket. getValueAsString turns a JSON null into a null
        // entry and a number such as 5 into "5".
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;

          item1 = jsonParser.getValueAsString((String) null);

          collection1.add(item1);
        }
        // A new list is assigned on each parse, so the field never shares a list with an earlier
        // parse.
        instance.adDetail = collection1;
      } else {
        // Setting null here means an explicit JSON null erases a list set earlier in the same
        // object.
        instance.adDetail = null;
      }
    } else if ("ad_feed".equals(fieldName)) {
      // ad_feed follows the same rule. An empty array [] gives an empty list, which callers can
      // tell apart from a null field.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item2;

          item2 = jsonParser.getValueAsString((String) null);

          collection2.add(item2);
        }
        instance.adFeed = collection2;
      } else {
        instance.adFeed = null;
      }
    } else if ("live_create_me".equals(fieldName)) {
      // live_create_me is filled the same way, and each element keeps its position, so ["a","b"]
      // becomes a list of a then b.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item3;

          item3 = jsonParser.getValueAsString((String) null);

          collection3.add(item3);
        }
        instance.liveCreateMe = collection3;
      } else {
        instance.liveCreateMe = null;
      }
    } else if ("live_end_me".equals(fieldName)) {
      // For live_end_me, a non-array value such as "x" sets the field to null instead of wrapping
      // it in a one-element list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection4 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item4;

          item4 = jsonParser.getValueAsString((String) null);

          collection4.add(item4);
        }
        instance.liveEndMe = collection4;
      } else {
        instance.liveEndMe = null;
      }
    } else if ("live_normal_me".equals(fieldName)) {
      // live_normal_me builds its own list. Each branch handles one key only, so a non-array value
      // here leaves the other fields as they were.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection5 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item5;

          item5 = jsonParser.getValueAsString((String) null);

          collection5.add(item5);
        }
        instance.liveNormalMe = collection5;
      } else {
        instance.liveNormalMe = null;
      }
    } else if ("live_normal_other".equals(fieldName)) {
      // live_normal_other keeps null entries for JSON nulls, e.g. ["a",null] gives two elements,
      // the second one null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection6 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item6;

          item6 = jsonParser.getValueAsString((String) null);

          collection6.add(item6);
        }
        instance.liveNormalOther = collection6;
      } else {
        instance.liveNormalOther = null;
      }
    } else if ("live_replay_me".equals(fieldName)) {
      // Each key can match at most one branch, so the order of these checks does not change the
      // result.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection7 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item7;

          item7 = jsonParser.getValueAsString((String) null);

          collection7.add(item7);
        }
        instance.liveReplayMe = collection7;
      } else {
        instance.liveReplayMe = null;
      }
    } else if ("live_replay_other".equals(fieldName)) {
      // live_replay_other is read like the others. Its field stays null, as a new SharePlatforms
      // has it, when the key never appears.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection8 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item8;

          item8 = jsonParser.getValueAsString((String) null);

          collection8.add(item8);
        }
        instance.liveReplayOther = collection8;
      } else {
        instance.liveReplayOther = null;
      }
    } else if ("photo_normal_me".equals(fieldName)) {
      // For photo_normal_me, an element that is a boolean such as true is stored as the string
      // "true".
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection9 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item9;

          item9 = jsonParser.getValueAsString((String) null);

          collection9.add(item9);
        }
        instance.photoNormalMe = collection9;
      } else {
        instance.photoNormalMe = null;
      }
    } else if ("photo_normal_other".equals(fieldName)) {
      // photo_normal_other fills photoNormalOther. Nothing is trimmed or deduplicated, so
      // ["a","a"] keeps both entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection10 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item10;

          item10 = jsonParser.getValueAsString((String) null);

          collection10.add(item10);
        }
        instance.photoNormalOther = collection10;
      } else {
        instance.photoNormalOther = null;
      }
    } else if ("profile_detail".equals(fieldName)) {
      // profile_detail fills profileDetail under the same array-or-null rule.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection11 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item11;

          item11 = jsonParser.getValueAsString((String) null);

          collection11.add(item11);
        }
        instance.profileDetail = collection11;
      } else {
        instance.profileDetail = null;
      }
    } else if ("sticker_detail".equals(fieldName)) {
      // sticker_detail fills stickerDetail with an ArrayList, so the stored list can be changed
      // afterwards.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection12 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item12;

          item12 = jsonParser.getValueAsString((String) null);

          collection12.add(item12);
        }
        instance.stickerDetail = collection12;
      } else {
        instance.stickerDetail = null;
      }
    } else if ("story_detail_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection13 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item13;

          item13 = jsonParser.getValueAsString((String) null);

          collection13.add(item13);
        }
        instance.storyDetailMe = collection13;
      } else {
        instance.storyDetailMe = null;
      }
    } else if ("story_detail_other".equals(fieldName)) {
      // story_detail_other fills storyDetailOther. When parseField is called directly on an
      // existing instance, a key that is absent leaves the value already set on that field
      // untouched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection14 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item14;

          item14 = jsonParser.getValueAsString((String) null);

          collection14.add(item14);
        }
        instance.storyDetailOther = collection14;
      } else {
        instance.storyDetailOther = null;
      }
    } else if ("tag_detail".equals(fieldName)) {
      // tag_detail fills tagDetail under the same array-or-null rule.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection15 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item15;

          item15 = jsonParser.getValueAsString((String) null);

          collection15.add(item15);
        }
        instance.tagDetail = collection15;
      } else {
        instance.tagDetail = null;
      }
    } else if ("video_normal_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection16 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item16;

          item16 = jsonParser.getValueAsString((String) null);

          collection16.add(item16);
        }
        instance.videoNormalMe = collection16;
      } else {
        instance.videoNormalMe = null;
      }
    } else if ("video_normal_other".equals(fieldName)) {
      // video_normal_other is the last recognised key; any other name passes through every branch
      // unmatched.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection17 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item17;

          item17 = jsonParser.getValueAsString((String) null);

          collection17.add(item17);
        }
        instance.videoNormalOther = collection17;
      } else {
        instance.videoNormalOther = null;
      }
    }
  }

  @Override
  public void serialize(SharePlatforms object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can place them inside
    // an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Each list is read into a local once and used for both the null check and the loop.
    List<String> lcadDetail = object.adDetail;
    // A null list omits the key entirely, so parsing the output leaves that field null again.
    if (lcadDetail != null) {
      jsonGenerator.writeFieldName("ad_detail");
      jsonGenerator.writeStartArray();
      for (String lcadDetailElement : lcadDetail) {
                // Null elements are dropped: ["a", null, "b"] is written as ["a","b"], so a round
                // trip can shorten a list.
                if (lcadDetailElement != null) {
          jsonGenerator.writeString(lcadDetailElement);
        }
      }
      // The array is closed even when every element was skipped, giving [] for a list that holds
      // only nulls.
      jsonGenerator.writeEndArray();
    }

    // Keys are written in the same alphabetical order that parseField checks them.
    List<String> lcadFeed = object.adFeed;
    if (lcadFeed != null) {
      jsonGenerator.writeFieldName("ad_feed");
      jsonGenerator.writeStartArray();
      for (String lcadFeedElement : lcadFeed) {
                if (lcadFeedElement != null) {
          jsonGenerator.writeString(lcadFeedElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lcliveCreateMe = object.liveCreateMe;
    if (lcliveCreateMe != null) {
      jsonGenerator.writeFieldName("live_create_me");
      jsonGenerator.writeStartArray();
      for (String lcliveCreateMeElement : lcliveCreateMe) {
                if (lcliveCreateMeElement != null) {
          jsonGenerator.writeString(lcliveCreateMeElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // live_end_me is written only when liveEndMe is non-null, like every list here.
    List<String> lcliveEndMe = object.liveEndMe;
    if (lcliveEndMe != null) {
      jsonGenerator.writeFieldName("live_end_me");
      jsonGenerator.writeStartArray();
      for (String lcliveEndMeElement : lcliveEndMe) {
                if (lcliveEndMeElement != null) {
          jsonGenerator.writeString(lcliveEndMeElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lclivNormalMe = object.liveNormalMe;
    if (lclivNormalMe != null) {
      jsonGenerator.writeFieldName("live_normal_me");
      jsonGenerator.writeStartArray();
      for (String lclivNormalMeElement : lclivNormalMe) {
                if (lclivNormalMeElement != null) {
          jsonGenerator.writeString(lclivNormalMeElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // An empty liveNormalOther list still writes the key, with [] as its value.
    List<String> lclivNormalOther = object.liveNormalOther;
    if (lclivNormalOther != null) {
      jsonGenerator.writeFieldName("live_normal_other");
      jsonGenerator.writeStartArray();
      for (String lclivNormalOtherElement : lclivNormalOther) {
                if (lclivNormalOtherElement != null) {
          jsonGenerator.writeString(lclivNormalOtherElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lclivReplayMe = object.liveReplayMe;
    if (lclivReplayMe != null) {
      jsonGenerator.writeFieldName("live_replay_me");
      jsonGenerator.writeStartArray();
      for (String lclivReplayMeElement : lclivReplayMe) {
                if (lclivReplayMeElement != null) {
          jsonGenerator.writeString(lclivReplayMeElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // liveReplayOther elements are written as JSON strings in list order.
    List<String> lclivReplayOther = object.liveReplayOther;
    if (lclivReplayOther != null) {
      jsonGenerator.writeFieldName("live_replay_other");
      jsonGenerator.writeStartArray();
      for (String lclivReplayOtherElement : lclivReplayOther) {
                if (lclivReplayOtherElement != null) {
          jsonGenerator.writeString(lclivReplayOtherElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lcphotoNormalMe = object.photoNormalMe;
    if (lcphotoNormalMe != null) {
      jsonGenerator.writeFieldName("photo_normal_me");
      jsonGenerator.writeStartArray();
      for (String lcphotoNormalMeElement : lcphotoNormalMe) {
                if (lcphotoNormalMeElement != null) {
          jsonGenerator.writeString(lcphotoNormalMeElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lcphotoNormalOther = object.photoNormalOther;
    if (lcphotoNormalOther != null) {
      jsonGenerator.writeFieldName("photo_normal_other");
      jsonGenerator.writeStartArray();
      for (String lcphotoNormalOtherElement : lcphotoNormalOther) {
                if (lcphotoNormalOtherElement != null) {
          jsonGenerator.writeString(lcphotoNormalOtherElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lcprofileDetail = object.profileDetail;
    if (lcprofileDetail != null) {
      jsonGenerator.writeFieldName("profile_detail");
      jsonGenerator.writeStartArray();
      for (String lcprofileDetailElement : lcprofileDetail) {
                if (lcprofileDetailElement != null) {
          jsonGenerator.writeString(lcprofileDetailElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // stickerDetail is written under the same key that parseField reads, so the key survives a
    // round trip.
    List<String> lcstickerDetail = object.stickerDetail;
    if (lcstickerDetail != null) {
      jsonGenerator.writeFieldName("sticker_detail");
      jsonGenerator.writeStartArray();
      for (String lcstickerDetailElement : lcstickerDetail) {
                if (lcstickerDetailElement != null) {
          jsonGenerator.writeString(lcstickerDetailElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lcstoryDetailMe = object.storyDetailMe;
    if (lcstoryDetailMe != null) {
      jsonGenerator.writeFieldName("story_detail_me");
      jsonGenerator.writeStartArray();
      for (String lcstoryDetailMeElement : lcstoryDetailMe) {
                if (lcstoryDetailMeElement != null) {
          jsonGenerator.writeString(lcstoryDetailMeElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lcstoryDetailOther = object.storyDetailOther;
    if (lcstoryDetailOther != null) {
      jsonGenerator.writeFieldName("story_detail_other");
      jsonGenerator.writeStartArray();
      for (String lcstoryDetailOtherElement : lcstoryDetailOther) {
                if (lcstoryDetailOtherElement != null) {
          jsonGenerator.writeString(lcstoryDetailOtherElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lctagDetail = object.tagDetail;
    if (lctagDetail != null) {
      jsonGenerator.writeFieldName("tag_detail");
      jsonGenerator.writeStartArray();
      for (String lctagDetailElement : lctagDetail) {
                if (lctagDetailElement != null) {
          jsonGenerator.writeString(lctagDetailElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // videoNormalMe follows the same null and element rules as every list above.
    List<String> lcvideoNormalMe = object.videoNormalMe;
    if (lcvideoNormalMe != null) {
      jsonGenerator.writeFieldName("video_normal_me");
      jsonGenerator.writeStartArray();
      for (String lcvideoNormalMeElement : lcvideoNormalMe) {
                if (lcvideoNormalMeElement != null) {
          jsonGenerator.writeString(lcvideoNormalMeElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<String> lcvideoNormalOther = object.videoNormalOther;
    if (lcvideoNormalOther != null) {
      jsonGenerator.writeFieldName("video_normal_other");
      jsonGenerator.writeStartArray();
      for (String lcvideoNormalOtherElement : lcvideoNormalOther) {
                if (lcvideoNormalOtherElement != null) {
          jsonGenerator.writeString(lcvideoNormalOtherElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Closes the object only when this call opened it, so start and end stay balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
