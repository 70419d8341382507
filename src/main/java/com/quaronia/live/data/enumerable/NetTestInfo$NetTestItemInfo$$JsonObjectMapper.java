package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * There is no parent mapper, so field names other than "url" and "action" are ignored on parse.
 */
public final class NetTestInfo$NetTestItemInfo$$JsonObjectMapper extends JsonMapper<NetTestInfo.NetTestItemInfo> {
  @Override
  public NetTestInfo.NetTestItemInfo parse(w22 jsonParser) throws IOException {
    NetTestInfo.NetTestItemInfo instance = new NetTestInfo.NetTestItemInfo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Any value that is not an object returns null, and the outer "data" list keeps it as a null
    // entry.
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
  public void parseField(NetTestInfo.NetTestItemInfo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // A non-array "action" sets actionList to null. Each element is added as returned, including
      // null.
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.M() != l32.END_ARRAY) {
          String item1 = jsonParser.K(null);
          collection1.add(item1);
        }
        instance.actionList = collection1;
      } else {
        instance.actionList = null;
      }
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(NetTestInfo.NetTestItemInfo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    java.util.List<String> collection = object.actionList;
    if (collection != null) {
      jsonGenerator.l("action");
      jsonGenerator.J();
      // Null strings are left out on write, which shortens the array.
      for (String string1 : collection) {
        if (string1 != null) {
          jsonGenerator.L(string1);
        }
      }
      jsonGenerator.f();
    }
    // url is omitted when null, so a null url and a missing one read back the same.
    if (object.url != null) {
      jsonGenerator.M("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
