/*
 * Converts RedPacketInfo.IconInfo to and from a flat JSON object of two numbers, "amount" and
 * "count_down", and three strings, "icon", "icon_qiang" and "tips". parse hands each key's value
 * to parseField, which calls the matching setter and ignores any other key.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedPacketInfo$IconInfo$$JsonObjectMapper extends JsonMapper<RedPacketInfo.IconInfo> {

	@Override
	public RedPacketInfo.IconInfo parse(JsonParser jsonParser) throws IOException {
		RedPacketInfo.IconInfo object = new RedPacketInfo.IconInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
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
	public void parseField(RedPacketInfo.IconInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("amount".equals(fieldName)) {
			// Jackson's getValueAsInt also accepts a numeric string, so "5" becomes 5, and it
			// yields 0 for null or for text that is not a number.
			object.setAmount(jsonParser.getValueAsInt());
		} else if ("count_down".equals(fieldName)) {
			object.setCountDown(jsonParser.getValueAsInt());
		} else if ("icon".equals(fieldName)) {
			// getValueAsString(null) gives null for a JSON null or a nested object, so such a
			// value leaves the field null.
			object.setIcon(jsonParser.getValueAsString(null));
		} else if ("icon_qiang".equals(fieldName)) {
			object.setIconQiang(jsonParser.getValueAsString(null));
		} else if ("tips".equals(fieldName)) {
			object.setTips(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(RedPacketInfo.IconInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// The two int fields are always written, even when they hold the default 0, while the
		// strings below are written only when non-null.
		jsonGenerator.writeNumberField("amount", object.getAmount());
		jsonGenerator.writeNumberField("count_down", object.getCountDown());
		if (object.getIcon() != null) {
			jsonGenerator.writeStringField("icon", object.getIcon());
		}
		if (object.getIconQiang() != null) {
			jsonGenerator.writeStringField("icon_qiang", object.getIconQiang());
		}
		if (object.getTips() != null) {
			jsonGenerator.writeStringField("tips", object.getTips());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
