/*
 * Reads and writes one language entry as a flat JSON object with name, short_name and type
 * strings. parse steps through the fields and hands each one to parseField. serialize writes back
 * only the non-null strings.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LanConfigData$LanConfigItem$$JsonObjectMapper extends JsonMapper<LanConfigData.LanConfigItem> {
	@Override
	public LanConfigData.LanConfigItem parse(JsonParser jsonParser) throws IOException {
		LanConfigData.LanConfigItem instance = new LanConfigData.LanConfigItem();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null element, or any non-object, gives null, so a parsed lang_type list can hold
		// null items.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Unknown keys are ignored, and skipChildren moves past any nested value they carry.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(LanConfigData.LanConfigItem instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("name".equals(fieldName)) {
			instance.name = jsonParser.getValueAsString(null);
		} else if ("short_name".equals(fieldName)) {
			instance.shortName = jsonParser.getValueAsString(null);
		} else if ("type".equals(fieldName)) {
			instance.type = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(LanConfigData.LanConfigItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.name != null) {
			jsonGenerator.writeStringField("name", object.name);
		}

		if (object.shortName != null) {
			jsonGenerator.writeStringField("short_name", object.shortName);
		}

		if (object.type != null) {
			jsonGenerator.writeStringField("type", object.type);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
