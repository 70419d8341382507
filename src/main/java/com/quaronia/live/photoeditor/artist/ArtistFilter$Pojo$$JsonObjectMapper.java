package com.quaronia.live.photoeditor.artist;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class ArtistFilter$Pojo$$JsonObjectMapper extends JsonMapper<ArtistFilter.Pojo> {

    /**
     * Input that is not an object yields null. Fields absent from the JSON keep their defaults:
     * null strings and a filterId of 0.
     */
    @Override
    public final ArtistFilter.Pojo parse(JsonParser jsonParser) throws IOException {
        ArtistFilter.Pojo instance = new ArtistFilter.Pojo();
        if (jsonParser.d() == null) {
            jsonParser.a();
        }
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
    public final void parseField(ArtistFilter.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Key matching is exact and case-sensitive, and unmatched keys are skipped.
        if ("cover_pic".equals(fieldName)) {

            instance.coverPic = jsonParser.a((String) null);

        } else if ("filter_id".equals(fieldName)) {

            instance.filterId = jsonParser.m();

        } else if ("filter_name".equals(fieldName)) {

            instance.filterName = jsonParser.a((String) null);

        }
    }

    @Override
    public final void serialize(ArtistFilter.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }

        if (object.coverPic != null) {
            jsonGenerator.a("cover_pic", object.coverPic);
        }

        // An int has no null state, so filterId is always written, even when it is 0. The strings
        // are written only when non-null.
        jsonGenerator.a("filter_id", object.filterId);

        if (object.filterName != null) {
            jsonGenerator.a("filter_name", object.filterName);
        }

        if (writeStartAndEnd) {
            jsonGenerator.d();
        }
    }
}
