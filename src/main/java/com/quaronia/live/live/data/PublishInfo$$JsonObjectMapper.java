package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class PublishInfo$$JsonObjectMapper extends JsonMapper<PublishInfo> {
	public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

	@Override
	public PublishInfo parse(JsonParser p) throws IOException {
		PublishInfo obj = new PublishInfo();
		if (p.l() == null) {
			p.M();
		}
		// Input that is not a JSON object gives null.
		if (p.l() != JsonToken.START_OBJECT) {
			p.N();
			return null;
		}
		while (p.M() !=  JsonToken.END_OBJECT) {
			String fieldName = p.g();
			p.M();
			parseField(obj, fieldName, p);
			p.N();
		}
		return obj;
	}

	@Override
	public void parseField(PublishInfo obj, String fieldName, JsonParser p) throws IOException {
		if ("encodeType".equals(fieldName)) {
			obj.encodeType = p.K(null);
		} else if ("publish_ip".equals(fieldName)) {
			obj.publishIp = p.K(null);
		} else if ("publish_url".equals(fieldName)) {
			obj.publishUrl = p.K(null);
		} else if ("stream_format".equals(fieldName)) {
			obj.streamFormat = p.K(null);
		} else if ("stream_priority".equals(fieldName)) {
			obj.streamPriority = p.K(null);
		} else {
			// Every unmatched key is passed to the BaseRespData mapper for the same object.
			baseRespDataMapper.parseField(obj, fieldName, p);
		}
	}

	@Override
	public void serialize(PublishInfo obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.K();
		}

		// Null strings are left out of the output rather than written as JSON null.
		if (obj.encodeType != null) {
			generator.M("encodeType", obj.encodeType);
		}

		if (obj.publishIp != null) {
			generator.M("publish_ip", obj.publishIp);
		}

		if (obj.publishUrl != null) {
			generator.M("publish_url", obj.publishUrl);
		}

		if (obj.streamFormat != null) {
			generator.M("stream_format", obj.streamFormat);
		}

		if (obj.streamPriority != null) {
			generator.M("stream_priority", obj.streamPriority);
		}

		// Base fields go into the same open object, so this call must stay before the closing
		// block.
		baseRespDataMapper.serialize(obj, generator, false);

		if (writeStartAndEnd) {
			generator.g();
		}
	}
}
