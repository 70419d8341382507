/*
 * Reads and writes LanConfigData JSON: a tips flag, a title and a lang_type array of language
 * entries, on top of the fields handled by the BaseRespData mapper. parseField handles its three
 * keys and passes every other key to the parent mapper. serialize writes its own fields and then
 * asks the parent mapper to add its fields inside the same object. Each array element goes through
 * the LanConfigItem mapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LanConfigData$$JsonObjectMapper extends JsonMapper<LanConfigData> {
	private static final JsonMapper<LanConfigData.LanConfigItem> COM_NICE_LIVE_DATA_ENUMERABLE_LANCONFIGDATA_LANCONFIGITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(LanConfigData.LanConfigItem.class);

	private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

	@Override
	public LanConfigData parse(JsonParser jsonParser) throws IOException {
		LanConfigData instance = new LanConfigData();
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
	public void parseField(LanConfigData instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("lang_type".equals(fieldName)) {
			// Only a JSON array builds a list; a null or any other value sets lanType to null.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LanConfigData.LanConfigItem> collection = new ArrayList<LanConfigData.LanConfigItem>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection.add(COM_NICE_LIVE_DATA_ENUMERABLE_LANCONFIGDATA_LANCONFIGITEM__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.lanType = collection;
			} else {
				instance.lanType = null;
			}
		} else if ("tips".equals(fieldName)) {
			// getValueAsBoolean gives false for values it cannot read as a boolean.
			instance.showTip = jsonParser.getValueAsBoolean();
		} else if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		} else {
			// Unmatched keys go to the parent mapper, so inherited response fields are filled on
			// this same instance.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(LanConfigData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<LanConfigData.LanConfigItem> lslideritemlist = object.lanType;
		if (lslideritemlist != null) {
			jsonGenerator.writeFieldName("lang_type");
			jsonGenerator.writeStartArray();
			for (LanConfigData.LanConfigItem lslideritemlistitem : lslideritemlist) {
				// Null items are skipped, so the written array can be shorter than the list.
				if (lslideritemlistitem != null) {
					COM_NICE_LIVE_DATA_ENUMERABLE_LANCONFIGDATA_LANCONFIGITEM__JSONOBJECTMAPPER.serialize(lslideritemlistitem, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		// Always written, so an unset flag appears as false.
		jsonGenerator.writeBooleanField("tips", object.showTip);
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		// Passing false keeps the parent from opening or closing its own object, so its fields
		// land inside this one before the closing brace.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
