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
 * Maps PrizeListItem. Keys not declared here go to the LiveGiftInfo mapper, so inherited gift
 * fields are filled on the same instance.
 */
public final class PrizeListItem$$JsonObjectMapper extends JsonMapper<PrizeListItem> {
  public static final JsonMapper<RotaryInfoItem> ROTARYINFOITEM_MAPPER = LoganSquare.mapperFor(RotaryInfoItem.class);

  public static final JsonMapper<LiveGiftInfo> LIVEGIFTINFO_MAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);


  @Override
  public PrizeListItem parse(w22 jsonParser) throws IOException {
    PrizeListItem instance = new PrizeListItem();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(PrizeListItem instance, String fieldName, w22 jsonParser) throws IOException {
    if ("rotary_info".equals(fieldName)) {
      // A rotary_info value that is not an array, JSON null included, sets the list to null rather
      // than empty.
      if (jsonParser.l() == l32.START_ARRAY) {
        List<RotaryInfoItem> list = new ArrayList<RotaryInfoItem>();
        while (jsonParser.M() != l32.END_ARRAY) {
          RotaryInfoItem value = ROTARYINFOITEM_MAPPER.parse(jsonParser);
          list.add(value);
        }
        instance.setRotaryInfo(list);
      } else {
        instance.setRotaryInfo(null);
      }
    } else if ("virality".equals(fieldName)) {
      instance.setVirality(jsonParser.G());
    } else {
      LIVEGIFTINFO_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PrizeListItem object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    List<RotaryInfoItem> lista = object.getRotaryInfo();
    if (lista != null) {
      jsonGenerator.l("rotary_info");
      jsonGenerator.J();

      for (RotaryInfoItem aList : lista) {
        if (aList != null) {
          ROTARYINFOITEM_MAPPER.serialize(aList, jsonGenerator, true);
        }

      }

      jsonGenerator.f();
    }

    // virality is always written, 0 included.
    jsonGenerator.C("virality", object.getVirality());

    // Inherited fields are written last, with false so that no second object is opened.
    LIVEGIFTINFO_MAPPER.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
