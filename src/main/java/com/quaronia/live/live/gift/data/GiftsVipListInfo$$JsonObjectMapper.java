/*
 * Reads and writes GiftsVipListInfo as JSON with LoganSquare over a Jackson streaming parser and
 * generator. parse walks the keys of one object and hands each to parseField. parseField fills
 * gift_list through the LiveGiftInfo mapper and passes every other key to the BaseRespData mapper,
 * so inherited fields land on the same instance. serialize mirrors this by writing gift_list and
 * then the base fields inside one object.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

public final class GiftsVipListInfo$$JsonObjectMapper extends JsonMapper<GiftsVipListInfo> {
    /**
     * Looked up once when the class loads and shared by all calls; its parseField, and its
     * serialize with false, work on the inherited BaseRespData part of the same object.
     */
    public static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveGiftInfo> COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);

    /**
     * If there is no current token, the parser is first advanced, so it may be fresh or already at
     * the value. Input that is not an object is skipped and yields null. Each loop step reads a
     * key, moves onto its value and, after parseField, calls skipChildren, so an unread nested
     * object or array is passed over and the loop resumes at the next key.
     */
    @Override
    public GiftsVipListInfo parse(JsonParser parser) throws IOException {
        GiftsVipListInfo giftsVipListInfo = new GiftsVipListInfo();
        if(parser.getCurrentToken() == null) {
            parser.nextToken();
        }
        if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
            parser.skipChildren();
            return null;
        }
        while(parser.nextToken() != JsonToken.END_OBJECT) {
            String s = parser.getCurrentName();
            parser.nextToken();
            this.parseField(giftsVipListInfo, s, parser);
            parser.skipChildren();
        }
        return giftsVipListInfo;
    }

    /**
     * An array value replaces giftList with a new list; any other token, including JSON null, sets
     * it to null. Each element goes through the LiveGiftInfo mapper, which returns null for a
     * non-object element, so [{...}, 3] gives a two-entry list whose second entry is null.
     */
    @Override
    public void parseField(GiftsVipListInfo giftsVipListInfo, String s, JsonParser parser) throws IOException {
        if("gift_list".equals(s)) {
            if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<LiveGiftInfo> giftList = new ArrayList<>();
                while(parser.nextToken() != JsonToken.END_ARRAY) {
                    LiveGiftInfo giftInfo = GiftsVipListInfo$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.parse(parser);
                    giftList.add(giftInfo);
                }
                giftsVipListInfo.giftList = giftList;
            }
            else {
                giftsVipListInfo.giftList = null;
            }
        }
        else {
            GiftsVipListInfo$$JsonObjectMapper.BASERESPDATA__JSONOBJECTMAPPER.parseField(giftsVipListInfo, s, parser);
        }
    }

    /**
     * When z is true the fields are wrapped in their own start and end object; false lets a caller
     * write them into an object it already opened. A null giftList omits the key, and null
     * elements are skipped, so [a, null] is written as a one-element array.
     */
    @Override
    public void serialize(GiftsVipListInfo giftsVipListInfo, JsonGenerator generator, boolean z) throws IOException {
        if(z) {
            generator.writeStartObject();
        }
        List<LiveGiftInfo> giftList = giftsVipListInfo.giftList;
        if(giftList != null) {
            generator.writeFieldName("gift_list");
            generator.writeStartArray();
            for(LiveGiftInfo giftInfo: giftList) {
                if(giftInfo != null) {
                    GiftsVipListInfo$$JsonObjectMapper.COM_NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.serialize(giftInfo, generator, true);
                }
            }
            generator.writeEndArray();
        }
        GiftsVipListInfo$$JsonObjectMapper.BASERESPDATA__JSONOBJECTMAPPER.serialize(giftsVipListInfo, generator, false);
        if(z) {
            generator.writeEndObject();
        }
    }
}
