/*
 * Maps an object with a single text key, title, to and from MoreUserPojo. parse walks the keys,
 * parseField keeps only title, and serialize writes title back when it is non-null.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedTimeline$MoreUserPojo$$JsonObjectMapper extends JsonMapper<FeedTimeline.MoreUserPojo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final FeedTimeline.MoreUserPojo parse(JsonParser jsonParser) throws IOException {
        FeedTimeline.MoreUserPojo moreUserPojo = new FeedTimeline.MoreUserPojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // A non-object value such as a JSON null yields null instead of an empty instance.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(moreUserPojo, currentName, jsonParser);
            // parseField never reads nested values, so any object or array under a key is skipped
            // here.
            jsonParser.skipChildren();
        }
        return moreUserPojo;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(FeedTimeline.MoreUserPojo moreUserPojo, String str, JsonParser jsonParser) throws IOException {
        // Every key except "title" is ignored, and its value is left for the parse loop to skip.
        if (!"title".equals(str)) {
            return;
        }
        moreUserPojo.title = jsonParser.getValueAsString(null);
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(FeedTimeline.MoreUserPojo moreUserPojo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // A null title is left out, which gives {} when z is true and nothing at all when z is
        // false.
        if (moreUserPojo.title != null) {
            jsonGenerator.writeStringField("title", moreUserPojo.title);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
