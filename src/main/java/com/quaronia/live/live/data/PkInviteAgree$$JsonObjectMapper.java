/*
 * Converts between JSON and PkInviteAgree using Jackson's streaming parser and generator. parse
 * walks the keys of one object and calls parseField for each key. invitee and inviter go to the
 * InviterItem mapper, live_type_info goes to the LiveTypeInfo mapper, and any other key goes to
 * the BaseRespData mapper. serialize writes the non-null nested objects, then has the parent
 * mapper append its fields into the same JSON object.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class PkInviteAgree$$JsonObjectMapper extends JsonMapper<PkInviteAgree> {
  /**
   * Looked up once when the class loads and reused by every call; the parent mapper covers the
   * fields PkInviteAgree inherits from BaseRespData.
   */
  public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  public static final JsonMapper<PkInviteAgree.InviterItem> COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(PkInviteAgree.InviterItem.class);
  public static final JsonMapper<LiveTypeInfo> COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveTypeInfo.class);

  @Override
  public PkInviteAgree parse(JsonParser jsonParser) throws IOException {
    PkInviteAgree instance = new PkInviteAgree();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, JSON null included, yields null; skipChildren first moves
    // past an array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over an object or array value that parseField left unread; after a nested mapper has
      // read up to the closing brace it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PkInviteAgree instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invitee".equals(fieldName)) {
      // For "invitee": null the InviterItem mapper returns null; after an object it stops on the
      // closing brace, leaving nothing for skipChildren.
      instance.invitee = COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("inviter".equals(fieldName)) {
      instance.inviter = COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_type_info".equals(fieldName)) {
      instance.liveTypeInfo = COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(PkInviteAgree object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null members are left out, so parsing the output gives null for them again.
    if (object.invitee != null) {
      jsonGenerator.writeFieldName("invitee");
      COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER.serialize(object.invitee, jsonGenerator, true);
    }
    if (object.inviter != null) {
      jsonGenerator.writeFieldName("inviter");
      COM_NICE_LIVE_LIVE_DATA_PKINVITEAGREE_INVITERITEM__JSONOBJECTMAPPER.serialize(object.inviter, jsonGenerator, true);
    }
    if (object.liveTypeInfo != null) {
      jsonGenerator.writeFieldName("live_type_info");
      COM_NICE_LIVE_LIVE_DATA_LIVETYPEINFO__JSONOBJECTMAPPER.serialize(object.liveTypeInfo, jsonGenerator, true);
    }
    // false makes the parent write its fields into the object opened above instead of opening a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
