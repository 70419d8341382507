package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Mapper for CompanyListData. Both nested mappers are looked up once and shared.
 */
public final class CompanyListData$$JsonObjectMapper extends JsonMapper<CompanyListData> {

  public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  public static final JsonMapper<CompanyItem> companyItemMapper = LoganSquare.mapperFor(CompanyItem.class);

  @Override
  public CompanyListData parse(w22 jsonParser) throws IOException {
    CompanyListData instance = new CompanyListData();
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
  public void parseField(CompanyListData instance, String fieldName, w22 jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A list value that is not an array, JSON null included, sets list to null rather than to an
      // empty list.
      if (jsonParser.l() == l32.START_ARRAY) {
        ArrayList<CompanyItem> collection1 = new ArrayList<CompanyItem>();
        while (jsonParser.M() != l32.END_ARRAY) {
          // Non-object elements parse to null and are still added, so the list may hold null
          // entries.
          collection1.add(companyItemMapper.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else {
      // Every other key goes to the base mapper, which fills the inherited fields.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(CompanyListData object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.K();
    }
    List<CompanyItem> lst = object.list;
    // A null list leaves the key out. An empty list writes an empty array.
    if (lst != null) {
      jsonGenerator.l("list");
      jsonGenerator.J();
      for (CompanyItem companyItem : lst) {
        // Null entries are skipped, so a round trip can shorten the list.
        if (companyItem != null) {
          companyItemMapper.serialize(companyItem, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }

    // false keeps the base fields inside this object instead of wrapping them in a second one.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.g();
    }
  }
}
