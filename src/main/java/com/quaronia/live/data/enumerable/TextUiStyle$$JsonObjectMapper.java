/*
 * Reads and writes TextUiStyle as a JSON object through Jackson's streaming parser and generator,
 * for use by LoganSquare. parse walks one object token by token, hands each key to parseField,
 * then skips whatever that field left unread. The ui_list array is parsed element by element with
 * the UiListItem mapper, which is looked up once when the class loads. serialize writes bg_color,
 * text and ui_list only when they are non-null, and a caller can embed these fields in an
 * enclosing object by passing writeStartAndEnd as false.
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

public final class TextUiStyle$$JsonObjectMapper extends JsonMapper<TextUiStyle> {
	/**
	 * Resolved once when the class loads and shared by every parse and serialize call of this
	 * mapper.
	 */
	private static final JsonMapper<UiListItem> COM_NICE_LIVE_DATA_ENUMERABLE_UILISTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(UiListItem.class);

	@Override
	public TextUiStyle parse(JsonParser jsonParser) throws IOException {
		TextUiStyle instance = new TextUiStyle();
		// A fresh parser has no current token, so one step is needed to reach the object start; a
		// parser already positioned inside a larger document is left where it is.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value other than an object, including a JSON null, is skipped whole and yields null
		// rather than an empty instance.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each iteration starts on a field name, and the following nextToken moves to its value,
		// so parseField always sees the value token.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// An unknown object or array value is still on its START token here; skipChildren
			// consumes it so the loop resumes at the next key, and it does nothing for scalars or
			// an already-closed array.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(TextUiStyle instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("bg_color".equals(fieldName)) {
			instance.setBgColor(jsonParser.getValueAsString(null));
		} else if ("text".equals(fieldName)) {
			instance.setText(jsonParser.getValueAsString(null));
		} else if ("ui_list".equals(fieldName)) {
			// A JSON null or any non-array value sets the list to null instead of failing; array
			// elements that are not objects come back from the item mapper as null entries.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<UiListItem> list = new ArrayList<UiListItem>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					list.add(COM_NICE_LIVE_DATA_ENUMERABLE_UILISTITEM__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.setUiList(list);
			} else {
				instance.setUiList(null);
			}
		}
	}

	@Override
	public void serialize(TextUiStyle object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getBgColor() != null) {
			jsonGenerator.writeStringField("bg_color", object.getBgColor());
		}
		if (object.getText() != null) {
			jsonGenerator.writeStringField("text", object.getText());
		}
		List<UiListItem> lists = object.getUiList();
		if (lists != null) {
			jsonGenerator.writeFieldName("ui_list");
			jsonGenerator.writeStartArray();
			for (UiListItem element : lists) {
				// Null entries are dropped on output, so a list holding nulls comes back shorter
				// after a round trip.
				if (element != null) {
					COM_NICE_LIVE_DATA_ENUMERABLE_UILISTITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
