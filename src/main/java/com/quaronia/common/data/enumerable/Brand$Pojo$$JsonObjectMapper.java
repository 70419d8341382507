/*
 * Reads and writes Brand.Pojo as JSON through a Jackson streaming parser and generator, as a
 * LoganSquare JsonMapper. parse checks that the parser is on an object, then passes each field
 * name, with the parser moved onto that field's value, to parseField, which sets the matching Pojo
 * field. serialize writes the fields back in a fixed order. Booleans and the PoiType go through
 * shared static converters, and the nested tag_info object is delegated to the TagInfoPojo mapper
 * that LoganSquare supplies.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

/**
 * Stateless apart from its static converters, so one instance can be used for any number of parse
 * and serialize calls.
 */
public final class Brand$Pojo$$JsonObjectMapper extends JsonMapper<Brand.Pojo> {
  public static final BooleanTypeConverter boolConverter = new BooleanTypeConverter();
  public static final Brand.PoiTypeConverter typeConverter = new Brand.PoiTypeConverter();
  /**
   * Looked up once when the class loads and shared by parse and serialize for the nested tag_info
   * object.
   */
  public static final JsonMapper<Brand.TagInfoPojo> tagInfoMapper = LoganSquare.mapperFor(Brand.TagInfoPojo.class);
  
  public Brand.Pojo parse(JsonParser jsonParser) throws IOException {
    Brand.Pojo instance = new Brand.Pojo();
    // A parser that has not been started has no current token, so it is advanced once. The mapper
    // therefore works both on a fresh parser and on one that an outer mapper has already placed on
    // a value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, a string or an array, gives null.
    // skipChildren steps over an array's contents and does nothing for a scalar, so the outer
    // parse stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. The second nextToken moves onto its value, which is
    // where parseField expects the parser to be.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If an unknown field's value is an object or an array, this skips to its closing token so
      // that the next nextToken reaches the following field name. After alias or tag_info has been
      // consumed, the parser is already on an end token and this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }
  
  /**
   * Matches the field name exactly. An unknown name leaves the instance unchanged, and the value
   * is then skipped by the caller.
   */
  public void parseField(Brand.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alias".equals(fieldName)) {
      // Only a JSON array builds a new list. Any other value, including null, sets alias to null
      // instead of leaving the previous value in place.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          // A JSON null element is added as a null entry, so ["a", null] gives a list of two.
          // serialize later drops that null entry.
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.alias = collection1;
      } else {
        instance.alias = null;
      }
    } else if ("competitive".equals(fieldName)) {
      // getValueAsString(null) returns a string unchanged, returns a number or boolean as its
      // text, and returns null for JSON null. A null value therefore replaces defaults such as the
      // "" on competitive.
      instance.competitive = jsonParser.getValueAsString(null);
    } else if ("ctype".equals(fieldName)) {
      instance.ctype = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("follower_num".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null and for text that is not a number.
      instance.followerNum = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("introduction".equals(fieldName)) {
      instance.introduction = jsonParser.getValueAsString(null);
    } else if ("is_personal".equals(fieldName)) {
      // The converter returns a Boolean, which is unboxed into the primitive field.
      instance.personal = boolConverter.parse(jsonParser).booleanValue();
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsString(null);
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("is_followed".equals(fieldName)) {
      instance.followed = boolConverter.parse(jsonParser).booleanValue();
    } else if ("photos".equals(fieldName)) {
      instance.photos = jsonParser.getValueAsLong();
    } else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    } else if ("showCount".equals(fieldName) || "show_num".equals(fieldName)) {
      instance.showCount = jsonParser.getValueAsInt();
    } else if ("poiid".equals(fieldName)) {
      instance.poiId = jsonParser.getValueAsString(null);
    } else if ("icon_pic".equals(fieldName)) {
      instance.iconPic = jsonParser.getValueAsString(null);
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("user_num".equals(fieldName)) {
      instance.userNum = jsonParser.getValueAsInt();
    } else if ("strategy_source".equals(fieldName)) {
      instance.strategySource = jsonParser.getValueAsString(null);
    } else if ("tag_info".equals(fieldName)) {
      // The TagInfoPojo mapper starts from the START_OBJECT token the parser is on and returns
      // null for any value that is not an object.
      instance.tagInfo = tagInfoMapper.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      // PoiTypeConverter turns the raw string into a PoiType, and gives null for a string that
      // PoiType.fromRaw does not recognise.
      instance.type = typeConverter.parse(jsonParser);
    }
  }
  
  /**
   * When writeStartAndEnd is false, only the fields are written, so a caller can put them inside
   * an object it opened itself. Null strings, a null alias and a null tagInfo are left out
   * entirely.
   */
  public void serialize(Brand.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    List<String> lslist = object.alias;
    if (lslist != null) {
      jsonGenerator.writeFieldName("alias");
      jsonGenerator.writeStartArray();
      
        for (String lslistElement : lslist) {
          // Null entries are skipped, so a list of three with one null is written as a two-item
          // array.
          if (lslistElement != null) {
            
            jsonGenerator.writeString(lslistElement);
          }
        }
      
      jsonGenerator.writeEndArray();
    }
    
    String str = object.competitive;
    if (str != null) {
      jsonGenerator.writeStringField("competitive", str);
    }
    
    String str2 = object.ctype;
    if (str2 != null) {
      jsonGenerator.writeStringField("ctype", str2);
    }
    
    String str3 = object.desc;
    if (str3 != null) {
      jsonGenerator.writeStringField("desc", str3);
    }
    
    String str4 = object.description;
    if (str4 != null) {
      jsonGenerator.writeStringField("description", str4);
    }
    
    // Primitive fields are always written, zeros included, because they have no null state.
    jsonGenerator.writeNumberField("follower_num", object.followerNum);
    jsonGenerator.writeNumberField("id", object.id);
    
    String str5 = object.introduction;
    if (str5 != null) {
      jsonGenerator.writeStringField("introduction", str5);
    }
    
    // Passing true makes the converter write the field name "is_personal" together with the value.
    boolConverter.serialize(object.personal, "is_personal", true, jsonGenerator);
    
    String str6 = object.latitude;
    if (str6 != null) {
      jsonGenerator.writeStringField("latitude", str6);
    }
    
    String str7 = object.longitude;
    if (str7 != null) {
      jsonGenerator.writeStringField("longitude", str7);
    }
    
    String str8 = object.name;
    if (str8 != null) {
      jsonGenerator.writeStringField("name", str8);
    }
    
    boolConverter.serialize(object.followed, "is_followed", true, jsonGenerator);
    
    jsonGenerator.writeNumberField("photos", object.photos);
    
    String str9 = object.picture;
    if (str9 != null) {
      jsonGenerator.writeStringField("picture", str9);
    }
    
    // The field is always written as "showCount", even when it was read from "show_num".
    jsonGenerator.writeNumberField("showCount", object.showCount);
    
    String str10 = object.poiId;
    if (str10 != null) {
      jsonGenerator.writeStringField("poiid", str10);
    }
    
    String str11 = object.iconPic;
    if (str11 != null) {
      jsonGenerator.writeStringField("icon_pic", str11);
    }
    
    String str12 = object.sense;
    if (str12 != null) {
      jsonGenerator.writeStringField("sense", str12);
    }
    
    jsonGenerator.writeNumberField("user_num", object.userNum);
    
    String str13 = object.strategySource;
    if (str13 != null) {
      jsonGenerator.writeStringField("strategy_source", str13);
    }
    
    
      if (object.tagInfo != null) {
        jsonGenerator.writeFieldName("tag_info");
        // Passing true makes the nested mapper open and close tag_info's own object braces.
        tagInfoMapper.serialize(object.tagInfo, jsonGenerator, true);
      }
    
    // Writes the type under "type" as its raw string, so BRAND is written as "exists".
    typeConverter.serialize(object.type, "type", true, jsonGenerator);
    // Closes the object only when this call opened it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
