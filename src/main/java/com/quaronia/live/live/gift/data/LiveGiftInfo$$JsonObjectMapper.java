/*
 * Reads and writes LiveGiftInfo as JSON with LoganSquare, on top of Jackson's streaming parser and
 * generator. parse walks one object and hands each key and its value to parseField, which fills
 * the matching field and ignores unknown keys. serialize writes the fields back in a fixed order.
 * Nested gifts in sub_gift_list go back through the mapper registered for LiveGiftInfo itself,
 * gift_prompt goes through the GiftPromptBean mapper, and the lucky flag and the gift type go
 * through static converter instances.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveGiftInfo$$JsonObjectMapper extends JsonMapper<LiveGiftInfo> {
	/**
	 * Both converter instances are created once, when the class loads, and are reused by every
	 * parse and serialize call.
	 */
	public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
	public static final GiftType.GiftTypeConverter GIFT_TYPE_CONVERTER = new GiftType.GiftTypeConverter();

	/**
	 * Looked up once when the class initializes and used for each entry of sub_gift_list, so
	 * nested gifts are parsed and written recursively, as deep as the input goes.
	 */
	public static final JsonMapper<LiveGiftInfo> parentObjectMapper = LoganSquare.mapperFor(LiveGiftInfo.class);
	public static final JsonMapper<GiftPromptBean> GIFTPROMPTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftPromptBean.class);

	@Override
	public LiveGiftInfo parse(JsonParser jsonParser) throws IOException {
		LiveGiftInfo object = new LiveGiftInfo();
		// A fresh parser has no current token yet, so it is moved forward once. When this is
		// called from a list loop, the parser already sits on the element's first token and is not
		// moved.
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Anything other than an object, such as a JSON null or a number, is skipped whole and
		// returns null instead of an empty gift. Callers that build lists therefore get null
		// entries for such elements.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		// Each pass starts on a FIELD_NAME token: the name is read, the parser moves onto the
		// value, and the value is passed to parseField.
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// If parseField left an object or array value unread, as for an unknown key like
			// {"extra":{...}}, this skips to its end so the next nextToken lands on the following
			// key. After a fully read array the parser is already on END_ARRAY, so nothing is
			// skipped.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(LiveGiftInfo object, String fieldName, JsonParser jsonParser) throws IOException {
		// Keys not matched below are ignored. String fields become null when the value is a JSON
		// null. Int fields use Jackson's lenient conversion, which gives 0 when the value cannot
		// be read as a number.
		if ("mark".equals(fieldName)) {
			object.mark = jsonParser.getValueAsString(null);
		} else if ("sub_gift_list".equals(fieldName)) {
			// A value that is not an array, such as null, sets the list to null rather than
			// keeping an earlier one. Each element is parsed by the LiveGiftInfo mapper, so
			// non-object elements become null entries.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<LiveGiftInfo> list = new ArrayList<LiveGiftInfo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					list.add(parentObjectMapper.parse(jsonParser));
				}
				object.subGiftList = list;
			} else {
				object.subGiftList = null;
			}
		} else if ("completed_quantity".equals(fieldName)) {
			object.completedQuantity = jsonParser.getValueAsInt();
		} else if ("desc".equals(fieldName)) {
			object.desc = jsonParser.getValueAsString(null);
		} else if ("display_count".equals(fieldName)) {
			object.displayCount = jsonParser.getValueAsInt();
		} else if ("client_key".equals(fieldName)) {
			object.clientKey = jsonParser.getValueAsString(null);
		} else if ("experience".equals(fieldName)) {
			object.experience = jsonParser.getValueAsInt();
		} else if ("function".equals(fieldName)) {
			object.function = jsonParser.getValueAsString(null);
		} else if ("gift_prompt".equals(fieldName)) {
			object.giftPrompt = GIFTPROMPTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("h5_url".equals(fieldName)) {
			object.h5Url = jsonParser.getValueAsString(null);
		} else if ("id".equals(fieldName) || "gift_id".equals(fieldName)) {
			object.giftId = jsonParser.getValueAsLong();
		} else if ("is_graffiti_gift".equals(fieldName)) {
			object.isGraffitiGift = jsonParser.getValueAsInt();
		} else if ("is_lucky_gift".equals(fieldName)) {
			object.luckyGift = BOOLEAN_TYPE_CONVERTER.parse(jsonParser);
		} else if ("like_num".equals(fieldName)) {
			object.likeNum = jsonParser.getValueAsInt();
		} else if ("mp4_resource".equals(fieldName)) {
			object.mp4Resource = jsonParser.getValueAsString(null);
		} else if ("name".equals(fieldName)) {
			object.name = jsonParser.getValueAsString(null);
		} else if ("num".equals(fieldName)) {
			object.num = jsonParser.getValueAsInt();
		} else if ("pic_url".equals(fieldName)) {
			object.picUrl = jsonParser.getValueAsString(null);
		} else if ("pk_prop_exposition".equals(fieldName)) {
			object.pkPropExposition = jsonParser.getValueAsString(null);
		} else if ("prop_type".equals(fieldName)) {
			object.propType = jsonParser.getValueAsString(null);
		} else if ("price".equals(fieldName)) {
			object.price = jsonParser.getValueAsInt();
		} else if ("privilege".equals(fieldName)) {
			object.privilege = jsonParser.getValueAsString(null);
		} else if ("privilege_price".equals(fieldName)) {
			object.privilegePrice = jsonParser.getValueAsInt();
		} else if ("privilege_times".equals(fieldName)) {
			object.privilegeTimes = jsonParser.getValueAsInt();
		} else if ("real_count".equals(fieldName)) {
			object.realCount = jsonParser.getValueAsInt();
		} else if ("send_num_group".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Integer> list = new ArrayList<Integer>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// JSON nulls are kept as null entries, so [1,null,66] parses to a
					// three-element list. Other values go through getValueAsInt.
					list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
				}
				object.sendNumGroup = list;
			} else {
				object.sendNumGroup = null;
			}
		} else if ("show_content".equals(fieldName)) {
			object.showContent = jsonParser.getValueAsString(null);
		} else if ("task_quantity".equals(fieldName)) {
			object.taskQuantity = jsonParser.getValueAsInt();
		} else if ("type".equals(fieldName)) {
			object.type = GIFT_TYPE_CONVERTER.parse(jsonParser);
		}
	}

	@Override
	public void serialize(LiveGiftInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		// With writeStartAndEnd false, only the fields are written, into an object the caller has
		// already opened. Nested gifts and the prompt are always written as complete objects.
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// String and object fields are left out when null, while primitive numbers are always
		// written, so a zero price still appears as "price":0.
		if (object.mark != null) {
			jsonGenerator.writeStringField("mark", object.mark);
		}
		List<LiveGiftInfo> list = object.subGiftList;
		if (list != null) {
			jsonGenerator.writeFieldName("sub_gift_list");
			jsonGenerator.writeStartArray();
			for (LiveGiftInfo _item : list) {
				// Null list entries are dropped, so a list parsed with null elements comes back
				// shorter the next time it is written.
				if (_item != null) {
					parentObjectMapper.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		jsonGenerator.writeNumberField("completed_quantity", object.completedQuantity);
		if (object.desc != null) {
			jsonGenerator.writeStringField("desc", object.desc);
		}
		jsonGenerator.writeNumberField("display_count", object.displayCount);
		if (object.clientKey != null) {
			jsonGenerator.writeStringField("client_key", object.clientKey);
		}
		jsonGenerator.writeNumberField("experience", object.experience);
		if (object.function != null) {
			jsonGenerator.writeStringField("function", object.function);
		}
		if (object.giftPrompt != null) {
			jsonGenerator.writeFieldName("gift_prompt");
			GIFTPROMPTBEAN__JSONOBJECTMAPPER.serialize(object.giftPrompt, jsonGenerator, true);
		}
		if (object.h5Url != null) {
			jsonGenerator.writeStringField("h5_url", object.h5Url);
		}
		jsonGenerator.writeNumberField("id", object.giftId);
		jsonGenerator.writeNumberField("is_graffiti_gift", object.isGraffitiGift);
		// The converter writes the field name itself because its third argument is true.
		BOOLEAN_TYPE_CONVERTER.serialize(object.luckyGift, "is_lucky_gift", true, jsonGenerator);
		jsonGenerator.writeNumberField("like_num", object.likeNum);
		if (object.mp4Resource != null) {
			jsonGenerator.writeStringField("mp4_resource", object.mp4Resource);
		}
		if (object.name != null) {
			jsonGenerator.writeStringField("name", object.name);
		}
		jsonGenerator.writeNumberField("num", object.num);
		if (object.picUrl != null) {
			jsonGenerator.writeStringField("pic_url", object.picUrl);
		}
		if (object.pkPropExposition != null) {
			jsonGenerator.writeStringField("pk_prop_exposition", object.pkPropExposition);
		}
		if (object.propType != null) {
			jsonGenerator.writeStringField("prop_type", object.propType);
		}
		// This writes the raw price field, so reading it back restores the original price.
		jsonGenerator.writeNumberField("price", object.price);
		if (object.privilege != null) {
			jsonGenerator.writeStringField("privilege", object.privilege);
		}
		jsonGenerator.writeNumberField("privilege_price", object.privilegePrice);
		jsonGenerator.writeNumberField("privilege_times", object.privilegeTimes);
		jsonGenerator.writeNumberField("real_count", object.realCount);
		List<Integer> list2 = object.sendNumGroup;
		if (list2 != null) {
			jsonGenerator.writeFieldName("send_num_group");
			jsonGenerator.writeStartArray();
			for (Integer _item : list2) {
				if (_item != null) {
					// Null entries are skipped here, so a parsed [1,null,66] is written back as
					// [1,66].
					jsonGenerator.writeNumber(_item);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (object.showContent != null) {
			jsonGenerator.writeStringField("show_content", object.showContent);
		}
		jsonGenerator.writeNumberField("task_quantity", object.taskQuantity);
		GIFT_TYPE_CONVERTER.serialize(object.type, "type", true, jsonGenerator);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
