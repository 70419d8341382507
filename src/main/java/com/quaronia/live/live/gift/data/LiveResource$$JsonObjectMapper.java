/*
 * Reads and writes LiveResource as JSON with LoganSquare. parseField handles the four resource
 * lists itself and passes every other key to the BaseRespData mapper, so the inherited response
 * fields are filled by that mapper. serialize mirrors this: it writes the four lists first, then
 * writes the base fields into the same object. Each list element is read and written by the mapper
 * registered for its own type, and each mapper is looked up once when the class loads.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveResource$$JsonObjectMapper extends JsonMapper<LiveResource> {
	/**
	 * The mapper for the superclass, used both for keys this class does not handle and for writing
	 * the inherited fields.
	 */
	public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
	public static final JsonMapper<Mp4Resource> MP4RESOURCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Mp4Resource.class);
	public static final JsonMapper<GraffitiData> GRAFFITIDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(GraffitiData.class);
	public static final JsonMapper<GiftPojo> GIFTPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftPojo.class);
	public static final JsonMapper<FaceEffect> FACEEFFECT__JSONOBJECTMAPPER = LoganSquare.mapperFor(FaceEffect.class);

	@Override
	public LiveResource parse(JsonParser jsonParser) throws IOException {
		LiveResource object = new LiveResource();
		if (jsonParser.getCurrentToken() == null) {
			jsonParser.nextToken();
		}
		// Any value that is not an object, for example a JSON null body, is skipped and returns
		// null.
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			jsonParser.skipChildren();
			return null;
		}
		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldName = jsonParser.getCurrentName();
			jsonParser.nextToken();
			parseField(object, fieldName, jsonParser);
			// Skips any object or array value that parseField did not read, so the parser stays
			// lined up on the next key.
			jsonParser.skipChildren();
		}
		return object;
	}

	@Override
	public void parseField(LiveResource object, String fieldName, JsonParser jsonParser) throws IOException {
		if ("face_effects".equals(fieldName)) {
			// A non-array value such as null sets the list to null through the setter, replacing
			// any earlier value. The same rule holds for the three lists below.
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<FaceEffect> list = new ArrayList<FaceEffect>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					list.add(FACEEFFECT__JSONOBJECTMAPPER.parse(jsonParser));
				}
				object.setFaceEffects(list);
			} else {
				object.setFaceEffects(null);
			}
		} else if ("gift_resources".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<GiftPojo> list = new ArrayList<GiftPojo>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					list.add(GIFTPOJO__JSONOBJECTMAPPER.parse(jsonParser));
				}
				object.setGiftResources(list);
			} else {
				object.setGiftResources(null);
			}
		} else if ("graffiti_gifts".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<GraffitiData> list = new ArrayList<GraffitiData>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					list.add(GRAFFITIDATA__JSONOBJECTMAPPER.parse(jsonParser));
				}
				object.setGraffitiGifts(list);
			} else {
				object.setGraffitiGifts(null);
			}
		} else if ("live_gift_resource".equals(fieldName)) {
			if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
				ArrayList<Mp4Resource> list = new ArrayList<Mp4Resource>();
				while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
					list.add(MP4RESOURCE__JSONOBJECTMAPPER.parse(jsonParser));
				}
				object.setLiveGiftResources(list);
			} else {
				object.setLiveGiftResources(null);
			}
		} else {
			// Keys other than the four lists go to the parent mapper's parseField; any nested
			// value it leaves unread is skipped by the loop in parse.
			parentObjectMapper.parseField(object, fieldName, jsonParser);
		}
	}

	@Override
	public void serialize(LiveResource object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.writeStartObject();
		}
		// Each list is written only when non-null; an empty list is written as [].
		List<FaceEffect> list = object.getFaceEffects();
		if (list != null) {
			jsonGenerator.writeFieldName("face_effects");
			jsonGenerator.writeStartArray();
			for (FaceEffect _item : list) {
				// Null elements are dropped, so a list holding null entries is written shorter
				// than it was read.
				if (_item != null) {
					FACEEFFECT__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		List<GiftPojo> list2 = object.getGiftResources();
		if (list2 != null) {
			jsonGenerator.writeFieldName("gift_resources");
			jsonGenerator.writeStartArray();
			for (GiftPojo _item : list2) {
				if (_item != null) {
					GIFTPOJO__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		List<GraffitiData> list3 = object.getGraffitiGifts();
		if (list3 != null) {
			jsonGenerator.writeFieldName("graffiti_gifts");
			jsonGenerator.writeStartArray();
			for (GraffitiData _item : list3) {
				if (_item != null) {
					GRAFFITIDATA__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		List<Mp4Resource> list4 = object.getLiveGiftResources();
		if (list4 != null) {
			jsonGenerator.writeFieldName("live_gift_resource");
			jsonGenerator.writeStartArray();
			for (Mp4Resource _item : list4) {
				if (_item != null) {
					MP4RESOURCE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.writeEndArray();
		}

		// Passing false tells the parent mapper not to open or close an object, so its fields land
		// inside the object opened above. That is why this method writes the start and end itself,
		// and only when writeStartAndEnd is true.
		parentObjectMapper.serialize(object, jsonGenerator, false);
		if (writeStartAndEnd) {
			jsonGenerator.writeEndObject();
		}
	}
}
