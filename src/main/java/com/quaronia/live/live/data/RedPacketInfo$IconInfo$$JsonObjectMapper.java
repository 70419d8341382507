package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Mapper for IconInfo. Keys it does not recognise pass through parseField with no effect.
 */
public final class RedPacketInfo$IconInfo$$JsonObjectMapper extends JsonMapper<RedPacketInfo.IconInfo> {

	@Override
	public RedPacketInfo.IconInfo parse(JsonParser jsonParser) throws IOException {
		RedPacketInfo.IconInfo object = new RedPacketInfo.IconInfo();
		if (jsonParser.l() == null) {
			jsonParser.M();
		}
		// A non-object value returns null, and RedPacketInfo stores that null as its iconInfo.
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
	public void parseField(RedPacketInfo.IconInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("amount".equals(fieldName)) {
			object.setAmount(jsonParser.G());
		} else if ("count_down".equals(fieldName)) {
			object.setCountDown(jsonParser.G());
		} else if ("icon".equals(fieldName)) {
			object.setIcon(jsonParser.K(null));
		} else if ("icon_qiang".equals(fieldName)) {
			object.setIconQiang(jsonParser.K(null));
		} else if ("tips".equals(fieldName)) {
			object.setTips(jsonParser.K(null));
		}
	}

	@Override
	public void serialize(RedPacketInfo.IconInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.K();
		}
		// amount and count_down are written even when 0, since an int cannot be absent. The text
		// fields appear only when non-null.
		jsonGenerator.C("amount", object.getAmount());
		jsonGenerator.C("count_down", object.getCountDown());
		if (object.getIcon() != null) {
			jsonGenerator.M("icon", object.getIcon());
		}
		if (object.getIconQiang() != null) {
			jsonGenerator.M("icon_qiang", object.getIconQiang());
		}
		if (object.getTips() != null) {
			jsonGenerator.M("tips", object.getTips());
		}
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
