/*
 * Reads and writes the ShareInfo wrapper, whose only key, cn, holds an object handled by the CN
 * mapper. parse loops over the keys of one object and keeps only cn, skipping the whole value of
 * any other key. serialize writes cn as a nested object, and writes an empty object when cn is
 * null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedPacketData$Share$ShareInfo$$JsonObjectMapper extends JsonMapper<RedPacketData.Share.ShareInfo> {
  private static final JsonMapper<RedPacketData.Share.ShareInfo.CN> COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO_CN__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketData.Share.ShareInfo.CN.class);

  @Override
  public RedPacketData.Share.ShareInfo parse(JsonParser jsonParser) throws IOException {
    RedPacketData.Share.ShareInfo instance = new RedPacketData.Share.ShareInfo();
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
      // Unknown keys with object or array values are passed over here, since parseField reads
      // nothing for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedPacketData.Share.ShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cn".equals(fieldName)) {
      // A non-object cn value, such as JSON null, makes the CN mapper return null, so cn ends up
      // null.
      instance.cn = COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO_CN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(RedPacketData.Share.ShareInfo object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Leaving out the key for a null cn means that parsing the output again restores null.
    if (object.cn != null) {
      jsonGenerator.writeFieldName("cn");
      COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE_SHAREINFO_CN__JSONOBJECTMAPPER.serialize(object.cn, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
