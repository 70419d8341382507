/*
 * Reads and writes CancellationAlertInfo, which extends BaseRespData. parseField handles the
 * class's own four keys, "account_is_deleted", "content", "country_info" and "mobile", and passes
 * every other key to the mapper LoganSquare provides for BaseRespData. The two nested objects go
 * through the Content and Country mappers held in static fields. serialize writes the own fields
 * first, then has the parent mapper append its fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class CancellationAlertInfo$$JsonObjectMapper extends JsonMapper<CancellationAlertInfo> {
  /**
   * Resolved once at class load. It is used for keys this class does not declare, and for writing
   * the inherited fields.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<CancellationAlertInfo.Content> COM_NICE_LIVE_DATA_ENUMERABLE_CANCELLATIONALERTINFO_CONTENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(CancellationAlertInfo.Content.class);
  private static final JsonMapper<Country> COM_NICE_COMMON_DATA_ENUMERABLE_COUNTRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Country.class);

  @Override
  public CancellationAlertInfo parse(JsonParser jsonParser) throws IOException {
    CancellationAlertInfo instance = new CancellationAlertInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as null is skipped and returns null.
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
  public void parseField(CancellationAlertInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_is_deleted".equals(fieldName)) {
      instance.cancellationStatus = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = COM_NICE_LIVE_DATA_ENUMERABLE_CANCELLATIONALERTINFO_CONTENT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("country_info".equals(fieldName)) {
      instance.countryInfo = COM_NICE_COMMON_DATA_ENUMERABLE_COUNTRY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else {
      // What happens to a key neither class knows depends on the parent mapper. Any object or
      // array it leaves unread is skipped by the loop in parse.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CancellationAlertInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cancellationStatus != null) {
      jsonGenerator.writeStringField("account_is_deleted", object.cancellationStatus);
    }
    if (object.content != null) {
      jsonGenerator.writeFieldName("content");
      COM_NICE_LIVE_DATA_ENUMERABLE_CANCELLATIONALERTINFO_CONTENT__JSONOBJECTMAPPER.serialize(object.content, jsonGenerator, true);
    }
    if (object.countryInfo != null) {
      jsonGenerator.writeFieldName("country_info");
      COM_NICE_COMMON_DATA_ENUMERABLE_COUNTRY__JSONOBJECTMAPPER.serialize(object.countryInfo, jsonGenerator, true);
    }
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    // Passing false keeps the parent mapper from opening a second object, so its keys follow
    // "mobile" inside the same braces that were opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
