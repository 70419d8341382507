package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * One converter instance serves every parse and write. The code shown gives it no state.
 */
public final class LiveShareMenu$Source$$JsonObjectMapper extends JsonMapper<LiveShareMenu.Source> {
	public static final LiveShareMenu.ShareTypeConverter SHARE_TYPE_CONVERTER = new LiveShareMenu.ShareTypeConverter();

	@Override
	public LiveShareMenu.Source parse(w22 jsonParser) throws IOException {
		LiveShareMenu.Source object = new LiveShareMenu.Source();
		if (jsonParser.l() == null) {
			jsonParser.M();
		}
		if (jsonParser.l() != l32.START_OBJECT) {
			jsonParser.N();
			return null;
		}
		while (jsonParser.M() != l32.END_OBJECT) {
			String fieldName = jsonParser.g();
			jsonParser.M();
			parseField(object, fieldName, jsonParser);
			jsonParser.N();
		}
		return object;
	}

	@Override
	public void parseField(LiveShareMenu.Source object, String fieldName, w22 jsonParser) throws IOException {
		if ("icon".equals(fieldName)) {
			object.icon = jsonParser.K(null);
		} else if ("src".equals(fieldName)) {
			// src ends up null when the converter's lookup throws.
			object.src = SHARE_TYPE_CONVERTER.parse(jsonParser);
		} else if ("type".equals(fieldName)) {
			object.type = jsonParser.K(null);
		}
	}

	@Override
	public void serialize(LiveShareMenu.Source object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.K();
		}
		if (object.icon != null) {
			jsonGenerator.M("icon", object.icon);
		}
		// src is handed to the converter with the key "src". It is written through
		// convertToString, with no null check here, unlike icon and type.
		SHARE_TYPE_CONVERTER.serialize(object.src, "src", true, jsonGenerator);
		if (object.type != null) {
			jsonGenerator.M("type", object.type);
		}
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
