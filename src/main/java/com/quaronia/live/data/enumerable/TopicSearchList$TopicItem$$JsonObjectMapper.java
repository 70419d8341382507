package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.quaronia.live.data.enumerable.TopicSearchList.TopicItem;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Handles title, topic_id and use_count only. isUserBuild and the cached topic text are neither
 * read nor written, so parsed items are never user-built. Unknown keys are ignored.
 */
public final class TopicSearchList$TopicItem$$JsonObjectMapper extends JsonMapper<TopicItem> {
	@Override
	public TopicItem parse(JsonParser jsonParser) throws IOException {
		TopicItem instance = new TopicItem();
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
	public void parseField(TopicItem instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("title".equals(fieldName)) {
			instance.title = jsonParser.K(null);
		} else if ("topic_id".equals(fieldName)) {
			instance.topicId = jsonParser.K(null);
		} else if ("use_count".equals(fieldName)) {
			// use_count is kept as a string, not as a number.
			instance.useCount = jsonParser.K(null);
		}
	}

	@Override
	public void serialize(TopicItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.K();
		}
		if (object.title != null) {
			jsonGenerator.M("title", object.title);
		}
		if (object.topicId != null) {
			jsonGenerator.M("topic_id", object.topicId);
		}
		if (object.useCount != null) {
			jsonGenerator.M("use_count", object.useCount);
		}
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
