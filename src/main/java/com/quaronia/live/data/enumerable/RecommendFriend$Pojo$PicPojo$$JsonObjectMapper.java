package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class RecommendFriend$Pojo$PicPojo$$JsonObjectMapper extends JsonMapper<RecommendFriend.Pojo.PicPojo> {
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();

  @Override
  public RecommendFriend.Pojo.PicPojo parse(w22 jsonParser) throws IOException {
    RecommendFriend.Pojo.PicPojo _result = new RecommendFriend.Pojo.PicPojo();
    if (jsonParser.l() == null) {
      jsonParser.M();
    }
    // Non-object input gives null, which the Pojo mapper stores as a null list entry.
    if (jsonParser.l() != l32.START_OBJECT) {
      jsonParser.N();
      return null;
    }
    while (jsonParser.M() != l32.END_OBJECT) {
      String fieldName = jsonParser.g();
      jsonParser.M();
      parseField(_result, fieldName, jsonParser);
      jsonParser.N();
    }
    return _result;
  }

  @Override
  public void parseField(RecommendFriend.Pojo.PicPojo instance, String fieldName,
      w22 jsonParser) throws IOException {
    // Read through the yes/no converter rather than as a JSON boolean.
    if ("has_white_border".equals(fieldName)) {
      instance.hasWhiteBorder = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.I();
    } else if ("image_ratio".equals(fieldName)) {
      instance.imageRatio = (float) jsonParser.E();
    } else if ("images_count".equals(fieldName)) {
      instance.imagesCount = jsonParser.G();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.K(null);
    } else if ("pic_210_url".equals(fieldName)) {
      instance.pic210 = jsonParser.K(null);
    } else if ("pic_320_url".equals(fieldName)) {
      instance.pic320 = jsonParser.K(null);
    } else if ("sharp_ratio".equals(fieldName)) {
      instance.sharpRatio = (float) jsonParser.E();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.G();
    }
  }

  @Override
  public void serialize(RecommendFriend.Pojo.PicPojo object, p22 jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    // Primitive fields are always written, so absent values come back as 0 or false. Only the
    // three strings are skipped when null.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.hasWhiteBorder, "has_white_border", true, jsonGenerator);
    jsonGenerator.E("id", object.id);
    jsonGenerator.B("image_ratio", object.imageRatio);
    jsonGenerator.C("images_count", object.imagesCount);

    String lslocal0 = object.pic;
    if (lslocal0 != null) {
      jsonGenerator.M("pic", lslocal0);
    }
    String lslocal1 = object.pic210;
    if (lslocal1 != null) {
      jsonGenerator.M("pic_210_url", lslocal1);
    }
    String lslocal2 = object.pic320;
    if (lslocal2 != null) {
      jsonGenerator.M("pic_320_url", lslocal2);
    }
    jsonGenerator.B("sharp_ratio", object.sharpRatio);
    jsonGenerator.C("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
