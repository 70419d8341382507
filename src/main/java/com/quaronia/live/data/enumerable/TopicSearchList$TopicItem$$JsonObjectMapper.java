/*
 * Reads and writes one TopicItem object using the same token loop as the other mappers, with
 * title, topic_id and use_count as its only keys. Other keys are skipped, and strings are written
 * only when they are non-null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.data.enumerable.TopicSearchList.TopicItem;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TopicSearchList$TopicItem$$JsonObjectMapper extends JsonMapper<TopicItem> {
	@Override
	public TopicItem parse(JsonParser jsonParser) throws IOException {
		TopicItem instance = new TopicItem();
		// Advances only a parser that has no current token yet, so the method works both at the
		// top level and inside an array.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			// A value that is not an object is skipped and gives null, which the list mapper adds
			// as a null entry.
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
	public void parseField(TopicItem instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("title".equals(fieldName)) {
			instance.title = jsonParser.getValueAsString(null);
		} else if ("topic_id".equals(fieldName)) {
			instance.topicId = jsonParser.getValueAsString(null);
		} else if ("use_count".equals(fieldName)) {
			// use_count is kept as text: getValueAsString turns a JSON number into its string form
			// and returns null for an object or array.
			instance.useCount = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(TopicItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Only these three keys are written; isUserBuild and topicText are never serialized, so
		// they are lost on a JSON round trip.
		if (object.title != null) {
			jsonGenerator.writeStringField("title", object.title);
		}
		if (object.topicId != null) {
			jsonGenerator.writeStringField("topic_id", object.topicId);
		}
		if (object.useCount != null) {
			jsonGenerator.writeStringField("use_count", object.useCount);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
