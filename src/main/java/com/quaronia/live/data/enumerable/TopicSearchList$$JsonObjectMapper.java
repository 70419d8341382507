/*
 * Maps TopicSearchList to and from JSON: the list key is parsed here, and every other key is
 * handed to the BaseRespData mapper so inherited fields land on the same instance. parse runs one
 * pass over the object and calls parseField for each key; elements of the list array are parsed by
 * the TopicItem mapper. serialize writes the list, skipping null entries, and then lets the parent
 * mapper append its fields inside the same object.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.TopicSearchList.TopicItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TopicSearchList$$JsonObjectMapper extends JsonMapper<TopicSearchList> {
	/**
	 * Both mappers are looked up once when the class loads and reused by every call.
	 */
	private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
	private static final JsonMapper<TopicItem> COM_NICE_LIVE_DATA_ENUMERABLE_TOPICSEARCHLIST_TOPICITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(TopicItem.class);

	@Override
	public TopicSearchList parse(JsonParser jsonParser) throws IOException {
		TopicSearchList instance = new TopicSearchList();
		// Only a parser with no current token is advanced; one already inside a larger document
		// stays on its object start.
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
			// Consumes any nested value that parseField did not read, so the next iteration starts
			// on a key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(TopicSearchList instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("list".equals(fieldName)) {
			// A non-array value for list sets the field to null; array elements that are not
			// objects become null entries.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				List<TopicItem> list = new ArrayList<TopicItem>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					list.add(COM_NICE_LIVE_DATA_ENUMERABLE_TOPICSEARCHLIST_TOPICITEM__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.list = list;
			} else {
				instance.list = null;
			}
		} else {
			// Keys other than list are left for the parent mapper to handle.
			parentObjectMapper.parseField(instance, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(TopicSearchList object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<TopicItem> lists = object.list;
		if (lists != null) {
			jsonGenerator.writeFieldName("list");
			jsonGenerator.writeStartArray();
			for (TopicItem element : lists) {
				if (element != null) {
					COM_NICE_LIVE_DATA_ENUMERABLE_TOPICSEARCHLIST_TOPICITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		// Passing false stops the parent from writing a second pair of braces, so its fields are
		// written into this object.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
