/*
 * Reads and writes the discover section of a live list response. That section groups lists of live
 * entries, card items and tags with two single nested objects. Each element and nested object is
 * handed to the mapper for its own type, looked up once into static fields, while this class only
 * handles array bounds and null checks. Lists are rebuilt as new ArrayList instances on parse, and
 * a key whose value is not an array sets that list to null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverCardItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LiveListData$LiveDiscoverData$$JsonObjectMapper extends JsonMapper<LiveListData.LiveDiscoverData> {
  /**
   * Mappers for each nested type, shared by parse and serialize; the Live.Pojo mapper serves all
   * three live lists.
   */
  private static final JsonMapper<LiveListData.OftenLookTipData> COM_NICE_LIVE_DATA_ENUMERABLE_LIVELISTDATA_OFTENLOOKTIPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveListData.OftenLookTipData.class);

  private static final JsonMapper<LiveRankEntranceData> COM_NICE_LIVE_DATA_ENUMERABLE_LIVERANKENTRANCEDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveRankEntranceData.class);

  private static final JsonMapper<LiveSecondTagData> COM_NICE_LIVE_DATA_ENUMERABLE_LIVESECONDTAGDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveSecondTagData.class);

  private static final JsonMapper<Live.Pojo> COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);

  private static final JsonMapper<LiveDiscoverCardItem.Pojo> COM_NICE_LIVE_LIVE_DISCOVER_LIVEDISCOVERCARDITEM_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveDiscoverCardItem.Pojo.class);

  @Override
  public LiveListData.LiveDiscoverData parse(JsonParser jsonParser) throws IOException {
    LiveListData.LiveDiscoverData instance = new LiveListData.LiveDiscoverData();
    // Steps onto the first token when the parser has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null element inside an array, is skipped and reported as null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure left unread, such as an unknown key's object, so the loop
      // resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveListData.LiveDiscoverData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cards".equals(fieldName)) {
      // Each nextToken moves onto the next element's first token, which is where the card mapper
      // starts, and the loop stops on the closing bracket. An element that is not an object comes
      // back null from the mapper and is still added. So [null, {...}] yields a two-element list
      // whose first entry is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveDiscoverCardItem.Pojo> cardList = new ArrayList<LiveDiscoverCardItem.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveDiscoverCardItem.Pojo mappedValue = COM_NICE_LIVE_LIVE_DISCOVER_LIVEDISCOVERCARDITEM_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          cardList.add(mappedValue);
        }
        instance.cards = cardList;
      } else {
        // Any non-array value, including JSON null, sets the list to null. The outer loop's
        // skipChildren then passes over an object value.
        instance.cards = null;
      }
    } else if ("follow_live".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Live.Pojo> followLiveList = new ArrayList<Live.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Live.Pojo mappedValue = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          followLiveList.add(mappedValue);
        }
        instance.followLive = followLiveList;
      } else {
        instance.followLive = null;
      }
    } else if ("live".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Live.Pojo> liveList = new ArrayList<Live.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Live.Pojo mappedValue = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          liveList.add(mappedValue);
        }
        instance.live = liveList;
      } else {
        instance.live = null;
      }
    } else if ("often_look_live".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Live.Pojo> oftenLookLiveList = new ArrayList<Live.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Live.Pojo mappedValue = COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          oftenLookLiveList.add(mappedValue);
        }
        instance.oftenLookLive = oftenLookLiveList;
      } else {
        instance.oftenLookLive = null;
      }
    } else if ("often_look_live_banner".equals(fieldName)) {
      // Handed whole to the tip mapper, which returns null for a non-object value such as JSON
      // null.
      instance.oftenLookTip = COM_NICE_LIVE_DATA_ENUMERABLE_LIVELISTDATA_OFTENLOOKTIPDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("whole_website_activity".equals(fieldName)) {
      instance.rankEntrance = COM_NICE_LIVE_DATA_ENUMERABLE_LIVERANKENTRANCEDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LiveSecondTagData> tagList = new ArrayList<LiveSecondTagData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LiveSecondTagData mappedValue = COM_NICE_LIVE_DATA_ENUMERABLE_LIVESECONDTAGDATA__JSONOBJECTMAPPER.parse(jsonParser);
          tagList.add(mappedValue);
        }
        instance.tags = tagList;
      } else {
        instance.tags = null;
      }
    }
  }

  @Override
  public void serialize(LiveListData.LiveDiscoverData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null list writes no key at all, while an empty list writes an empty array that parses back
    // as an empty list.
    List<LiveDiscoverCardItem.Pojo> cards = object.cards;
    if (cards != null) {
      jsonGenerator.writeFieldName("cards");
      jsonGenerator.writeStartArray();
      for (LiveDiscoverCardItem.Pojo card : cards) {
        // Null elements are left out. The list [null, card] is written as a one-element array and
        // reads back shorter than it was.
        if (card != null) {
          COM_NICE_LIVE_LIVE_DISCOVER_LIVEDISCOVERCARDITEM_POJO__JSONOBJECTMAPPER.serialize(card, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Live.Pojo> followLive = object.followLive;
    if (followLive != null) {
      jsonGenerator.writeFieldName("follow_live");
      jsonGenerator.writeStartArray();
      for (Live.Pojo followLiveElement : followLive) {
        if (followLiveElement != null) {
          COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(followLiveElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Live.Pojo> live = object.live;
    if (live != null) {
      jsonGenerator.writeFieldName("live");
      jsonGenerator.writeStartArray();
      for (Live.Pojo liveElement : live) {
        if (liveElement != null) {
          COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(liveElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<Live.Pojo> oftenLookLive = object.oftenLookLive;
    if (oftenLookLive != null) {
      jsonGenerator.writeFieldName("often_look_live");
      jsonGenerator.writeStartArray();
      for (Live.Pojo oftenLookLiveElement : oftenLookLive) {
        if (oftenLookLiveElement != null) {
          COM_NICE_LIVE_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(oftenLookLiveElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Single nested objects are written with their own braces and left out when null.
    if (object.oftenLookTip != null) {
      jsonGenerator.writeFieldName("often_look_live_banner");
      COM_NICE_LIVE_DATA_ENUMERABLE_LIVELISTDATA_OFTENLOOKTIPDATA__JSONOBJECTMAPPER.serialize(object.oftenLookTip, jsonGenerator, true);
    }

    if (object.rankEntrance != null) {
      jsonGenerator.writeFieldName("whole_website_activity");
      COM_NICE_LIVE_DATA_ENUMERABLE_LIVERANKENTRANCEDATA__JSONOBJECTMAPPER.serialize(object.rankEntrance, jsonGenerator, true);
    }

    // Tags follow the same rules as the live lists: no key for a null list, and null elements
    // dropped.
    List<LiveSecondTagData> tags = object.tags;
    if (tags != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (LiveSecondTagData tag : tags) {
        if (tag != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_LIVESECONDTAGDATA__JSONOBJECTMAPPER.serialize(tag, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
