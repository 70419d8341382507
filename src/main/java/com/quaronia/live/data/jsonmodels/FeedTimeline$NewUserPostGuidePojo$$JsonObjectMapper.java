/*
 * Maps an object with a single text key, guide_page_url, to and from NewUserPostGuidePojo. parse
 * loops over the keys and passes them to parseField, which stores only that one key. serialize
 * writes it back when it is set.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedTimeline$NewUserPostGuidePojo$$JsonObjectMapper extends JsonMapper<FeedTimeline.NewUserPostGuidePojo> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final FeedTimeline.NewUserPostGuidePojo parse(JsonParser jsonParser) throws IOException {
        FeedTimeline.NewUserPostGuidePojo newUserPostGuidePojo = new FeedTimeline.NewUserPostGuidePojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // For a value that is not an object, such as a JSON null, the result is null. The feed
        // item's newUserPostPhotoGuide then stays null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(newUserPostGuidePojo, currentName, jsonParser);
            // Any object or array found under an ignored key is stepped over here, so the loop
            // resumes at the next key.
            jsonParser.skipChildren();
        }
        return newUserPostGuidePojo;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(FeedTimeline.NewUserPostGuidePojo newUserPostGuidePojo, String str, JsonParser jsonParser) throws IOException {
        // Other keys are ignored. If guide_page_url repeats, the last value wins.
        if (!"guide_page_url".equals(str)) {
            return;
        }
        // A JSON null gives the null default.
        newUserPostGuidePojo.guidePageUrl = jsonParser.getValueAsString(null);
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(FeedTimeline.NewUserPostGuidePojo newUserPostGuidePojo, JsonGenerator jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.writeStartObject();
        }
        // A null guidePageUrl produces no key, so writing a fresh instance with z true gives {}.
        if (newUserPostGuidePojo.guidePageUrl != null) {
            jsonGenerator.writeStringField("guide_page_url", newUserPostGuidePojo.guidePageUrl);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
