package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class BaseResponsePojo$$JsonObjectMapper extends JsonMapper<BaseResponsePojo> {
  @Override
  public BaseResponsePojo parse(w22 jsonParser) throws IOException {
    BaseResponsePojo object = new BaseResponsePojo();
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
      parseField(object, fieldName, jsonParser);
      jsonParser.N();
    }
    return object;
  }

  @Override
  public void parseField(BaseResponsePojo object, String fieldName, w22 jsonParser) throws IOException {
    // JSON "msg" maps to alertMsg. Unknown keys are ignored without error.
    if ("msg".equals(fieldName)) {
      object.alertMsg = jsonParser.K(null);
    } else if ("code".equals(fieldName)) {
      object.code = jsonParser.G();
    }
  }

  @Override
  public void serialize(BaseResponsePojo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }

    if (object.alertMsg != null) {
      jsonGenerator.M("msg", object.alertMsg);
    }
    // code is always written, even when the parsed input had no "code" key.
    jsonGenerator.C("code", object.code);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
