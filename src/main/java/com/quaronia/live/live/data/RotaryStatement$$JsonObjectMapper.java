/*
 * Converts RotaryStatement to and from JSON. "new_text" is a nested object handled by the
 * TextUiStyle mapper through the getter and setter, and every other key is passed to the
 * BaseRespData mapper, which fills the inherited fields on the same object. serialize writes
 * new_text first and then the base keys into the same object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.TextUiStyle;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RotaryStatement$$JsonObjectMapper extends JsonMapper<RotaryStatement> {
	public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
	public static final JsonMapper<TextUiStyle> textUiStyleMapper = LoganSquare.mapperFor(TextUiStyle.class);

	@Override
	public RotaryStatement parse(JsonParser jsonParser) throws IOException {
		RotaryStatement object = new RotaryStatement();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input yields null rather than an empty statement.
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
	public void parseField(RotaryStatement object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("new_text".equals(fieldName)) {
			object.setNewText(textUiStyleMapper.parse(jsonParser));
		} else {
			// All other keys, including ones BaseRespData does not know, go to the base mapper, so
			// the inherited fields are read from this same level of the object, not from a nested
			// one.
			baseRespDataMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(RotaryStatement object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getNewText() != null) {
			jsonGenerator.writeFieldName("new_text");
			textUiStyleMapper.serialize(object.getNewText(), jsonGenerator, true);
		}
		// Passing false stops the base mapper from writing its own braces, so its keys land inside
		// the object opened above.
		baseRespDataMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
