package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Reads and writes LiveGiftInfo field by field. A field name that is not listed leaves the object
 * unchanged.
 */
public final class LiveGiftInfo$$JsonObjectMapper extends JsonMapper<LiveGiftInfo> {
	public static final BooleanTypeConverter BOOLEAN_TYPE_CONVERTER = new BooleanTypeConverter();
	public static final GiftType.GiftTypeConverter GIFT_TYPE_CONVERTER = new GiftType.GiftTypeConverter();

	/**
	 * This mapper is for LiveGiftInfo itself and is used for the nested entries of sub_gift_list.
	 */
	public static final JsonMapper<LiveGiftInfo> parentObjectMapper = LoganSquare.mapperFor(LiveGiftInfo.class);
	public static final JsonMapper<GiftPromptBean> GIFTPROMPTBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftPromptBean.class);

	@Override
	public LiveGiftInfo parse(w22 jsonParser) throws IOException {
		LiveGiftInfo object = new LiveGiftInfo();
		if (jsonParser.l() == null) {
			jsonParser.M();
		}
		// A value that is not an object gives null rather than an empty gift. List parsing adds
		// that null as an entry.
		if (jsonParser.l() != l32.START_OBJECT) {
			jsonParser.N();
			return null;
		}
		// Each pass takes a field name and then hands its value to parseField.
		while (jsonParser.M() != l32.END_OBJECT) {
			String fieldName = jsonParser.g();
			jsonParser.M();
			parseField(object, fieldName, jsonParser);
			jsonParser.N();
		}
		return object;
	}

	@Override
	public void parseField(LiveGiftInfo object, String fieldName, w22 jsonParser) throws IOException {
		if ("mark".equals(fieldName)) {
			object.mark = jsonParser.K(null);
		} else if ("sub_gift_list".equals(fieldName)) {
			// A value that is not an array, such as JSON null, sets the list to null. Elements are
			// parsed with this same mapper, one level deeper each time.
			if (jsonParser.l() == l32.START_ARRAY) {
				ArrayList<LiveGiftInfo> list = new ArrayList<LiveGiftInfo>();
				while (jsonParser.M() != l32.END_ARRAY) {
					list.add(parentObjectMapper.parse(jsonParser));
				}
				object.subGiftList = list;
			} else {
				object.subGiftList = null;
			}
		} else if ("completed_quantity".equals(fieldName)) {
			object.completedQuantity = jsonParser.G();
		} else if ("desc".equals(fieldName)) {
			object.desc = jsonParser.K(null);
		} else if ("display_count".equals(fieldName)) {
			object.displayCount = jsonParser.G();
		} else if ("client_key".equals(fieldName)) {
			object.clientKey = jsonParser.K(null);
		} else if ("experience".equals(fieldName)) {
			object.experience = jsonParser.G();
		} else if ("function".equals(fieldName)) {
			object.function = jsonParser.K(null);
		} else if ("gift_prompt".equals(fieldName)) {
			object.giftPrompt = GIFTPROMPTBEAN__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("h5_url".equals(fieldName)) {
			object.h5Url = jsonParser.K(null);
		} else if ("id".equals(fieldName) || "gift_id".equals(fieldName)) {
			object.giftId = jsonParser.I();
		} else if ("is_graffiti_gift".equals(fieldName)) {
			object.isGraffitiGift = jsonParser.G();
		} else if ("is_lucky_gift".equals(fieldName)) {
			object.luckyGift = BOOLEAN_TYPE_CONVERTER.parse(jsonParser);
		} else if ("like_num".equals(fieldName)) {
			object.likeNum = jsonParser.G();
		} else if ("mp4_resource".equals(fieldName)) {
			object.mp4Resource = jsonParser.K(null);
		} else if ("name".equals(fieldName)) {
			object.name = jsonParser.K(null);
		} else if ("num".equals(fieldName)) {
			object.num = jsonParser.G();
		} else if ("pic_url".equals(fieldName)) {
			object.picUrl = jsonParser.K(null);
		} else if ("pk_prop_exposition".equals(fieldName)) {
			object.pkPropExposition = jsonParser.K(null);
		} else if ("prop_type".equals(fieldName)) {
			object.propType = jsonParser.K(null);
		} else if ("price".equals(fieldName)) {
			object.price = jsonParser.G();
		} else if ("privilege".equals(fieldName)) {
			object.privilege = jsonParser.K(null);
		} else if ("privilege_price".equals(fieldName)) {
			object.privilegePrice = jsonParser.G();
		} else if ("privilege_times".equals(fieldName)) {
			object.privilegeTimes = jsonParser.G();
		} else if ("real_count".equals(fieldName)) {
			object.realCount = jsonParser.G();
		} else if ("send_num_group".equals(fieldName)) {
			if (jsonParser.l() == l32.START_ARRAY) {
				ArrayList<Integer> list = new ArrayList<Integer>();
				while (jsonParser.M() != l32.END_ARRAY) {
					// JSON null elements are kept as null entries.
					list.add(jsonParser.l() == l32.VALUE_NULL ? null : Integer.valueOf(jsonParser.G()));
				}
				object.sendNumGroup = list;
			} else {
				object.sendNumGroup = null;
			}
		} else if ("show_content".equals(fieldName)) {
			object.showContent = jsonParser.K(null);
		} else if ("task_quantity".equals(fieldName)) {
			object.taskQuantity = jsonParser.G();
		} else if ("type".equals(fieldName)) {
			object.type = GIFT_TYPE_CONVERTER.parse(jsonParser);
		}
	}

	/**
	 * Null object fields are left out. Primitive fields are always written, so an unset count
	 * appears as 0.
	 */
	@Override
	public void serialize(LiveGiftInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.K();
		}
		if (object.mark != null) {
			jsonGenerator.M("mark", object.mark);
		}
		List<LiveGiftInfo> list = object.subGiftList;
		if (list != null) {
			jsonGenerator.l("sub_gift_list");
			jsonGenerator.J();
			// Null entries are dropped, so the list can come back shorter after a write and
			// re-read.
			for (LiveGiftInfo _item : list) {
				if (_item != null) {
					parentObjectMapper.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.f();
		}
		jsonGenerator.C("completed_quantity", object.completedQuantity);
		if (object.desc != null) {
			jsonGenerator.M("desc", object.desc);
		}
		jsonGenerator.C("display_count", object.displayCount);
		if (object.clientKey != null) {
			jsonGenerator.M("client_key", object.clientKey);
		}
		jsonGenerator.C("experience", object.experience);
		if (object.function != null) {
			jsonGenerator.M("function", object.function);
		}
		if (object.giftPrompt != null) {
			jsonGenerator.l("gift_prompt");
			GIFTPROMPTBEAN__JSONOBJECTMAPPER.serialize(object.giftPrompt, jsonGenerator, true);
		}
		if (object.h5Url != null) {
			jsonGenerator.M("h5_url", object.h5Url);
		}
		// The id is only ever written under "id", never under "gift_id".
		jsonGenerator.E("id", object.giftId);
		jsonGenerator.C("is_graffiti_gift", object.isGraffitiGift);
		BOOLEAN_TYPE_CONVERTER.serialize(object.luckyGift, "is_lucky_gift", true, jsonGenerator);
		jsonGenerator.C("like_num", object.likeNum);
		if (object.mp4Resource != null) {
			jsonGenerator.M("mp4_resource", object.mp4Resource);
		}
		if (object.name != null) {
			jsonGenerator.M("name", object.name);
		}
		jsonGenerator.C("num", object.num);
		if (object.picUrl != null) {
			jsonGenerator.M("pic_url", object.picUrl);
		}
		if (object.pkPropExposition != null) {
			jsonGenerator.M("pk_prop_exposition", object.pkPropExposition);
		}
		if (object.propType != null) {
			jsonGenerator.M("prop_type", object.propType);
		}
		// This writes the actual price, not the raw price field. For example, price 100 with
		// privilege "x", times 1 and privilegePrice 80 writes "price":80. Reading that back sets
		// price to 80.
		jsonGenerator.C("price", object.getActualPrice());
		if (object.privilege != null) {
			jsonGenerator.M("privilege", object.privilege);
		}
		jsonGenerator.C("privilege_price", object.privilegePrice);
		jsonGenerator.C("privilege_times", object.privilegeTimes);
		jsonGenerator.C("real_count", object.realCount);
		List<Integer> list2 = object.sendNumGroup;
		if (list2 != null) {
			jsonGenerator.l("send_num_group");
			jsonGenerator.J();
			// Null elements are skipped on write.
			for (Integer _item : list2) {
				if (_item != null) {
					jsonGenerator.v(_item);
				}
			}
			jsonGenerator.f();
		}
		if (object.showContent != null) {
			jsonGenerator.M("show_content", object.showContent);
		}
		jsonGenerator.C("task_quantity", object.taskQuantity);
		GIFT_TYPE_CONVERTER.serialize(object.type, "type", true, jsonGenerator);
		// Passing false lets a caller write these fields into an enclosing object.
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
