/*
 * Converts RedPacketInfo.RedPacketItem to and from JSON: "packetid" as a long, "packettype" as a
 * string, "geted_uids" as an array of longs, and "sender_user_info" as a nested object handled by
 * the SenderUserInfo mapper in the static field. parse steps through the keys and lets parseField
 * fill the item through its setters. serialize writes the values back in a fixed order.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedPacketInfo$RedPacketItem$$JsonObjectMapper extends JsonMapper<RedPacketInfo.RedPacketItem> {
	public static final JsonMapper<RedPacketInfo.SenderUserInfo> COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO_SENDERUSERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketInfo.SenderUserInfo.class);

	@Override
	public RedPacketInfo.RedPacketItem parse(JsonParser jsonParser) throws IOException {
		RedPacketInfo.RedPacketItem object = new RedPacketInfo.RedPacketItem();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Non-object input, such as a JSON null inside "red_packet_lists", becomes a null entry in
		// the caller's list.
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
	public void parseField(RedPacketInfo.RedPacketItem object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("geted_uids".equals(fieldName)) {
			// A non-array value, for example null, sets the uid list to null instead of an empty
			// list.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Long> collection1 = new ArrayList<Long>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					Long collection1Item = null;
					// JSON null elements are kept as null entries, so [7, null, 9] becomes a list
					// of three with a null in the middle.
					if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
						collection1Item = Long.valueOf(jsonParser.getValueAsLong());
					}
					collection1.add(collection1Item);
				}
				object.setGetedUids(collection1);
			} else {
				object.setGetedUids(null);
			}
		} else if ("packettype".equals(fieldName)) {
			object.setPacketType(jsonParser.getValueAsString(null));
		} else if ("packetid".equals(fieldName)) {
			// getValueAsLong also reads a numeric string and gives 0 for null or for text that is
			// not a number.
			object.setPacketId(jsonParser.getValueAsLong());
		} else if ("sender_user_info".equals(fieldName)) {
			object.setSenderUserInfo(COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO_SENDERUSERINFO__JSONOBJECTMAPPER.parse(jsonParser));
		}
	}

	@Override
	public void serialize(RedPacketInfo.RedPacketItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		List<Long> collection1 = object.getGetedUids();
		if (collection1 != null) {
			jsonGenerator.writeFieldName("geted_uids");
			jsonGenerator.writeStartArray();
			for (Long getedUidsItem : collection1) {
				// Null entries are left out, so the list [7, null, 9] is written as [7, 9].
				if (getedUidsItem != null) {
					jsonGenerator.writeNumber(getedUidsItem);
				}
			}
			jsonGenerator.writeEndArray();
		}

		if (object.getPacketType() != null) {
			jsonGenerator.writeStringField("packettype", object.getPacketType());
		}
		// packetid is a primitive and is always written, as 0 when it was never set.
		jsonGenerator.writeNumberField("packetid", object.getPacketId());
		if (object.getSenderUserInfo() != null) {
			jsonGenerator.writeFieldName("sender_user_info");
			COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO_SENDERUSERINFO__JSONOBJECTMAPPER.serialize(object.getSenderUserInfo(), jsonGenerator, true);
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
