/*
 * Maps the share_info object onto SharePojo: share_url, pic_url, price and name as strings and id
 * as a long. parse reads one object's keys through parseField and returns null for a non-object;
 * serialize writes id every time and the strings only when set. fromPojo uses name and share_url
 * as the entry's title and click action.
 */
package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.Pojo.SharePojo;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ChatListData$Pojo$SharePojo$$JsonObjectMapper extends JsonMapper<SharePojo> {
  @Override
  public SharePojo parse(JsonParser jsonParser) throws IOException {
    SharePojo instance = new SharePojo();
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
      // Without this, an unknown key whose value is an array would leave the parser inside that
      // array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SharePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("share_url".equals(fieldName)) {
      instance.shareUrl = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // price stays a string, so a numeric JSON price such as 9.9 is stored as the text "9.9" and
      // written back quoted.
      instance.price = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SharePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String shareUrl = object.shareUrl;
    if (shareUrl != null) {
      jsonGenerator.writeStringField("share_url", shareUrl);
    }
    // id is a primitive and is written even when 0, e.g. when the input had no id key.
    jsonGenerator.writeNumberField("id", object.id);
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.writeStringField("pic_url", picUrl);
    }
    String price = object.price;
    if (price != null) {
      jsonGenerator.writeStringField("price", price);
    }
    String name = object.name;
    if (name != null) {
      jsonGenerator.writeStringField("name", name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
