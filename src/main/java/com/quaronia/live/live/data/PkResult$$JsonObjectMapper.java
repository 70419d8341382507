package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class PkResult$$JsonObjectMapper extends JsonMapper<PkResult> {
  public static final JsonMapper<Vitality> vitalityMapper = LoganSquare.mapperFor(Vitality.class);

  @Override
  public PkResult parse(JsonParser p) throws IOException {
    PkResult obj = new PkResult();
    if (p.l() == null) {
      p.M();
    }
    // Input that is not a JSON object gives null.
    if (p.l() != JsonToken.START_OBJECT) {
      p.N();
      return null;
    }
    while (p.M() != JsonToken.END_OBJECT) {
      String fieldName = p.g();
      p.M();
      parseField(obj, fieldName, p);
      p.N();
    }
    return obj;
  }

  @Override
  public void parseField(PkResult obj, String fieldName, JsonParser p) throws IOException {
    // Unknown keys are ignored here, since there is no base mapper to forward them to.
    if ("end".equals(fieldName)) {
      obj.end = p.K(null);
    } else if ("nowpart".equals(fieldName)) {
      obj.nowPart = p.K(null);
    } else if ("part1_remain_time".equals(fieldName)) {
      obj.part1RemainTime = p.G();
    } else if ("part2_remain_time".equals(fieldName)) {
      obj.part2RemainTime = p.G();
    } else if ("result".equals(fieldName)) {
      obj.result = p.K(null);
    } else if ("vitality".equals(fieldName)) {
      // A non-array value, such as JSON null, sets vitality to null.
      if (p.l() == JsonToken.START_ARRAY) {
        List<Vitality> collection = new ArrayList<Vitality>();
        while (p.M() != JsonToken.END_ARRAY) {
          collection.add(vitalityMapper.parse(p));
        }
        obj.vitality = collection;
      } else {
        obj.vitality = null;
      }
    }
  }

  @Override
  public void serialize(PkResult obj, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.K();
    }

    if (obj.end != null) {
      generator.M("end", obj.end);
    }

    if (obj.nowPart != null) {
      generator.M("nowpart", obj.nowPart);
    }

    // Both remaining times are always written, so a key missing on parse comes back out as 0.
    generator.C("part1_remain_time", obj.part1RemainTime);
    generator.C("part2_remain_time", obj.part2RemainTime);

    if (obj.result != null) {
      generator.M("result", obj.result);
    }

    // A null list leaves the key out, and null items are dropped from the output.
    List<Vitality> lists = obj.vitality;
    if (lists != null) {
      generator.l("vitality");
      generator.J();
      for (Vitality item : lists) {
        if (item != null) {
          vitalityMapper.serialize(item, generator, true);
        }
      }
      generator.f();
    }

    if (writeStartAndEnd) {
      generator.g();
    }
  }
}
