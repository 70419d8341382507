/*
 * Maps a tag detail head object onto TagDetailHeaderPojo field by field, using only Jackson's
 * value accessors and no nested mappers. parse primes the parser, loops over the keys and passes
 * each value to parseField; serialize writes the fields in declaration order. The JSON key "type"
 * holds a string and goes to rawType, while "tag_type" is read as an int into type, so the two
 * must not be swapped.
 */
package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Maps the tag detail head. Unknown keys are ignored; null strings are not written.
 */
public final class TagDetailHeaderPojo$$JsonObjectMapper extends JsonMapper<TagDetailHeaderPojo> {
  @Override
  public TagDetailHeaderPojo parse(JsonParser jsonParser) throws IOException {
    TagDetailHeaderPojo instance = new TagDetailHeaderPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or non-object head yields null, and any array is skipped so the parser stays
    // aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the key loop in step when an unlisted key holds an object or array; for scalar
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailHeaderPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong converts a numeric string and gives 0 for null or non-numeric values, so a
      // head without a usable id reads as id 0.
      instance.id = jsonParser.getValueAsLong();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("type".equals(fieldName)) {
      instance.rawType = jsonParser.getValueAsString(null);
    }
    else if ("share_title".equals(fieldName)) {
      instance.shareTitle = jsonParser.getValueAsString(null);
    }
    else if ("share_text".equals(fieldName)) {
      instance.shareText = jsonParser.getValueAsString(null);
    }
    else if ("share_image".equals(fieldName)) {
      instance.shareImage = jsonParser.getValueAsString(null);
    }
    else if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    }
    else if ("count".equals(fieldName)) {
      // A missing or non-numeric count leaves 0, the same value a real zero gives.
      instance.count = jsonParser.getValueAsInt();
    }
    else if ("is_hot".equals(fieldName)) {
      // getValueAsBoolean is true for JSON true, a nonzero integer or the string "true", and false
      // otherwise, so "is_hot": 1 reads true and "is_hot": "yes" reads false.
      instance.hot = jsonParser.getValueAsBoolean();
    }
    else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    }
    else if ("tag_type".equals(fieldName)) {
      // An int read: a string tag_type such as "2" still converts to 2, and a non-numeric value
      // reads as 0.
      instance.type = jsonParser.getValueAsInt();
    }
    else if ("cover_url".equals(fieldName)) {
      instance.coverUrl = jsonParser.getValueAsString(null);
    }
    else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagDetailHeaderPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written even at their defaults, so a parsed {} comes back as
    // {"id":0,"count":0,"is_hot":false,"tag_type":0}.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.rawType != null) {
      jsonGenerator.writeStringField("type", object.rawType);
    }
    if (object.shareTitle != null) {
      jsonGenerator.writeStringField("share_title", object.shareTitle);
    }
    if (object.shareText != null) {
      jsonGenerator.writeStringField("share_text", object.shareText);
    }
    if (object.shareImage != null) {
      jsonGenerator.writeStringField("share_image", object.shareImage);
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    jsonGenerator.writeNumberField("count", object.count);
    jsonGenerator.writeBooleanField("is_hot", object.hot);
    if (object.summary != null) {
      jsonGenerator.writeStringField("summary", object.summary);
    }
    jsonGenerator.writeNumberField("tag_type", object.type);
    if (object.coverUrl != null) {
      jsonGenerator.writeStringField("cover_url", object.coverUrl);
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
