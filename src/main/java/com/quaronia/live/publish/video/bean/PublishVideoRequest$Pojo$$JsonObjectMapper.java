/*
 * Maps the top-level publish body to and from JSON as a LoganSquare JsonMapper, using Jackson's
 * streaming parser and generator. parse walks the object's fields one at a time and hands each to
 * parseField, which fills the matching Pojo field. video_info is delegated to the VideoInfo
 * mapper, which is looked up once from LoganSquare. serialize writes the same keys, leaving out
 * null strings and a null video_info but always writing both coordinates.
 */
package com.quaronia.live.publish.video.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PublishVideoRequest$Pojo$$JsonObjectMapper extends JsonMapper<PublishVideoRequest.Pojo> {
  private static final JsonMapper<PublishVideoRequest.Pojo.VideoInfo> videoInfoMapper = LoganSquare.mapperFor(PublishVideoRequest.Pojo.VideoInfo.class);
  
  @Override
  public final PublishVideoRequest.Pojo parse(JsonParser jsonParser) throws IOException {
    PublishVideoRequest.Pojo pojoObject = new PublishVideoRequest.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value yields null instead of a Pojo; skipChildren consumes an
    // array value so the parser ends past it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances from the field name to its value, so parseField reads the value token.
      jsonParser.nextToken();
      parseField(pojoObject, fieldName, jsonParser);
      // After parseField, skipChildren passes over an object or array value that was not consumed,
      // such as an unknown key's value. For scalars, and for video_info (already read to its
      // END_OBJECT), it does nothing.
      jsonParser.skipChildren();
    }
    return pojoObject;
  }
  
  @Override
  public final void parseField(PublishVideoRequest.Pojo pojoObject, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // Missing keys keep their Java defaults; a JSON null string reads as null, and a non-numeric
      // coordinate reads as 0.0.
      pojoObject.content = jsonParser.getValueAsString(null);
      return;
    }
    if ("enterMode".equals(fieldName)) {
      pojoObject.enterMode = jsonParser.getValueAsString(null);
      return;
    }
    if ("latitude".equals(fieldName)) {
      pojoObject.latitude = jsonParser.getValueAsDouble(0.0);
      return;
    }
    if ("longitude".equals(fieldName)) {
      pojoObject.longitude = jsonParser.getValueAsDouble(0.0);
      return;
    }
    if ("type".equals(fieldName)) {
      pojoObject.type = jsonParser.getValueAsString(null);
      return;
    }
    if ("video_info".equals(fieldName)) {
      pojoObject.videoInfo = videoInfoMapper.parse(jsonParser);
    }
  }
  
  @Override
  public final void serialize(PublishVideoRequest.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, for a caller that has already
    // opened the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.enterMode != null) {
      jsonGenerator.writeStringField("enterMode", object.enterMode);
    }
    // Coordinates are written even when 0.0, so the output always carries latitude and longitude.
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.videoInfo != null) {
      jsonGenerator.writeFieldName("video_info");
      videoInfoMapper.serialize(object.videoInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
