package com.quaronia.common.share.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class ShareRequest$Pojo$$JsonObjectMapper extends JsonMapper<ShareRequest.Pojo> {
  public static final ShareRequest.ShareTypeConverter typeConverter = new ShareRequest.ShareTypeConverter();

  @Override
  public ShareRequest.Pojo parse(w22 jsonParser) throws IOException {
    ShareRequest.Pojo instance = new ShareRequest.Pojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Input that is not an object yields null, not an empty Pojo.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    // Unknown keys match no branch in parseField, so they leave every field unchanged.
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(instance, fieldName, jsonParser);
      jsonParser.N();
    }
    return instance;
  }

  @Override
  public void parseField(ShareRequest.Pojo instance, String fieldName, w22 jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.K(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.K(null);
    } else if ("extra".equals(fieldName)) {
      instance.extra = jsonParser.K(null);
    } else if ("image".equals(fieldName) || "pic".equals(fieldName)) {
      instance.image = jsonParser.K(null);
    } else if ("miniprog_path".equals(fieldName)) {
      instance.miniprogPath = jsonParser.K(null);
    } else if ("miniprog_user_name".equals(fieldName)) {
      instance.miniprogUserName = jsonParser.K(null);
    } else if ("num".equals(fieldName)) {
      instance.count = jsonParser.G();
    } else if ("qr_code_desc".equals(fieldName)) {
      instance.qrCodeDesc = jsonParser.K(null);
    } else if ("qr_code_title".equals(fieldName)) {
      instance.qrCodeTitle = jsonParser.K(null);
    } else if ("qr_code_url".equals(fieldName)) {
      instance.qrCodeUrl = jsonParser.K(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.K(null);
    } else if ("type".equals(fieldName)) {
      // Goes through ShareTypeConverter, so an unknown type string becomes IMAGE.
      instance.type = typeConverter.parse(jsonParser);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.K(null);
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jsonParser.K(null);
    } else if ("user_name".equals(fieldName)) {
      instance.userName = jsonParser.K(null);
    } else if ("video".equals(fieldName)) {
      instance.video = jsonParser.K(null);
    }
  }

  /**
   * Null strings are omitted, but num is always written, even as 0, and type is always handed to
   * the converter. image is always written under "image", never "pic".
   */
  @Override
  public void serialize(ShareRequest.Pojo object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    if (object.desc != null) {
      jsonGenerator.M("desc", object.desc);
    }
    if (object.description != null) {
      jsonGenerator.M("description", object.description);
    }
    if (object.extra != null) {
      jsonGenerator.M("extra", object.extra);
    }
    if (object.image != null) {
      jsonGenerator.M("image", object.image);
    }
    if (object.miniprogPath != null) {
      jsonGenerator.M("miniprog_path", object.miniprogPath);
    }
    if (object.miniprogUserName != null) {
      jsonGenerator.M("miniprog_user_name", object.miniprogUserName);
    }
    jsonGenerator.C("num", object.count);
    if (object.qrCodeDesc != null) {
      jsonGenerator.M("qr_code_desc", object.qrCodeDesc);
    }
    if (object.qrCodeTitle != null) {
      jsonGenerator.M("qr_code_title", object.qrCodeTitle);
    }
    if (object.qrCodeUrl != null) {
      jsonGenerator.M("qr_code_url", object.qrCodeUrl);
    }
    if (object.text != null) {
      jsonGenerator.M("text", object.text);
    }
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    if (object.url != null) {
      jsonGenerator.M("url", object.url);
    }
    if (object.userAvatar != null) {
      jsonGenerator.M("user_avatar", object.userAvatar);
    }
    if (object.userName != null) {
      jsonGenerator.M("user_name", object.userName);
    }
    if (object.video != null) {
      jsonGenerator.M("video", object.video);
    }
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
