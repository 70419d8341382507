package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class PasterShows$$JsonObjectMapper extends JsonMapper<PasterShows> {
  /**
   * Field names other than "nextkey" and "shows" are handed to the BaseRespData mapper.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<Show.Pojo> COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public PasterShows parse(w22 jsonParser) throws IOException {
    PasterShows instance = new PasterShows();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that does not sit on START_OBJECT yields null instead of an instance.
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
  public void parseField(PasterShows instance, String fieldName, w22 jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextkey = jsonParser.K(null);
    } else if ("shows".equals(fieldName)) {
      // A "shows" value that is not an array sets the list to null. An empty array gives an empty
      // list.
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        while (jsonParser.M() != l32.END_ARRAY) {
          // Each element is added as the Show.Pojo mapper returns it.
          Show.Pojo item1 = COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.shows = collection1;
      } else {
        instance.shows = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);

    }
  }

  @Override
  public void serialize(PasterShows object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // nextkey is omitted when null, and it is written before "shows".
    if (object.nextkey != null) {
      jsonGenerator.M("nextkey", object.nextkey);
    }
    java.util.List<Show.Pojo> collection = object.shows;
    if (collection != null) {
      jsonGenerator.l("shows");
      jsonGenerator.J();
      for (Show.Pojo pojo1 : collection) {
        // Null shows are skipped, so the written array can be shorter than the list.
        if (pojo1 != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(pojo1, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    // Base fields are written last in the same object. false prevents a second object start and
    // end.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
