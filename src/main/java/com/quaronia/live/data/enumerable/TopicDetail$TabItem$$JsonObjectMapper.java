package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.data.enumerable.TopicDetail.TabItem;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;
import unnamed.YesNoConverter;

/**
 * Handles select, tab_name and tab_type only. Unknown keys are ignored, and there is no parent
 * mapper to pass them to.
 */
public final class TopicDetail$TabItem$$JsonObjectMapper extends JsonMapper<TabItem> {
	public static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

	@Override
	public TabItem parse(JsonParser jsonParser) throws IOException {
		TabItem instance = new TabItem();
		if (jsonParser.l() == null) {
			jsonParser.M();
		}
		if (jsonParser.l() != JsonToken.START_OBJECT) {
			jsonParser.N();
			return null;
		}
		while (jsonParser.M() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.g();
			jsonParser.M();
			parseField(instance, fieldName, jsonParser);
			jsonParser.N();
		}
		return instance;
	}

	@Override
	public void parseField(TabItem instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("select".equals(fieldName)) {
			// A missing select key leaves the field false, the default for a freshly constructed
			// TabItem.
			instance.select = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
		} else if ("tab_name".equals(fieldName)) {
			instance.tabName = jsonParser.K(null);
		} else if ("tab_type".equals(fieldName)) {
			instance.tabType = jsonParser.K(null);
		}
	}

	@Override
	public void serialize(TabItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.K();
		}
		// select is written every time, even when false, because it is a primitive. The string
		// fields are skipped when null.
		COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.select, "select", true, jsonGenerator);
		if (object.tabName != null) {
			jsonGenerator.M("tab_name", object.tabName);
		}
		if (object.tabType != null) {
			jsonGenerator.M("tab_type", object.tabType);
		}
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
