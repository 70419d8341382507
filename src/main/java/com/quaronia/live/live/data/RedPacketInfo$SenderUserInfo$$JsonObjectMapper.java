/*
 * Converts RedPacketInfo.SenderUserInfo to and from a JSON object of three string keys, "avatar",
 * "is_verified" and "name". parse steps through the object's keys and passes each value to
 * parseField, which sets the matching field and ignores any other key. serialize writes each field
 * only when it is non-null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedPacketInfo$SenderUserInfo$$JsonObjectMapper extends JsonMapper<RedPacketInfo.SenderUserInfo> {

	@Override
	public RedPacketInfo.SenderUserInfo parse(JsonParser jsonParser) throws IOException {
		RedPacketInfo.SenderUserInfo object = new RedPacketInfo.SenderUserInfo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input returns null, which leaves the owning item's sender user info null.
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
	public void parseField(RedPacketInfo.SenderUserInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("avatar".equals(fieldName)) {
			object.setAvatar(jsonParser.getValueAsString(null));
		} else if ("is_verified".equals(fieldName)) {
			// is_verified is kept as text: getValueAsString turns a JSON true into "true" and a
			// number 1 into "1", and gives null for a JSON null.
			object.setIsVerified(jsonParser.getValueAsString(null));
		} else if ("name".equals(fieldName)) {
			object.setName(jsonParser.getValueAsString(null));
		}
	}

	@Override
	public void serialize(RedPacketInfo.SenderUserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getAvatar() != null) {
			jsonGenerator.writeStringField("avatar", object.getAvatar());
		}
		if (object.getIsVerified() != null) {
			jsonGenerator.writeStringField("is_verified", object.getIsVerified());
		}
		if (object.getName() != null) {
			jsonGenerator.writeStringField("name", object.getName());
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
