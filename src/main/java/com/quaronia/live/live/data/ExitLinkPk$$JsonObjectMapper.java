package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

/**
 * Maps ExitLinkPk to and from JSON. Keys other than the five handled in parseField leave the
 * instance untouched.
 */
public final class ExitLinkPk$$JsonObjectMapper extends JsonMapper<ExitLinkPk> {
  @Override
  public ExitLinkPk parse(JsonParser jsonParser) throws IOException {
    ExitLinkPk instance = new ExitLinkPk();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Anything other than START_OBJECT yields null, not an instance.
    if (jsonParser.l() != JsonToken.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(ExitLinkPk instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("lid".equals(fieldName)) {
      instance.liveId = (jsonParser.K(null));
    } else if ("link_pk_id".equals(fieldName)) {
      instance.linkPkId = (jsonParser.K(null));
    } else if ("reason".equals(fieldName)) {
      instance.reason = (jsonParser.K(null));
    } else if ("type".equals(fieldName)) {
      instance.pkType = (jsonParser.K(null));
    } else if ("uid".equals(fieldName)) {
      // uid is a primitive long, so it stays 0 when the key is absent.
      instance.uid = (jsonParser.I());
    }
  }

  @Override
  public void serialize(ExitLinkPk object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.liveId != null) {
      jsonGenerator.M("lid", object.liveId);
    }

    if (object.linkPkId != null) {
      jsonGenerator.M("link_pk_id", object.linkPkId);
    }

    if (object.reason != null) {
      jsonGenerator.M("reason", object.reason);
    }

    if (object.pkType != null) {
      jsonGenerator.M("type", object.pkType);
    }
    // uid has no null state, so it is always written, 0 included. Null strings are left out.
    jsonGenerator.E("uid", object.uid);

    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
