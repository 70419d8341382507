package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * There is no parent mapper here, so keys other than the four fields below are ignored.
 */
public final class LinkPkingVitality$$JsonObjectMapper extends JsonMapper<LinkPkingVitality> {
  public static final JsonMapper<Vitality> VITALITY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Vitality.class);

  @Override
  public LinkPkingVitality parse(w22 jsonParser) throws IOException {
    LinkPkingVitality instance = new LinkPkingVitality();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // A value that is not START_OBJECT gives null instead of an instance.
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
  public void parseField(LinkPkingVitality instance, String fieldName, w22 jsonParser) throws IOException {
    if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = (jsonParser.K(null));
    }
    else if ("pk_type".equals(fieldName)) {
      instance.pkType = (jsonParser.K(null));
    }
    else if ("stage".equals(fieldName)) {
      instance.stage = (jsonParser.G());
    }
    else if ("vitality".equals(fieldName)) {
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<Vitality> list = new ArrayList<Vitality>();
        while (jsonParser.M() != l32.END_ARRAY) {
          Vitality item = VITALITY__JSONOBJECTMAPPER.parse(jsonParser);
          // Elements that parse to null are still added to the list.
          list.add(item);
        }
        instance.vitality = (list);
      } else {
        // A value other than an array sets vitality to null.
        instance.vitality = (null);
      }
    }
  }

  @Override
  public void serialize(LinkPkingVitality object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.linkPkId != null) {
      jsonGenerator.M("link_pk_id", object.linkPkId);
    }

    if (object.pkType != null) {
      jsonGenerator.M("pk_type", object.pkType);
    }

    // stage has no null check and is always written, so an unset stage goes out as 0.
    jsonGenerator.C("stage", object.stage);

    List<Vitality> lslist = object.vitality;
    if (lslist != null) {
      jsonGenerator.l("vitality");
      jsonGenerator.J();
      for (Vitality lsvitality : lslist) {
        // Null entries are left out, so the written array can be shorter than the list.
        if (lsvitality != null) {
          VITALITY__JSONOBJECTMAPPER.serialize(lsvitality, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
