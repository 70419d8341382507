package com.quaronia.live.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class ArtistFilterResult$$JsonObjectMapper extends JsonMapper<ArtistFilterResult> {

    @Override
    public final ArtistFilterResult parse(JsonParser jsonParser) throws IOException {
        ArtistFilterResult instance = new ArtistFilterResult();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
        // Input that is not an object yields null instead of an instance.
        if (jsonParser.d() != JsonToken.START_OBJECT) {
            jsonParser.b();
            return null;
        }
        while (jsonParser.a() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.e();
            jsonParser.a();
            parseField(instance, fieldName, jsonParser);
            jsonParser.b();
        }
        return instance;
    }

    @Override
    public final void parseField(ArtistFilterResult instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Unknown keys are skipped. String fields whose keys are missing stay null.
        if ("filter_id".equals(fieldName)) {

            instance.filterId = jsonParser.m();

        } else if ("pic_url".equals(fieldName)) {

            instance.picUrl = jsonParser.a((String) null);

        } else if ("tpl_request_id".equals(fieldName)) {

            instance.tplRequestId = jsonParser.a((String) null);

        }
    }

    @Override
    public final void serialize(ArtistFilterResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }

        // filterId is always written, including 0. picUrl and tplRequestId are omitted when null,
        // so a round trip turns an explicit JSON null into an absent key.
        jsonGenerator.a("filter_id", object.filterId);

        if (object.picUrl != null) {
            jsonGenerator.a("pic_url", object.picUrl);
        }

        if (object.tplRequestId != null) {
            jsonGenerator.a("tpl_request_id", object.tplRequestId);
        }

        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
