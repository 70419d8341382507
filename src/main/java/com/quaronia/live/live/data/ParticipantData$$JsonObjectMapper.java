/*
 * Maps a ParticipantData response to and from JSON. The list field is an array of objects, each
 * handled by the Participant mapper, and all other names go to the BaseRespData mapper on the same
 * instance. parse uses the usual walk over name/value pairs, calling skipChildren after each
 * field. serialize writes the array when the list is non-null, then appends the base fields inside
 * the same braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ParticipantData$$JsonObjectMapper extends JsonMapper<ParticipantData> {
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  /**
   * Resolved once; parse and serialize both hand each array element to it.
   */
  public static final JsonMapper<ParticipantData.Participant> participantMapper = LoganSquare.mapperFor(ParticipantData.Participant.class);

  @Override
  public ParticipantData parse(JsonParser jsonParser) throws IOException {
    ParticipantData instance = new ParticipantData();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ParticipantData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Only a real array is read. JSON null or any other value sets list to null, not to an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ParticipantData.Participant> collection1 = new ArrayList<ParticipantData.Participant>();
        // Each nextToken lands on an element's START_OBJECT, and the nested mapper consumes it
        // through its END_OBJECT, so the loop ends on the array's closing bracket. Elements that
        // are not objects become null entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ParticipantData.Participant value1;
          value1 = participantMapper.parse(jsonParser);
          collection1.add(value1);
        }
        // A fresh list replaces any previous value; for example, [] gives an empty list.
        instance.list = collection1;
      }
      else {
        instance.list = null;
      }
    }
    else {
      // Names other than list, including base-class fields, are left to the BaseRespData mapper.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ParticipantData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ParticipantData.Participant> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ParticipantData.Participant lslistElement : lslist) {
        // Null entries are left out of the written array, so [a, null, b] is written with two
        // elements.
        if (lslistElement != null) {
          participantMapper.serialize(lslistElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false keeps the base mapper from opening its own object.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
