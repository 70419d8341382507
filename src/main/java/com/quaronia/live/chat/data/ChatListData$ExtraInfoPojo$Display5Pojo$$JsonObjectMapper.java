package com.quaronia.live.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.chat.data.ChatListData.ExtraInfoPojo;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * LoganSquare mapper for Display5Pojo, the only display block with numeric fields.
 */
public final class ChatListData$ExtraInfoPojo$Display5Pojo$$JsonObjectMapper extends JsonMapper<ExtraInfoPojo.Display5Pojo> {
  @Override
  public ExtraInfoPojo.Display5Pojo parse(JsonParser jsonParser) throws IOException {
    ExtraInfoPojo.Display5Pojo instance = new ExtraInfoPojo.Display5Pojo();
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
  public void parseField(ExtraInfoPojo.Display5Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("expire_time".equals(fieldName)) {
      instance.expireTime = jsonParser.G();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.K(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.K(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      // The cast narrows to float, so digits beyond float precision are lost.
      instance.sharpRatio = (float)jsonParser.E();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.I();
    }
  }

  @Override
  public void serialize(ExtraInfoPojo.Display5Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    jsonGenerator.C("expire_time", object.expireTime);
    String link = object.link;
    if (link != null) {
      jsonGenerator.M("link", link);
    }
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.M("pic_url", picUrl);
    }
    jsonGenerator.B("sharp_ratio", object.sharpRatio);
    jsonGenerator.E("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
