/*
 * Converts ShowThumbnailData.DataPojo to and from JSON. The JSON key "timeline" maps to the field
 * data and "nextkey" to next. parse reads one object field by field and parseField fills those two
 * fields; it has no parent mapper, so any other key is ignored. serialize writes timeline first,
 * then nextkey, leaving out null values.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ShowThumbnailData$DataPojo$$JsonObjectMapper extends JsonMapper<ShowThumbnailData.DataPojo> {
  private static final JsonMapper<ShowThumbnailData.TimeLinePojo> COM_NICE_LIVE_DATA_ENUMERABLE_SHOWTHUMBNAILDATA_TIMELINEPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShowThumbnailData.TimeLinePojo.class);

  @Override 
  public ShowThumbnailData.DataPojo parse(JsonParser jsonParser) throws IOException {
    ShowThumbnailData.DataPojo instance = new ShowThumbnailData.DataPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past the value of an unknown key when it is an object or array, so the loop
      // continues at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override 
  public void parseField(ShowThumbnailData.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A timeline that is not an array sets data to null, which onStream in ShowThumbnailData
    // rejects; each array element is parsed by the TimeLinePojo mapper and added even when it
    // comes back null.
    if ("timeline".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ShowThumbnailData.TimeLinePojo> collection1 = new ArrayList<ShowThumbnailData.TimeLinePojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ShowThumbnailData.TimeLinePojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_SHOWTHUMBNAILDATA_TIMELINEPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      // getValueAsString with a null default turns JSON null, and any object or array value, into
      // null.
      instance.next = jsonParser.getValueAsString(null);
    }
  }

  @Override 
  public void serialize(ShowThumbnailData.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ShowThumbnailData.TimeLinePojo> lslocaldata = object.data;
    if (lslocaldata != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();

      // Null entries are skipped, so the written array can be shorter than data.
      for (ShowThumbnailData.TimeLinePojo element : lslocaldata) {
        if (element != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_SHOWTHUMBNAILDATA_TIMELINEPOJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.next != null) {
      jsonGenerator.writeStringField("nextkey", object.next);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
