/*
 * Reads and writes ShareRequest.Pojo as JSON with Jackson's streaming parser and generator, for
 * the LoganSquare mapper base class. parse checks for an object, then hands each field's value to
 * parseField, which matches it by name and ignores names it does not know. serialize writes the
 * fields back under the same names and leaves out null strings. The single typeConverter instance
 * turns the type enum to and from its string form on both paths.
 */
package com.quaronia.common.share.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class ShareRequest$Pojo$$JsonObjectMapper extends JsonMapper<ShareRequest.Pojo> {
  /**
   * ShareTypeConverter declares no fields, so one static instance serves every call.
   */
  public static final ShareRequest.ShareTypeConverter typeConverter = new ShareRequest.ShareTypeConverter();

  @Override
  public ShareRequest.Pojo parse(JsonParser jsonParser) throws IOException {
    ShareRequest.Pojo instance = new ShareRequest.Pojo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace;
    // a parser already on a token is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare string, is skipped whole and
    // yields null rather than an empty Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: the name is read, the parser is moved onto the value, and
    // parseField consumes it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the value is an object or array (an unknown field, or a nested value read as a string),
      // skipChildren jumps to its end so the next nextToken lands on the following field name; on
      // a scalar it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShareRequest.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      // getValueAsString(null) yields null when the value is not a scalar, such as JSON null or a
      // nested object.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = jsonParser.getValueAsString(null);
    } else if ("image".equals(fieldName) || "pic".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
    } else if ("miniprog_path".equals(fieldName)) {
      instance.miniprogPath = jsonParser.getValueAsString(null);
    } else if ("miniprog_user_name".equals(fieldName)) {
      instance.miniprogUserName = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      // A value that cannot be read as a number, such as "abc" or null, gives Jackson's default of
      // 0.
      instance.count = jsonParser.getValueAsInt();
    } else if ("qr_code_desc".equals(fieldName)) {
      instance.qrCodeDesc = jsonParser.getValueAsString(null);
    } else if ("qr_code_title".equals(fieldName)) {
      instance.qrCodeTitle = jsonParser.getValueAsString(null);
    } else if ("qr_code_url".equals(fieldName)) {
      instance.qrCodeUrl = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // The converter reads the value as a string; an unknown string or null ends as IMAGE.
      instance.type = typeConverter.parse(jsonParser);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.getValueAsString(null);
    } else if ("user_name".equals(fieldName)) {
      instance.userName = jsonParser.getValueAsString(null);
    } else if ("video".equals(fieldName)) {
      instance.video = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShareRequest.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, a caller can embed these fields inside an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.extra != null) {
      jsonGenerator.writeStringField("extra", object.extra);
    }
    // image is always written under "image", never "pic", even if it was read from "pic".
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (object.miniprogPath != null) {
      jsonGenerator.writeStringField("miniprog_path", object.miniprogPath);
    }
    if (object.miniprogUserName != null) {
      jsonGenerator.writeStringField("miniprog_user_name", object.miniprogUserName);
    }
    // num has no null check because an int is always present, so a default Pojo still writes
    // "num":0.
    jsonGenerator.writeNumberField("num", object.count);
    if (object.qrCodeDesc != null) {
      jsonGenerator.writeStringField("qr_code_desc", object.qrCodeDesc);
    }
    if (object.qrCodeTitle != null) {
      jsonGenerator.writeStringField("qr_code_title", object.qrCodeTitle);
    }
    if (object.qrCodeUrl != null) {
      jsonGenerator.writeStringField("qr_code_url", object.qrCodeUrl);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    // The true flag tells the converter to write the "type" field name before the value.
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (object.userAvatar != null) {
      jsonGenerator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userName != null) {
      jsonGenerator.writeStringField("user_name", object.userName);
    }
    if (object.video != null) {
      jsonGenerator.writeStringField("video", object.video);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
