/*
 * Reads and writes SharePlatforms as JSON, using the LoganSquare JsonMapper contract over the
 * Jackson streaming parser and generator. parse walks one JSON object key by key and passes each
 * value to parseField. parseField fills one of eighteen List<String> fields when the value is an
 * array, sets that field to null for any other value, and ignores keys it does not know. serialize
 * writes the same eighteen keys back as string arrays and leaves out lists that are null. The
 * mapper has no fields of its own, so one mapper can handle any number of objects.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class SharePlatforms$$JsonObjectMapper extends JsonMapper<SharePlatforms> {
  /**
   * Returns a new SharePlatforms filled from the object at the parser's position. When that
   * position holds anything other than an object, such as a JSON null or an array, it returns
   * null. Fields whose keys are absent keep their default null.
   */
  @Override
  public SharePlatforms parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so it is simply discarded when the method
    // returns null.
    com.quaronia.common.data.enumerable.SharePlatforms instance = new com.quaronia.common.data.enumerable.SharePlatforms();
    // A parser that has not been advanced yet has no current token, so one step moves it onto the
    // first token. A parser already positioned inside a larger document is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // skipChildren consumes a whole rejected array or object, so the caller's parser ends up past
    // that value. For a scalar it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the name is read, the parser steps onto the value,
    // and parseField consumes it. The loop stops at the END_OBJECT that matches the START_OBJECT
    // checked above.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a known key given an array, parseField leaves the parser on END_ARRAY, so this call
      // does nothing. For an unknown key, or a known key given an object, parseField leaves the
      // container unread, and this skips all of it so the next pass lands on the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Compares fieldName with the eighteen JSON keys using exact, case-sensitive equals. A name that
   * matches none of them, including a null name, leaves the instance untouched.
   */
  @Override
  public void parseField(SharePlatforms instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("ad_detail".equals(fieldName)) {
      // Only a JSON array fills the list. Any other value, whether JSON null, a string, a number
      // or an object, clears the field in the else branch instead.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        // nextToken walks the elements until the array's own END_ARRAY and leaves the parser on
        // that token. For [] the loop body never runs, so the field becomes an empty list, which
        // is distinct from null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // getValueAsString(null) returns the text of strings and also of numbers and booleans,
          // so ["a", 1, true] gives "a", "1", "true". A JSON null element comes back as a null
          // entry in the list.
          String collection1_item_inner = jsonParser.getValueAsString(null);
          collection1.add(collection1_item_inner);
        }
        // A fresh list is built on every call, so a key that appears twice in one object replaces
        // the earlier list rather than adding to it.
        instance.adDetail = collection1;
      } else {
        // For example, "ad_detail": null and "ad_detail": "x" both leave adDetail null,
        // overwriting any list set by an earlier duplicate key.
        instance.adDetail = null;
      }
    } else if ("ad_feed".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection2 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection2_item_inner = jsonParser.getValueAsString(null);
          collection2.add(collection2_item_inner);
        }
        instance.adFeed = collection2;
      } else {
        instance.adFeed = null;
      }
    } else if ("live_create_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection3 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection3_item_inner = jsonParser.getValueAsString(null);
          collection3.add(collection3_item_inner);
        }
        instance.liveCreateMe = collection3;
      } else {
        instance.liveCreateMe = null;
      }
    } else if ("live_end_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection4 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection4_item_inner = jsonParser.getValueAsString(null);
          collection4.add(collection4_item_inner);
        }
        instance.liveEndMe = collection4;
      } else {
        instance.liveEndMe = null;
      }
    } else if ("live_normal_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection5 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection5_item_inner = jsonParser.getValueAsString(null);
          collection5.add(collection5_item_inner);
        }
        instance.liveNormalMe = collection5;
      } else {
        instance.liveNormalMe = null;
      }
    } else if ("live_normal_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection6 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection6_item_inner = jsonParser.getValueAsString(null);
          collection6.add(collection6_item_inner);
        }
        instance.liveNormalOther = collection6;
      } else {
        instance.liveNormalOther = null;
      }
    } else if ("live_pay_all".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection7 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection7_item_inner = jsonParser.getValueAsString(null);
          collection7.add(collection7_item_inner);
        }
        instance.livePayAll = collection7;
      } else {
        instance.livePayAll = null;
      }
    } else if ("live_replay_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection8 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection8_item_inner = jsonParser.getValueAsString(null);
          collection8.add(collection8_item_inner);
        }
        instance.liveReplayMe = collection8;
      } else {
        instance.liveReplayMe = null;
      }
    } else if ("live_replay_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection9 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection9_item_inner = jsonParser.getValueAsString(null);
          collection9.add(collection9_item_inner);
        }
        instance.liveReplayOther = collection9;
      } else {
        instance.liveReplayOther = null;
      }
    } else if ("photo_normal_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection10 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection10_item_inner = jsonParser.getValueAsString(null);
          collection10.add(collection10_item_inner);
        }
        instance.photoNormalMe = collection10;
      } else {
        instance.photoNormalMe = null;
      }
    } else if ("photo_normal_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection11 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection11_item_inner = jsonParser.getValueAsString(null);
          collection11.add(collection11_item_inner);
        }
        instance.photoNormalOther = collection11;
      } else {
        instance.photoNormalOther = null;
      }
    } else if ("profile_detail".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection12 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection12_item_inner = jsonParser.getValueAsString(null);
          collection12.add(collection12_item_inner);
        }
        instance.profileDetail = collection12;
      } else {
        instance.profileDetail = null;
      }
    } else if ("sticker_detail".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection13 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection13_item_inner = jsonParser.getValueAsString(null);
          collection13.add(collection13_item_inner);
        }
        instance.stickerDetail = collection13;
      } else {
        instance.stickerDetail = null;
      }
    } else if ("story_detail_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection14 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection14_item_inner = jsonParser.getValueAsString(null);
          collection14.add(collection14_item_inner);
        }
        instance.storyDetailMe = collection14;
      } else {
        instance.storyDetailMe = null;
      }
    } else if ("story_detail_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection15 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection15_item_inner = jsonParser.getValueAsString(null);
          collection15.add(collection15_item_inner);
        }
        instance.storyDetailOther = collection15;
      } else {
        instance.storyDetailOther = null;
      }
    } else if ("tag_detail".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection16 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection16_item_inner = jsonParser.getValueAsString(null);
          collection16.add(collection16_item_inner);
        }
        instance.tagDetail = collection16;
      } else {
        instance.tagDetail = null;
      }
    } else if ("video_normal_me".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection17 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection17_item_inner = jsonParser.getValueAsString(null);
          collection17.add(collection17_item_inner);
        }
        instance.videoNormalMe = collection17;
      } else {
        instance.videoNormalMe = null;
      }
    } else if ("video_normal_other".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection18 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String collection18_item_inner = jsonParser.getValueAsString(null);
          collection18.add(collection18_item_inner);
        }
        instance.videoNormalOther = collection18;
      } else {
        instance.videoNormalOther = null;
      }
    }
  }

  /**
   * Writes the lists in alphabetical key order, the same order parseField tests them in. When
   * writeStartAndEnd is false, only the key/value pairs are emitted, so a caller can place them
   * inside an object it has already opened and will close itself.
   */
  @Override
  public void serialize(SharePlatforms object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list writes no key at all, so parsing the output back leaves that field null too. An
    // empty list is written as [] and parses back as an empty list.
    java.util.List<String> lslist = object.adDetail;
    if (lslist != null) {
      jsonGenerator.writeFieldName("ad_detail");
      jsonGenerator.writeStartArray();

      for (String lslist_item : lslist) {
        // Null entries are dropped rather than written as JSON null. For example, ["a", null, "b"]
        // is written as ["a","b"], so the list comes back shorter and later entries move to lower
        // indexes.
        if (lslist_item != null) {
          jsonGenerator.writeString(lslist_item);
        }
      }

      // The array is closed even when every entry was skipped, so [null, null] is written as [].
      jsonGenerator.writeEndArray();
    }

    // Every later list repeats the same steps: a null check, the key, the array, a per-entry null
    // filter and the close. Only the key and the field change.
    java.util.List<String> lslist2 = object.adFeed;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("ad_feed");
      jsonGenerator.writeStartArray();

      for (String lslist2_item : lslist2) {
        if (lslist2_item != null) {
          jsonGenerator.writeString(lslist2_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist3 = object.liveCreateMe;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("live_create_me");
      jsonGenerator.writeStartArray();

      for (String lslist3_item : lslist3) {
        if (lslist3_item != null) {
          jsonGenerator.writeString(lslist3_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist4 = object.liveEndMe;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("live_end_me");
      jsonGenerator.writeStartArray();

      for (String lslist4_item : lslist4) {
        if (lslist4_item != null) {
          jsonGenerator.writeString(lslist4_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist5 = object.liveNormalMe;
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("live_normal_me");
      jsonGenerator.writeStartArray();

      for (String lslist5_item : lslist5) {
        if (lslist5_item != null) {
          jsonGenerator.writeString(lslist5_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist6 = object.liveNormalOther;
    if (lslist6 != null) {
      jsonGenerator.writeFieldName("live_normal_other");
      jsonGenerator.writeStartArray();

      for (String lslist6_item : lslist6) {
        if (lslist6_item != null) {
          jsonGenerator.writeString(lslist6_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist7 = object.livePayAll;
    if (lslist7 != null) {
      jsonGenerator.writeFieldName("live_pay_all");
      jsonGenerator.writeStartArray();

      for (String lslist7_item : lslist7) {
        if (lslist7_item != null) {
          jsonGenerator.writeString(lslist7_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist8 = object.liveReplayMe;
    if (lslist8 != null) {
      jsonGenerator.writeFieldName("live_replay_me");
      jsonGenerator.writeStartArray();

      for (String lslist8_item : lslist8) {
        if (lslist8_item != null) {
          jsonGenerator.writeString(lslist8_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist9 = object.liveReplayOther;
    if (lslist9 != null) {
      jsonGenerator.writeFieldName("live_replay_other");
      jsonGenerator.writeStartArray();

      for (String lslist9_item : lslist9) {
        if (lslist9_item != null) {
          jsonGenerator.writeString(lslist9_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist10 = object.photoNormalMe;
    if (lslist10 != null) {
      jsonGenerator.writeFieldName("photo_normal_me");
      jsonGenerator.writeStartArray();

      for (String lslist10_item : lslist10) {
        if (lslist10_item != null) {
          jsonGenerator.writeString(lslist10_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist11 = object.photoNormalOther;
    if (lslist11 != null) {
      jsonGenerator.writeFieldName("photo_normal_other");
      jsonGenerator.writeStartArray();

      for (String lslist11_item : lslist11) {
        if (lslist11_item != null) {
          jsonGenerator.writeString(lslist11_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist12 = object.profileDetail;
    if (lslist12 != null) {
      jsonGenerator.writeFieldName("profile_detail");
      jsonGenerator.writeStartArray();

      for (String lslist12_item : lslist12) {
        if (lslist12_item != null) {
          jsonGenerator.writeString(lslist12_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist13 = object.stickerDetail;
    if (lslist13 != null) {
      jsonGenerator.writeFieldName("sticker_detail");
      jsonGenerator.writeStartArray();

      for (String lslist13_item : lslist13) {
        if (lslist13_item != null) {
          jsonGenerator.writeString(lslist13_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist14 = object.storyDetailMe;
    if (lslist14 != null) {
      jsonGenerator.writeFieldName("story_detail_me");
      jsonGenerator.writeStartArray();

      for (String lslist14_item : lslist14) {
        if (lslist14_item != null) {
          jsonGenerator.writeString(lslist14_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist15 = object.storyDetailOther;
    if (lslist15 != null) {
      jsonGenerator.writeFieldName("story_detail_other");
      jsonGenerator.writeStartArray();

      for (String lslist15_item : lslist15) {
        if (lslist15_item != null) {
          jsonGenerator.writeString(lslist15_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist16 = object.tagDetail;
    if (lslist16 != null) {
      jsonGenerator.writeFieldName("tag_detail");
      jsonGenerator.writeStartArray();

      for (String lslist16_item : lslist16) {
        if (lslist16_item != null) {
          jsonGenerator.writeString(lslist16_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.List<String> lslist17 = object.videoNormalMe;
    if (lslist17 != null) {
      jsonGenerator.writeFieldName("video_normal_me");
      jsonGenerator.writeStartArray();

      for (String lslist17_item : lslist17) {
        if (lslist17_item != null) {
          jsonGenerator.writeString(lslist17_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // videoNormalOther is written last. A new field needs both a branch in parseField and a block
    // here using the same key. Otherwise it would only be read or only be written.
    java.util.List<String> lslist18 = object.videoNormalOther;
    if (lslist18 != null) {
      jsonGenerator.writeFieldName("video_normal_other");
      jsonGenerator.writeStartArray();

      for (String lslist18_item : lslist18) {
        if (lslist18_item != null) {
          jsonGenerator.writeString(lslist18_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Closes the object only when this call opened it. With the flag false, the enclosing object
    // is left open for the caller to close.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
