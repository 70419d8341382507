/*
 * Reads and writes LiveShareMenu as JSON with LoganSquare. parse walks one object and passes each
 * key to parseField, which sets the five string fields and builds the source list with the Source
 * mapper. serialize writes them back and leaves out null strings.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveShareMenu$$JsonObjectMapper extends JsonMapper<LiveShareMenu> {
	/**
	 * Looked up once when the class loads and used for every element of the source array.
	 */
	public static final JsonMapper<LiveShareMenu.Source> SOURCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveShareMenu.Source.class);

	@Override
	public LiveShareMenu parse(JsonParser jsonParser) throws IOException {
		LiveShareMenu object = new LiveShareMenu();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null or any other non-object value returns null rather than an empty menu.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Skips nested values left unread, such as an object under an unknown key, so the next
			// pass of the loop starts on a field name.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(LiveShareMenu object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("content".equals(fieldName)) {
			object.content = jsonParser.getValueAsString(null);
		} else if ("icon_url".equals(fieldName)) {
			object.iconUrl = jsonParser.getValueAsString(null);
		} else if ("source".equals(fieldName)) {
			// A non-array value sets source to null. Non-object elements come back from the Source
			// mapper as null entries.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LiveShareMenu.Source> list = new ArrayList<LiveShareMenu.Source>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					list.add(SOURCE__JSONOBJECTMAPPER.parse(jsonParser));
				}
				object.source = list;
			} else {
				object.source = null;
			}
		} else if ("short_tips_url".equals(fieldName)) {
			object.shortTipsUrl = jsonParser.getValueAsString(null);
		} else if ("long_tips_url".equals(fieldName)) {
			object.longTipsUrl = jsonParser.getValueAsString(null);
		} else if ("title".equals(fieldName)) {
			object.title = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(LiveShareMenu object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.content != null) {
			jsonGenerator.writeStringField("content", object.content);
		}
		if (object.iconUrl != null) {
			jsonGenerator.writeStringField("icon_url", object.iconUrl);
		}
		List<LiveShareMenu.Source> list = object.source;
		if (list != null) {
			jsonGenerator.writeFieldName("source");
			jsonGenerator.writeStartArray();
			for (LiveShareMenu.Source _item : list) {
				// Null entries are not written, so a source list holding nulls comes back shorter
				// after a round trip.
				if (_item != null) {
					SOURCE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.shortTipsUrl != null) {
			jsonGenerator.writeStringField("short_tips_url", object.shortTipsUrl);
		}
		if (object.longTipsUrl != null) {
			jsonGenerator.writeStringField("long_tips_url", object.longTipsUrl);
		}
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
