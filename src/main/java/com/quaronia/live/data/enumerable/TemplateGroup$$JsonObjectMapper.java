/*
 * Converts TemplateGroup, a subclass of BaseStickerGroup, to and from JSON. parseField handles
 * is_package, tags and templates itself and passes every other key to the BaseStickerGroup mapper,
 * so inherited fields are filled by the parent's logic on the same instance. serialize writes the
 * subclass keys first. It then calls the parent mapper with writeStartAndEnd false, so the
 * inherited keys land inside the same JSON object rather than a nested one. Templates are read and
 * written through the Template mapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.BaseStickerGroup;
import com.quaronia.common.data.enumerable.IntelligentTag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TemplateGroup$$JsonObjectMapper extends JsonMapper<TemplateGroup> {
  /**
   * Mapper for the superclass, used here only for its parseField and for body-only serialize,
   * never to parse a whole object.
   */
  private static final JsonMapper<BaseStickerGroup> parentObjectMapper = LoganSquare.mapperFor(BaseStickerGroup.class);
  private static final JsonMapper<Template> COM_NICE_LIVE_DATA_ENUMERABLE_TEMPLATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Template.class);
  public static final BooleanTypeConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new BooleanTypeConverter();
  private static final JsonMapper<IntelligentTag> COM_NICE_COMMON_DATA_ENUMERABLE_INTELLIGENTTAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(IntelligentTag.class);

  @Override
  public TemplateGroup parse(JsonParser jsonParser) throws IOException {
    TemplateGroup instance = new TemplateGroup();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TemplateGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_package".equals(fieldName)) {
      // is_package is read through the converter and unwrapped to a primitive boolean.
      instance.is_package = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<IntelligentTag> collection = new ArrayList<IntelligentTag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          IntelligentTag item = COM_NICE_COMMON_DATA_ENUMERABLE_INTELLIGENTTAG__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.tagList = collection;
      } else {
        instance.tagList = null;
      }
    } else if ("templates".equals(fieldName)) {
      // Only a JSON array builds a list; null or any other value leaves templates null, while []
      // gives an empty list. Each element goes to the Template mapper, and whatever it returns is
      // added.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Template> collection = new ArrayList<Template>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Template item = COM_NICE_LIVE_DATA_ENUMERABLE_TEMPLATE__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.templates = collection;
      } else {
        instance.templates = null;
      }
    } else {
      // The parser already sits on this field's value. Keys not listed above, including every
      // inherited one, are resolved by the parent mapper against this same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TemplateGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // is_package is always written, since a primitive boolean has no null state.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.is_package, "is_package", true, jsonGenerator);
    List<IntelligentTag> lstList = object.tagList;
    if (lstList != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (IntelligentTag tagListElement : lstList) {
        // Null list entries are skipped in the output.
        if (tagListElement != null) {
          COM_NICE_COMMON_DATA_ENUMERABLE_INTELLIGENTTAG__JSONOBJECTMAPPER.serialize(tagListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Template> lstList1 = object.templates;
    if (lstList1 != null) {
      jsonGenerator.writeFieldName("templates");
      jsonGenerator.writeStartArray();
      for (Template templatesElement : lstList1) {
        if (templatesElement != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_TEMPLATE__JSONOBJECTMAPPER.serialize(templatesElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false stops the parent from opening and closing its own object. Moving this call
    // after writeEndObject would put the parent's fields outside the object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
