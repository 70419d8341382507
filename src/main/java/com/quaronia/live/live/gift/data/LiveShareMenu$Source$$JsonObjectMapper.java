/*
 * Reads and writes one share Source entry as JSON. icon and type are plain strings, while src is
 * converted to and from a ShareChannel by the shared ShareTypeConverter, which works on a platform
 * name string.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveShareMenu$Source$$JsonObjectMapper extends JsonMapper<LiveShareMenu.Source> {
	/**
	 * One converter instance is shared by every parse and serialize call.
	 */
	public static final LiveShareMenu.ShareTypeConverter SHARE_TYPE_CONVERTER = new LiveShareMenu.ShareTypeConverter();

	@Override
	public LiveShareMenu.Source parse(JsonParser jsonParser) throws IOException {
		LiveShareMenu.Source object = new LiveShareMenu.Source();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any non-object element returns null, which becomes a null entry in the menu's source
		// list.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(LiveShareMenu.Source object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("icon".equals(fieldName)) {
			object.icon = jsonParser.getValueAsString(null);
		} else if ("src".equals(fieldName)) {
			// The converter reads the value as a string and looks up a ShareChannel. If that
			// lookup throws, src is left null instead of failing the parse.
			object.src = SHARE_TYPE_CONVERTER.parse(jsonParser);
		} else if ("type".equals(fieldName)) {
			object.type = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(LiveShareMenu.Source object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.icon != null) {
			jsonGenerator.writeStringField("icon", object.icon);
		}
		// Written through the converter, which writes the field name itself because the third
		// argument is true.
		SHARE_TYPE_CONVERTER.serialize(object.src, "src", true, jsonGenerator);
		if (object.type != null) {
			jsonGenerator.writeStringField("type", object.type);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
