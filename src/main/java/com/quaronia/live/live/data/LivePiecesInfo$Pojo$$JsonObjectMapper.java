/*
 * Maps LivePiecesInfo.Pojo to and from JSON. contributor_list elements go to the ContributorPojo
 * mapper and star_pieces to the LiveStarPieces mapper. parse walks one object's keys through
 * parseField, which builds the contributor list element by element. serialize writes each non-null
 * field in the order contributor_list, detail, detail_url, star_pieces.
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

public final class LivePiecesInfo$Pojo$$JsonObjectMapper extends JsonMapper<LivePiecesInfo.Pojo> {
    private static final JsonMapper<LivePiecesInfo.ContributorPojo> contributorPojoMapper = LoganSquare.mapperFor(LivePiecesInfo.ContributorPojo.class);
    private static final JsonMapper<LiveStarPieces> starPiecesMapper = LoganSquare.mapperFor(LiveStarPieces.class);

    @Override
    public final LivePiecesInfo.Pojo parse(JsonParser jsonParser) throws IOException {
        LivePiecesInfo.Pojo instance = new LivePiecesInfo.Pojo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public final void parseField(LivePiecesInfo.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("contributor_list".equals(fieldName)) {
            // Only a JSON array builds a list. A null, string or object value sets contributorList
            // to null, and parse then skips an object value.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LivePiecesInfo.ContributorPojo> collection = new ArrayList<>();
                // Each nextToken lands on the next element, and the element mapper leaves the
                // parser on that element's last token, so the loop stops at the array's END_ARRAY.
                // An empty array gives an empty list, not null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements that are not objects are added as null, so [{"content":"a"}, 7]
                    // gives a two-item list whose second item is null.
                    collection.add(contributorPojoMapper.parse(jsonParser));
                }
                instance.contributorList = collection;
                // Returning here keeps the null assignment below from overwriting the list just
                // built.
                return;
            }
            instance.contributorList = null;
        } else if ("detail".equals(fieldName)) {
            instance.detail = jsonParser.getValueAsString((String) null);
        } else if ("detail_url".equals(fieldName)) {
            instance.detailUrl = jsonParser.getValueAsString((String) null);
        } else if ("star_pieces".equals(fieldName)) {
            instance.starPieces = starPiecesMapper.parse(jsonParser);
        }
    }

    @Override
    public final void serialize(LivePiecesInfo.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<LivePiecesInfo.ContributorPojo> lslist = object.contributorList;
        if (lslist != null) {
            jsonGenerator.writeFieldName("contributor_list");
            jsonGenerator.writeStartArray();
            for (LivePiecesInfo.ContributorPojo lscontributorpojo : lslist) {
                // Null items are dropped rather than written as JSON null, so a parsed list of an
                // object and a null is written back with one element.
                if (lscontributorpojo != null) {
                    contributorPojoMapper.serialize(lscontributorpojo, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.detail != null) {
            jsonGenerator.writeStringField("detail", object.detail);
        }
        if (object.detailUrl != null) {
            jsonGenerator.writeStringField("detail_url", object.detailUrl);
        }
        if (object.starPieces != null) {
            jsonGenerator.writeFieldName("star_pieces");
            starPiecesMapper.serialize(object.starPieces, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
