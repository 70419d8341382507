package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.Pojo.SharePojo;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for SharePojo, the share_info block. fromPojo uses name as title and
 * share_url as clickAction.
 */
public final class ChatListData$Pojo$SharePojo$$JsonObjectMapper extends JsonMapper<SharePojo> {
  @Override
  public SharePojo parse(JsonParser jsonParser) throws IOException {
    SharePojo instance = new SharePojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(SharePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("share_url".equals(fieldName)) {
      instance.shareUrl = jsonParser.K(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.K(null);
    } else if ("price".equals(fieldName)) {
      // price is kept as a string, exactly as received.
      instance.price = jsonParser.K(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(SharePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    String shareUrl = object.shareUrl;
    if (shareUrl != null) {
      jsonGenerator.M("share_url", shareUrl);
    }
    jsonGenerator.E("id", object.id);
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.M("pic_url", picUrl);
    }
    String price = object.price;
    if (price != null) {
      jsonGenerator.M("price", price);
    }
    String name = object.name;
    if (name != null) {
      jsonGenerator.M("name", name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
