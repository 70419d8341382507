/*
 * Converts a BulletChat to and from JSON with Jackson's streaming parser and generator. parse
 * moves onto the object and loops over its fields, handing each value to parseField, which fills
 * text, type and the items list. Each element of the "content" array is delegated to the UiItem
 * mapper. serialize writes the same three keys back and leaves out null ones. Passing false for
 * writeStartAndEnd lets the fields be written into an object the caller has already opened.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class BulletChat$$JsonObjectMapper extends JsonMapper<BulletChat> {
	/**
	 * Element mapper looked up once from LoganSquare when this class loads, and reused for both
	 * reading and writing the content array.
	 */
	public static final JsonMapper<BulletChat.UiItem> UI_ITEM_MAPPER = LoganSquare.mapperFor(BulletChat.UiItem.class);

  @Override
  public BulletChat parse(JsonParser jsonParser) throws IOException {
    BulletChat instance = new BulletChat();
    // A fresh parser has no current token yet, so it is advanced once. A parser already positioned
    // on the object, as when called from another mapper's array loop, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a string, is skipped whole and yields null rather
    // than an empty BulletChat.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array that parseField did not consume, so the next
      // nextToken lands on the following field name. After a scalar, or after a fully read array
      // left on END_ARRAY, it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BulletChat instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A JSON array becomes a new list, and anything else, including null, sets items to null.
    // Unknown field names fall through here and their values are skipped by parse.
    if ("content".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BulletChat.UiItem> collection1 = new ArrayList<BulletChat.UiItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object makes the UiItem mapper return null, so the list can
          // contain null entries.
          collection1.add(UI_ITEM_MAPPER.parse(jsonParser));
        }
        instance.items = collection1;
      } else {
        instance.items = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // An explicit JSON null replaces the "normal" default with null. When the key is absent the
      // default stays.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BulletChat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false only the fields are written, so the caller must already have started an object
    // and must end it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<BulletChat.UiItem> lslist = object.items;
    // A null list writes no content key at all, while an empty list writes "content": []. Null
    // elements are dropped, so a list [a, null, b] is written as two objects.
    if (lslist != null) {
        jsonGenerator.writeFieldName("content");
        jsonGenerator.writeStartArray();

        for (BulletChat.UiItem lsElement : lslist) {
            if (lsElement != null) {
                UI_ITEM_MAPPER.serialize(lsElement, jsonGenerator, true);
            }
        }
        jsonGenerator.writeEndArray();
    }

    // Null strings are omitted rather than written as JSON null. Because type starts as "normal",
    // it is written unless it was set to null.
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
