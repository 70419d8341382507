/*
 * Maps TopicDetail to and from JSON, handling its own three keys and passing every other key to
 * the BaseRespData mapper, so inherited fields are filled on the same instance. parse makes a
 * single pass over the object, parseField dispatches by key, and tab_list elements go through the
 * TabItem mapper. serialize writes the subclass fields first, then asks the parent mapper to
 * append its fields without opening a second object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.TopicDetail.TabItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TopicDetail$$JsonObjectMapper extends JsonMapper<TopicDetail> {
	/**
	 * Both mappers are looked up once when the class loads and shared by every call.
	 */
	private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
	private static final JsonMapper<TabItem> COM_NICE_LIVE_DATA_ENUMERABLE_TOPICDETAIL_TABITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(TabItem.class);

	@Override
	public TopicDetail parse(JsonParser jsonParser) throws IOException {
		TopicDetail instance = new TopicDetail();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A value that is not an object is skipped and gives null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Skips any object or array value that parseField left unconsumed, keeping the loop
			// aligned on the next key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(TopicDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("explore_desc".equals(fieldName)) {
			instance.exploreDesc = jsonParser.getValueAsString(null);
		} else if ("tab_list".equals(fieldName)) {
			// A non-array tab_list becomes null rather than empty; array elements that are not
			// objects come back as null entries.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<TabItem> list = new ArrayList<TabItem>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					list.add(COM_NICE_LIVE_DATA_ENUMERABLE_TOPICDETAIL_TABITEM__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.tabList = list;
			} else {
				instance.tabList = null;
			}
		} else if ("topic_name".equals(fieldName)) {
			instance.topicName = jsonParser.getValueAsString(null);
		} else {
			// Every key not matched above reaches the parent mapper, which decides whether to keep
			// it or ignore it.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(TopicDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.exploreDesc != null) {
			jsonGenerator.writeStringField("explore_desc", object.exploreDesc);
		}
		List<TabItem> lists = object.tabList;
		if (lists != null) {
			jsonGenerator.writeFieldName("tab_list");
			jsonGenerator.writeStartArray();
			for (TabItem element : lists) {
				if (element != null) {
					COM_NICE_LIVE_DATA_ENUMERABLE_TOPICDETAIL_TABITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.topicName != null) {
			jsonGenerator.writeStringField("topic_name", object.topicName);
		}
		// Passing false keeps the parent from writing its own braces, so its fields land inside
		// the object opened above.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
