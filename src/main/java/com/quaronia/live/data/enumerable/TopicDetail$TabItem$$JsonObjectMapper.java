/*
 * Reads and writes one TabItem object with the same token loop as the other mappers: the parser is
 * moved to each key's value, parseField assigns tab_name, tab_type or select, and unknown keys are
 * skipped. The select flag passes through YesNoConverter in both directions, while the two strings
 * are written only when they are non-null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.data.enumerable.TopicDetail.TabItem;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.YesNoConverter;

public final class TopicDetail$TabItem$$JsonObjectMapper extends JsonMapper<TabItem> {
	/**
	 * One converter instance is shared by every parse and serialize call of this mapper.
	 */
	public static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

	@Override
	public TabItem parse(JsonParser jsonParser) throws IOException {
		TabItem instance = new TabItem();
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
			parseField(instance, fieldName, jsonParser);
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(TabItem instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("select".equals(fieldName)) {
			// The converter's Boolean is unboxed here, so a null result for a select key would
			// throw instead of leaving the flag false.
			instance.select = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
		} else if ("tab_name".equals(fieldName)) {
			instance.tabName = jsonParser.getValueAsString(null);
		} else if ("tab_type".equals(fieldName)) {
			instance.tabType = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(TabItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// select is always written, even when false, because a primitive field has no absent
		// state.
		COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.select, "select", true, jsonGenerator);
		if (object.tabName != null) {
			jsonGenerator.writeStringField("tab_name", object.tabName);
		}
		if (object.tabType != null) {
			jsonGenerator.writeStringField("tab_type", object.tabType);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
