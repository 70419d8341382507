package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Keys must match exactly. Only "pic_url" fills picUrl, and a camel-case "picUrl" key is ignored.
 */
public final class RedPacketData$Share$ShareInfo$CN$$JsonObjectMapper extends JsonMapper<RedPacketData.Share.ShareInfo.CN> {

  @Override
  public RedPacketData.Share.ShareInfo.CN parse(JsonParser jsonParser) throws IOException {
    RedPacketData.Share.ShareInfo.CN instance = new RedPacketData.Share.ShareInfo.CN();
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
  public void parseField(RedPacketData.Share.ShareInfo.CN instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A repeated key overwrites the earlier value, and unknown keys are ignored.
    if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.K(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.K(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(RedPacketData.Share.ShareInfo.CN object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // Null strings are omitted, but an empty pic_url is still written. genShareRequest treats
    // empty and null picUrl alike.
    String mstringlocalpicurl = object.picUrl;
    if (mstringlocalpicurl != null) {
      jsonGenerator.M("pic_url", mstringlocalpicurl);
    }

    String mstringlocaltext = object.text;
    if (mstringlocaltext != null) {
      jsonGenerator.M("text", mstringlocaltext);
    }

    String mstringlocaltitle = object.title;
    if (mstringlocaltitle != null) {
      jsonGenerator.M("title", mstringlocaltitle);
    }

    String mstringlocalurl = object.url;
    if (mstringlocalurl != null) {
      jsonGenerator.M("url", mstringlocalurl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
