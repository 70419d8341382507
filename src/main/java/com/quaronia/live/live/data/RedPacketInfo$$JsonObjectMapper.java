/*
 * Converts RedPacketInfo to and from a JSON object with the keys "icon_info" and
 * "red_packet_lists", handing nested objects to the IconInfo and RedPacketItem mappers held in the
 * two static fields. parse walks the keys in order and passes each value to parseField, which
 * fills the object through its setters. serialize reads the values back through the getters and
 * omits any key whose value is null.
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

public final class RedPacketInfo$$JsonObjectMapper extends JsonMapper<RedPacketInfo> {
	public static final JsonMapper<RedPacketInfo.RedPacketItem> COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO_REDPACKETITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketInfo.RedPacketItem.class);
	public static final JsonMapper<RedPacketInfo.IconInfo> COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO_ICONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketInfo.IconInfo.class);

	@Override
	public RedPacketInfo parse(JsonParser jsonParser) throws IOException {
		RedPacketInfo object = new RedPacketInfo();
		// A fresh parser has no current token yet, so it is stepped once; a parser already sitting
		// on a nested value is used where it stands.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null, array or scalar is skipped whole and gives null, not an empty
		// RedPacketInfo.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Skips any object or array value that parseField left unread, such as one under an
			// unknown key, so the next loop step lands on the next key.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(RedPacketInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("icon_info".equals(fieldName)) {
			object.setIconInfo(COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO_ICONINFO__JSONOBJECTMAPPER.parse(jsonParser));
		} else if ("red_packet_lists".equals(fieldName)) {
			// Any non-array value, including JSON null, leaves the list null rather than empty.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<RedPacketInfo.RedPacketItem> collection1 = new ArrayList<RedPacketInfo.RedPacketItem>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// An element that is not an object comes back from the item mapper as null and
					// is still added, so [null, {...}] gives a list of two entries.
					RedPacketInfo.RedPacketItem collection1Item = COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO_REDPACKETITEM__JSONOBJECTMAPPER.parse(jsonParser);
					collection1.add(collection1Item);
				}
				object.setRedPacketLists(collection1);
			} else {
				object.setRedPacketLists(null);
			}
		}
	}

	@Override
	public void serialize(RedPacketInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		if (object.getIconInfo() != null) {
			jsonGenerator.writeFieldName("icon_info");
			COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO_ICONINFO__JSONOBJECTMAPPER.serialize(object.getIconInfo(), jsonGenerator, true);
		}

		List<RedPacketInfo.RedPacketItem> collection1 = object.getRedPacketLists();
		if (collection1 != null) {
			jsonGenerator.writeFieldName("red_packet_lists");
			jsonGenerator.writeStartArray();
			for (RedPacketInfo.RedPacketItem redPacketListsItem : collection1) {
				// Null elements are not written, so a list parsed from [null, {...}] is written
				// back as an array of one.
				if (redPacketListsItem != null) {
					COM_NICE_LIVE_LIVE_DATA_REDPACKETINFO_REDPACKETITEM__JSONOBJECTMAPPER.serialize(redPacketListsItem, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
