package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Only the "cn" key is mapped, and any other key inside a ShareInfo object is ignored.
 */
public final class RedPacketData$Share$ShareInfo$$JsonObjectMapper extends JsonMapper<RedPacketData.Share.ShareInfo> {
  private static final JsonMapper<RedPacketData.Share.ShareInfo.CN> COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO_CN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketData.Share.ShareInfo.CN.class);

  @Override
  public RedPacketData.Share.ShareInfo parse(JsonParser jsonParser) throws IOException {
    RedPacketData.Share.ShareInfo instance = new RedPacketData.Share.ShareInfo();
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
  public void parseField(RedPacketData.Share.ShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // A non-object "cn" leaves cn null. Share.genShareRequest then receives that null and
      // produces a null request.
      instance.cn = COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO_CN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RedPacketData.Share.ShareInfo object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // A null cn is omitted, so the output can be an empty object.
    if (object.cn != null) {
      jsonGenerator.l("cn");
      COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO_CN__JSONOBJECTMAPPER.serialize(object.cn, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
