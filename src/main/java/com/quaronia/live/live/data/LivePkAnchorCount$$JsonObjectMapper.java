/*
 * Reads and writes LivePkAnchorCount as JSON with LoganSquare on top of Jackson's streaming API.
 * parse walks the object's fields one by one and hands each to parseField. parseField fills the
 * two switch flags through BooleanConverter and the three counts as ints. Any other key goes to
 * the BaseRespData mapper, so inherited response fields are filled from the same object. serialize
 * writes the same five keys and then lets the BaseRespData mapper add its fields inside the same
 * braces.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.BooleanConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LivePkAnchorCount$$JsonObjectMapper extends JsonMapper<LivePkAnchorCount> {
  /**
   * Shared mapper for the parent type, used both for keys this class does not handle and for
   * writing the inherited fields.
   */
  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  public static final BooleanConverter booleanConverter = new BooleanConverter();

  @Override
  public LivePkAnchorCount parse(JsonParser jsonParser) throws IOException {
    LivePkAnchorCount instance = new LivePkAnchorCount();
    // A fresh parser has no current token yet, so it is advanced once; a parser already sitting on
    // the value is used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it.
    // skipChildren then jumps past any object or array value left unread, so a nested value under
    // an unknown key cannot throw the loop off.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LivePkAnchorCount instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pk_switch".equals(fieldName)) {
      instance.pkSwitch = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("random_pk_switch".equals(fieldName)) {
      instance.randomPkSwitch = booleanConverter.parse(jsonParser).booleanValue();
    } else if ("live_count".equals(fieldName)) {
      // getValueAsInt also converts numeric strings, so "5" and 5 both give 5; values it cannot
      // convert give 0.
      instance.liveCount = jsonParser.getValueAsInt();
    } else if ("multi_pk_count".equals(fieldName)) {
      instance.multiPkCount = jsonParser.getValueAsInt();
    } else if ("pool_count".equals(fieldName)) {
      instance.poolCount = jsonParser.getValueAsInt();
    } else {
      // Calling the parent's parseField, not parse, keeps the parser on the current value instead
      // of expecting a new object.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LivePkAnchorCount object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // The true argument makes the converter write the "pk_switch" key itself before the value.
    booleanConverter.serialize(object.pkSwitch, "pk_switch", true, jsonGenerator);

    booleanConverter.serialize(object.randomPkSwitch, "random_pk_switch", true, jsonGenerator);

    jsonGenerator.writeNumberField("live_count", object.liveCount);
    jsonGenerator.writeNumberField("multi_pk_count", object.multiPkCount);
    jsonGenerator.writeNumberField("pool_count", object.poolCount);
    // false stops the parent mapper from opening a second object, so its fields land beside the
    // five written above.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
