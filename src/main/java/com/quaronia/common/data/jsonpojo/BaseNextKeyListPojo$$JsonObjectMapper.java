package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class BaseNextKeyListPojo$$JsonObjectMapper extends JsonMapper<BaseNextKeyListPojo> {
  @Override
  public BaseNextKeyListPojo parse(w22 jsonParser) throws IOException {
    BaseNextKeyListPojo object = new BaseNextKeyListPojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that does not start with START_OBJECT yields null rather than an exception, so callers
    // must handle a null result.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(object, fieldName, jsonParser);
      jsonParser.N();
    }
    return object;
  }

  @Override
  public void parseField(BaseNextKeyListPojo object, String fieldName, w22 jsonParser) throws IOException {
    // Both "nextkey" and "next" fill the same field. If both appear, the later one wins.
    // Serialization always writes "nextkey".
    if ("nextkey".equals(fieldName) || "next".equals(fieldName)) {
      object.next = jsonParser.K(null);
    }
  }

  @Override
  public void serialize(BaseNextKeyListPojo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    // A null next is left out of the output, not written as null.
    if (object.next != null) {
      jsonGenerator.M("nextkey", object.next);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
