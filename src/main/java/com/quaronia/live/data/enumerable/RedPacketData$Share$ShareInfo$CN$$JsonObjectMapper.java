/*
 * Converts the innermost share content, the four strings pic_url, text, title and url, to and from
 * RedPacketData.Share.ShareInfo.CN. parse requires the value to start an object and returns null
 * otherwise, then feeds each key to parseField. serialize writes each string only when it is set,
 * so a CN with only a title writes {"title":...} and nothing else.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedPacketData$Share$ShareInfo$CN$$JsonObjectMapper extends JsonMapper<RedPacketData.Share.ShareInfo.CN> {

  @Override
  public RedPacketData.Share.ShareInfo.CN parse(JsonParser jsonParser) throws IOException {
    RedPacketData.Share.ShareInfo.CN instance = new RedPacketData.Share.ShareInfo.CN();
    // An unstarted parser has no current token, so it is advanced once before the object check.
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
      // Every field here is a scalar, so this only does work for unknown keys whose values are
      // objects or arrays.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedPacketData.Share.ShareInfo.CN instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic_url".equals(fieldName)) {
      // Objects, arrays and JSON null leave the field null through the default passed in; numbers
      // and booleans are stored as their text, so 3 becomes "3".
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RedPacketData.Share.ShareInfo.CN object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    // With false the caller has already opened the object, and the four fields are appended into
    // it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String mstringlocalpicurl = object.picUrl;
    if (mstringlocalpicurl != null) {
      jsonGenerator.writeStringField("pic_url", mstringlocalpicurl);
    }

    String mstringlocaltext = object.text;
    if (mstringlocaltext != null) {
      jsonGenerator.writeStringField("text", mstringlocaltext);
    }

    String mstringlocaltitle = object.title;
    if (mstringlocaltitle != null) {
      jsonGenerator.writeStringField("title", mstringlocaltitle);
    }

    String mstringlocalurl = object.url;
    if (mstringlocalurl != null) {
      jsonGenerator.writeStringField("url", mstringlocalurl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
