/*
 * Reads and writes the JSON form of Image.ModifyInfoPojo, which holds a nested feedRect object and
 * a tpl_request_id string. parse walks the object's fields and hands each one to parseField.
 * serialize writes the fields back under the same keys. The nested rectangle goes through the
 * FeedRect mapper in both directions.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.FeedRect;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Image$ModifyInfoPojo$$JsonObjectMapper extends JsonMapper<Image.ModifyInfoPojo> {
	private static final JsonMapper<FeedRect> COM_NICE_COMMON_DATA_ENUMERABLE_FEEDRECT__JSONOBJECTMAPPER = LoganSquare.mapperFor(FeedRect.class);

	@Override
	public Image.ModifyInfoPojo parse(JsonParser jsonParser) throws IOException {
		Image.ModifyInfoPojo instance = new Image.ModifyInfoPojo();
		// A null current token means the parser has not started yet, so it is advanced once. Any
		// token other than an object start, such as a JSON null, is skipped and yields null rather
		// than an empty instance.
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
			// Skips whatever parseField left unread, so an unknown key whose value is an object or
			// array is passed over whole.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Image.ModifyInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("feedRect".equals(fieldName)) {
			instance.feedRectInfo = COM_NICE_COMMON_DATA_ENUMERABLE_FEEDRECT__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("tpl_request_id".equals(fieldName)) {
			instance.tplRequestId = jsonParser.getValueAsString(null);
		}
	}

	@Override
	public void serialize(Image.ModifyInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Null fields are left out, and parsing the output leaves them null again.
		if (object.feedRectInfo != null) {
			jsonGenerator.writeFieldName("feedRect");
			COM_NICE_COMMON_DATA_ENUMERABLE_FEEDRECT__JSONOBJECTMAPPER.serialize(object.feedRectInfo, jsonGenerator, true);
		}

		if (object.tplRequestId != null) {
			jsonGenerator.writeStringField("tpl_request_id", object.tplRequestId);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
