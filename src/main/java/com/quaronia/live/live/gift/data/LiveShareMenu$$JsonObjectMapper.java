package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Every field is optional. Unknown names are ignored, and null strings are left out on write.
 */
public final class LiveShareMenu$$JsonObjectMapper extends JsonMapper<LiveShareMenu> {
	public static final JsonMapper<LiveShareMenu.Source> SOURCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveShareMenu.Source.class);

	@Override
	public LiveShareMenu parse(w22 jsonParser) throws IOException {
		LiveShareMenu object = new LiveShareMenu();
		if (jsonParser.l() == null) {
			jsonParser.M();
		}
		// A value that is not an object gives null rather than an empty menu.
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
	public void parseField(LiveShareMenu object, String fieldName, w22 jsonParser) throws IOException {
		if ("content".equals(fieldName)) {
			object.content = jsonParser.K(null);
		} else if ("icon_url".equals(fieldName)) {
			object.iconUrl = jsonParser.K(null);
		} else if ("source".equals(fieldName)) {
			// A value that is not an array sets source to null. Non-object elements become null
			// entries, which serialize later drops.
			if (jsonParser.l() == l32.START_ARRAY) {
				ArrayList<LiveShareMenu.Source> list = new ArrayList<LiveShareMenu.Source>();
				while (jsonParser.M() != l32.END_ARRAY) {
					list.add(SOURCE__JSONOBJECTMAPPER.parse(jsonParser));
				}
				object.source = list;
			} else {
				object.source = null;
			}
		} else if ("short_tips_url".equals(fieldName)) {
			object.shortTipsUrl = jsonParser.K(null);
		} else if ("long_tips_url".equals(fieldName)) {
			object.longTipsUrl = jsonParser.K(null);
		} else if ("title".equals(fieldName)) {
			object.title = jsonParser.K(null);
		}
	}

	@Override
	public void serialize(LiveShareMenu object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
		if (writeStartAndEnd) {
			jsonGenerator.K();
		}
		if (object.content != null) {
			jsonGenerator.M("content", object.content);
		}
		if (object.iconUrl != null) {
			jsonGenerator.M("icon_url", object.iconUrl);
		}
		List<LiveShareMenu.Source> list = object.source;
		if (list != null) {
			jsonGenerator.l("source");
			jsonGenerator.J();
			// Null entries are skipped, so the array can come out shorter than the list.
			for (LiveShareMenu.Source _item : list) {
				if (_item != null) {
					SOURCE__JSONOBJECTMAPPER.serialize(_item, jsonGenerator, true);
				}
			}
			jsonGenerator.f();
		}
		if (object.shortTipsUrl != null) {
			jsonGenerator.M("short_tips_url", object.shortTipsUrl);
		}
		if (object.longTipsUrl != null) {
			jsonGenerator.M("long_tips_url", object.longTipsUrl);
		}
		if (object.title != null) {
			jsonGenerator.M("title", object.title);
		}
		// Passing false lets the caller write these fields inside an enclosing object.
		if (writeStartAndEnd) {
			jsonGenerator.g();
		}
	}
}
