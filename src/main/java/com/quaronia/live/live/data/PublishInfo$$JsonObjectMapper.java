/*
 * Reads and writes PublishInfo, a response whose six string fields sit beside the fields of
 * BaseRespData in one JSON object. parse walks the object key by key. parseField stores the six
 * known keys and hands every other key to the BaseRespData mapper, so inherited values land on the
 * same instance. serialize writes each string only when it is not null, then lets the base mapper
 * add its fields into the still-open object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PublishInfo$$JsonObjectMapper extends JsonMapper<PublishInfo> {
	public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

	@Override
	public PublishInfo parse(JsonParser p) throws IOException {
		PublishInfo obj = new PublishInfo();
		if (p.getCurrentToken() == null) {
			p.nextToken();
		}
		// Anything but an object is skipped and gives null.
		if (p.getCurrentToken() != JsonToken.START_OBJECT) {
			p.skipChildren();
			return null;
		}
		while (p.nextToken() !=  JsonToken.END_OBJECT) {
			String fieldName = p.getCurrentName();
			p.nextToken();
			parseField(obj, fieldName, p);
			p.skipChildren();
		}
		return obj;
	}

	@Override
	public void parseField(PublishInfo obj, String fieldName, JsonParser p) throws IOException {
		if ("encodeType".equals(fieldName)) {
			// Numbers and booleans are kept as their text, for example 2 becomes "2". JSON null,
			// objects and arrays give null.
			obj.encodeType = p.getValueAsString(null);
		} else if ("publish_ip".equals(fieldName)) {
			obj.publishIp = p.getValueAsString(null);
		} else if ("publish_url".equals(fieldName)) {
			obj.publishUrl = p.getValueAsString(null);
		} else if ("stream_format".equals(fieldName)) {
			obj.streamFormat = p.getValueAsString(null);
		} else if ("stream_priority".equals(fieldName)) {
			obj.streamPriority = p.getValueAsString(null);
		} else if ("swEncodeType".equals(fieldName)) {
			obj.swEncodeType = p.getValueAsString(null);
		} else {
			// Every key not matched above goes to the base mapper, and whatever nested value it
			// leaves unread is stepped past by skipChildren in parse.
			baseRespDataMapper.parseField(obj, fieldName, p);
		}
	}

	@Override
	public void serialize(PublishInfo obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			generator.writeStartObject();
		}

		if (obj.encodeType != null) {
			generator.writeStringField("encodeType", obj.encodeType);
		}

		if (obj.swEncodeType != null) {
			generator.writeStringField("swEncodeType", obj.swEncodeType);
		}

		if (obj.publishIp != null) {
			generator.writeStringField("publish_ip", obj.publishIp);
		}

		if (obj.publishUrl != null) {
			generator.writeStringField("publish_url", obj.publishUrl);
		}

		if (obj.streamFormat != null) {
			generator.writeStringField("stream_format", obj.streamFormat);
		}

		if (obj.streamPriority != null) {
			generator.writeStringField("stream_priority", obj.streamPriority);
		}

		// Called with false so no second object is opened, which is why it must run before
		// writeEndObject.
		baseRespDataMapper.serialize(obj, generator, false);

		if (writeStartAndEnd) {
			generator.writeEndObject();
		}
	}
}
