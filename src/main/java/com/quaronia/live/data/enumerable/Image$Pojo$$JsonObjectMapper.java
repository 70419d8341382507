/*
 * Reads and writes the JSON form of Image.Pojo, which has image ids, several picture URL strings,
 * two float ratios, a border flag, a nested modify_info object and a tag_info array. parse steps
 * through the object and hands each key to parseField; keys it does not know are ignored.
 * serialize writes the primitives unconditionally and the references only when non-null. Nested
 * values go through the ModifyInfoPojo and Tag.Pojo mappers, and the border flag goes through
 * YesNoConverter, so the same helpers handle both directions.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import unnamed.YesNoConverter;

public final class Image$Pojo$$JsonObjectMapper extends JsonMapper<Image.Pojo> {
	private static final JsonMapper<Image.ModifyInfoPojo> COM_NICE_LIVE_DATA_ENUMERABLE_IMAGE_MODIFYINFOPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Image.ModifyInfoPojo.class);
	private static final JsonMapper<Tag.Pojo> COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tag.Pojo.class);
	/**
	 * Converts has_white_border between its JSON form and a boolean, in both parseField and
	 * serialize.
	 */
	public static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

	@Override
	public Image.Pojo parse(JsonParser jsonParser) throws IOException {
		Image.Pojo instance = new Image.Pojo();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// A JSON null or any non-object value yields null instead of a Pojo.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(instance, fieldName, jsonParser);
			// Moves past any nested value that parseField did not consume, such as an object under
			// an unknown key.
			jsonParser.skipChildren();
		}
		return instance;
	}

	@Override
	public void parseField(Image.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
		if ("has_white_border".equals(fieldName)) {
			// The converter returns a boxed Boolean, which is unboxed into the primitive field.
			instance.hasWhiteBorder = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
		} else if ("imgid".equals(fieldName)) {
			// getValueAsLong gives 0 for a value it cannot convert to a number, so such an imgid
			// leaves the id at 0.
			instance.imageId = jsonParser.getValueAsLong();
		} else if ("image_ratio".equals(fieldName)) {
			// The value is read as a double and narrowed to float, so a ratio such as 0.75 is kept
			// exactly but very long fractions lose digits.
			instance.imageRatio = (float) jsonParser.getValueAsDouble();
		} else if ("modify_info".equals(fieldName)) {
			instance.modifyInfo = COM_NICE_LIVE_DATA_ENUMERABLE_IMAGE_MODIFYINFOPOJO__JSONOBJECTMAPPER.parse(jsonParser);
		} else if ("pic_r1080_url".equals(fieldName)) {
			instance.pic1080 = jsonParser.getValueAsString(null);
		} else if ("pic_r120_url".equals(fieldName)) {
			instance.pic120 = jsonParser.getValueAsString(null);
		} else if ("pic_r210_url".equals(fieldName)) {
			instance.pic210 = jsonParser.getValueAsString(null);
		} else if ("pic_r320_url".equals(fieldName)) {
			instance.pic320 = jsonParser.getValueAsString(null);
		} else if ("pic_r640_url".equals(fieldName)) {
			instance.pic640 = jsonParser.getValueAsString(null);
		} else if ("pic_url".equals(fieldName)) {
			instance.picUrl = jsonParser.getValueAsString(null);
		} else if ("sharp_ratio".equals(fieldName)) {
			instance.sharpRatio = (float) jsonParser.getValueAsDouble();
		} else if ("sid".equals(fieldName)) {
			instance.sid = jsonParser.getValueAsLong();
		} else if ("tag_info".equals(fieldName)) {
			// Only a JSON array builds a list; null or any other token sets tags to null rather
			// than to an empty list. Each nextToken moves onto the next element, which the Tag
			// mapper then reads.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Tag.Pojo> collection = new ArrayList<Tag.Pojo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					collection.add(COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.parse(jsonParser));
				}
				instance.tags = collection;
			} else {
				instance.tags = null;
			}
		}
	}

	@Override
	public void serialize(Image.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Always written, with the converter asked to emit the field name itself.
		COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);
		// Primitive fields are written even when 0, so an unset imgid comes back as 0 on a round
		// trip.
		jsonGenerator.writeNumberField("imgid", object.imageId);
		jsonGenerator.writeNumberField("image_ratio", object.imageRatio);
		// Object and string fields are written only when non-null; their keys are then absent, and
		// parsing leaves the fields null.
		if (object.modifyInfo != null) {
			jsonGenerator.writeFieldName("modify_info");
			COM_NICE_LIVE_DATA_ENUMERABLE_IMAGE_MODIFYINFOPOJO__JSONOBJECTMAPPER.serialize(object.modifyInfo, jsonGenerator, true);
		}

		if (object.pic1080 != null) {
			jsonGenerator.writeStringField("pic_r1080_url", object.pic1080);
		}

		if (object.pic120 != null) {
			jsonGenerator.writeStringField("pic_r120_url", object.pic120);
		}

		if (object.pic210 != null) {
			jsonGenerator.writeStringField("pic_r210_url", object.pic210);
		}

		if (object.pic320 != null) {
			jsonGenerator.writeStringField("pic_r320_url", object.pic320);
		}

		if (object.pic640 != null) {
			jsonGenerator.writeStringField("pic_r640_url", object.pic640);
		}

		if (object.picUrl != null) {
			jsonGenerator.writeStringField("pic_url", object.picUrl);
		}
		jsonGenerator.writeNumberField("sharp_ratio", object.sharpRatio);
		jsonGenerator.writeNumberField("sid", object.sid);
		List<Tag.Pojo> lslideritemlist = object.tags;
		if (lslideritemlist != null) {
			jsonGenerator.writeFieldName("tag_info");
			jsonGenerator.writeStartArray();
			// Null entries are dropped. A list of three tags with one null serializes as a
			// two-element array.
			for (Tag.Pojo lslideritemlistitem : lslideritemlist) {
				if (lslideritemlistitem != null) {
					COM_NICE_COMMON_DATA_ENUMERABLE_TAG_POJO__JSONOBJECTMAPPER.serialize(lslideritemlistitem, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
