/*
 * Maps NoticeSysData to and from JSON. The single "notice" object is read and written by the
 * Notice.Pojo mapper, and every other field goes to the BaseRespData mapper. On write, the base
 * fields go into the same object after notice.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class NoticeSysData$$JsonObjectMapper extends JsonMapper<NoticeSysData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<Notice.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Notice.Pojo.class);

  @Override
  public NoticeSysData parse(JsonParser jsonParser) throws IOException {
    NoticeSysData instance = new NoticeSysData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps past any value the field handlers left unread, so the loop stays aligned on field
      // names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeSysData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("notice".equals(fieldName)) {
      // The parser already sits on the value token, which is where the Notice.Pojo mapper starts
      // reading.
      instance.notice = COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);

    }
  }

  @Override
  public void serialize(NoticeSysData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.notice != null) {
      jsonGenerator.writeFieldName("notice");
      // Passing true lets the nested mapper write the braces of the notice object after the field
      // name.
      COM_NICE_LIVE_DATA_ENUMERABLE_NOTICE_POJO__JSONOBJECTMAPPER.serialize(object.notice, jsonGenerator, true);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
