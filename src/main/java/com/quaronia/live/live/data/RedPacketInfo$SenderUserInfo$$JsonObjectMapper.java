package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for SenderUserInfo. All three fields are strings, and each is written only when non-null,
 * so an absent key stays absent after a round trip.
 */
public final class RedPacketInfo$SenderUserInfo$$JsonObjectMapper extends JsonMapper<RedPacketInfo.SenderUserInfo> {

	@Override
	public RedPacketInfo.SenderUserInfo parse(JsonParser jsonParser) throws IOException {
		RedPacketInfo.SenderUserInfo object = new RedPacketInfo.SenderUserInfo();
		if (jsonParser.l() == null) {
			jsonParser.M();
		}
		// Non-object input returns null, which RedPacketItem then stores as its senderUserInfo.
		if (jsonParser.l() != JsonToken.START_OBJECT) {
			jsonParser.N();
			return null;
		}
		while (jsonParser.M() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.g();
			jsonParser.M();
			parseField(object, fieldName, jsonParser);
			jsonParser.N();
		}
		return object;
	}

	@Override
	public void parseField(RedPacketInfo.SenderUserInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("avatar".equals(fieldName)) {
			object.setAvatar(jsonParser.K(null));
		} else if ("is_verified".equals(fieldName)) {
			object.setIsVerified(jsonParser.K(null));
		} else if ("name".equals(fieldName)) {
			object.setName(jsonParser.K(null));
		}
	}

	@Override
	public void serialize(RedPacketInfo.SenderUserInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.K();
		}
		if (object.getAvatar() != null) {
			jsonGenerator.M("avatar", object.getAvatar());
		}
		if (object.getIsVerified() != null) {
			jsonGenerator.M("is_verified", object.getIsVerified());
		}
		if (object.getName() != null) {
			jsonGenerator.M("name", object.getName());
		}
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
