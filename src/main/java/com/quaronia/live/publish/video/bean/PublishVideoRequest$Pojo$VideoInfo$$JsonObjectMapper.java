/*
 * Maps the video_info object to and from JSON for LoganSquare using Jackson's streaming API. parse
 * reads fields in any order and lets parseField fill the matching VideoInfo field, ignoring
 * unknown keys. Numbers are read leniently, with 0 as the fallback, and narrowed to float where
 * the field is a float; the pid key holds a list of sticker ids. serialize always writes every
 * number and disable_audio, but writes each string and the pid array only when non-null.
 */
package com.quaronia.live.publish.video.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PublishVideoRequest$Pojo$VideoInfo$$JsonObjectMapper extends JsonMapper<PublishVideoRequest.Pojo.VideoInfo> {
  protected static final BooleanConverter booleanConverter = new BooleanConverter();
  
  @Override
  public final PublishVideoRequest.Pojo.VideoInfo parse(JsonParser jsonParser) throws IOException {
    PublishVideoRequest.Pojo.VideoInfo videoinfoObject = new PublishVideoRequest.Pojo.VideoInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Null or non-object input gives null instead of a VideoInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(videoinfoObject, fieldName, jsonParser);
      // Skips any nested object or array left unread, such as an unknown key's value. After pid
      // the parser already sits on END_ARRAY, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return videoinfoObject;
  }
  
  @Override
  public final void parseField(PublishVideoRequest.Pojo.VideoInfo videoinfoObject, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic".equals(fieldName)) {
      videoinfoObject.pic = jsonParser.getValueAsString(null);
      return;
    }
    if ("disable_audio".equals(fieldName)) {
      // The converter reads the current token; how values map to a boolean is defined by
      // BooleanConverter.
      videoinfoObject.disableAudio = booleanConverter.parse(jsonParser);
      return;
    }
    if ("filter_name".equals(fieldName)) {
      videoinfoObject.filterName = jsonParser.getValueAsString(null);
      return;
    }
    if ("filter_strength".equals(fieldName)) {
      // Read as a double and narrowed to float; a missing or non-numeric value becomes 0.
      videoinfoObject.filterStrength = (float) jsonParser.getValueAsDouble(0.0);
      return;
    }
    if ("format".equals(fieldName)) {
      videoinfoObject.format = jsonParser.getValueAsString(null);
      return;
    }
    if ("resolution_height".equals(fieldName)) {
      // getValueAsInt returns 0 for a value that cannot be read as a number.
      videoinfoObject.resolutionHeight = jsonParser.getValueAsInt();
      return;
    }
    if ("length".equals(fieldName)) {
      videoinfoObject.length = (float) jsonParser.getValueAsDouble(0.0);
      return;
    }
    if ("pid".equals(fieldName)) {
      // Only an array fills pids; any other value, including JSON null, sets pids to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Long> arraylistPid = new ArrayList<>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null entries are kept as null elements, so [1,null,3] parses to a three-entry
          // list.
          Long of = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
          arraylistPid.add(of);
        }
        videoinfoObject.pids = arraylistPid;
        return;
      } else {
        videoinfoObject.pids = null;
        return;
      }
    }
    if ("resolution".equals(fieldName)) {
      videoinfoObject.resolution = jsonParser.getValueAsInt();
      return;
    }
    if ("service".equals(fieldName)) {
      videoinfoObject.service = jsonParser.getValueAsString(null);
      return;
    }
    if ("size".equals(fieldName)) {
      videoinfoObject.size = (float) jsonParser.getValueAsDouble(0.0);
      return;
    }
    if ("url".equals(fieldName)) {
      videoinfoObject.url = jsonParser.getValueAsString(null);
      return;
    }
    if ("resolution_width".equals(fieldName)) {
      videoinfoObject.resolutionWidth = jsonParser.getValueAsInt();
    }
  }
  
  @Override
  public final void serialize(PublishVideoRequest.Pojo.VideoInfo videoinfoObject, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (videoinfoObject.pic != null) {
      jsonGenerator.writeStringField("pic", videoinfoObject.pic);
    }
    // disable_audio is always written; the converter writes its own field name because the flag
    // passed is true.
    booleanConverter.serialize(Boolean.valueOf(videoinfoObject.disableAudio), "disable_audio", true, jsonGenerator);
    if (videoinfoObject.filterName != null) {
      jsonGenerator.writeStringField("filter_name", videoinfoObject.filterName);
    }
    jsonGenerator.writeNumberField("filter_strength", videoinfoObject.filterStrength);
    if (videoinfoObject.format != null) {
      jsonGenerator.writeStringField("format", videoinfoObject.format);
    }
    jsonGenerator.writeNumberField("resolution_height", videoinfoObject.resolutionHeight);
    jsonGenerator.writeNumberField("length", videoinfoObject.length);
    List<Long> list2Pid = videoinfoObject.pids;
    // A null list omits pid entirely, while an empty list writes pid as [].
    if (list2Pid != null) {
      jsonGenerator.writeFieldName("pid");
      jsonGenerator.writeStartArray();
      for (Long LValue : list2Pid) {
        // Null elements are dropped when writing, so the list parsed from [1,null,3] is written
        // back as [1,3].
        if (LValue != null) {
          jsonGenerator.writeNumber(LValue.longValue());
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("resolution", videoinfoObject.resolution);
    if (videoinfoObject.service != null) {
      jsonGenerator.writeStringField("service", videoinfoObject.service);
    }
    jsonGenerator.writeNumberField("size", videoinfoObject.size);
    if (videoinfoObject.url != null) {
      jsonGenerator.writeStringField("url", videoinfoObject.url);
    }
    jsonGenerator.writeNumberField("resolution_width", videoinfoObject.resolutionWidth);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
