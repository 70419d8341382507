/*
 * Converts red-packet payloads between JSON and RedPacketData, reading the keys invite, redpack,
 * share_info and sign_in and handing nested objects to the Invite and Share mappers obtained from
 * LoganSquare. parse walks the top-level object one key at a time and passes each value to
 * parseField, and serialize writes only the fields that are non-null. For example
 * {"invite":[{},{}],"redpack":"5"} yields a two-item invite list and redpack "5", with share and
 * signIn left null.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RedPacketData$$JsonObjectMapper extends JsonMapper<RedPacketData> {
  /**
   * Looked up once when the class loads and reused for every nested Invite and Share value.
   */
  private static final JsonMapper<RedPacketData.Invite> COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_INVITE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketData.Invite.class);
  private static final JsonMapper<RedPacketData.Share> COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE__JSONOBJECTMAPPER = LoganSquare.mapperFor(RedPacketData.Share.class);

  @Override
  public RedPacketData parse(JsonParser jsonParser) throws IOException {
    RedPacketData instance = new RedPacketData();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as JSON null or an array, is skipped whole and yields null rather than
    // an empty object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes whatever parseField left unread, such as an object under an unknown key; after a
      // nested mapper's parse the parser already sits on the closing token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RedPacketData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("invite".equals(fieldName)) {
      // A value that is not an array, including JSON null, sets the list to null instead of
      // failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.List<RedPacketData.Invite> list = new ArrayList<RedPacketData.Invite>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back from the Invite mapper as null and is
          // still added to the list.
          RedPacketData.Invite item = COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_INVITE__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.invite = list;
      } else {
        instance.invite = null;
      }
    } else if ("redpack".equals(fieldName)) {
      // The null default is returned for values that are not scalars, such as objects or arrays;
      // numbers come back as their text.
      instance.redpack = jsonParser.getValueAsString(null);
    } else if ("share_info".equals(fieldName)) {
      instance.share = COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sign_in".equals(fieldName)) {
      instance.signIn = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RedPacketData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    java.util.List<RedPacketData.Invite> lslocalinvite = object.invite;
    if (lslocalinvite != null) {
      jsonGenerator.writeFieldName("invite");
      jsonGenerator.writeStartArray();
      for (RedPacketData.Invite lslocalinviteElement : lslocalinvite) {
        // Null entries are dropped, so a list of three with one null writes an array of two.
        if (lslocalinviteElement != null) {
          COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_INVITE__JSONOBJECTMAPPER.serialize(lslocalinviteElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String mstringlocalred = object.redpack;
    if (mstringlocalred != null) {
      jsonGenerator.writeStringField("redpack", mstringlocalred);
    }

    if (object.share != null) {
      jsonGenerator.writeFieldName("share_info");
      COM_NICE_LIVE_DATA_ENUMERABLE_REDPACKETDATA_SHARE__JSONOBJECTMAPPER.serialize(object.share, jsonGenerator, true);
    }

    String mstringlocalsign = object.signIn;
    if (mstringlocalsign != null) {
      jsonGenerator.writeStringField("sign_in", mstringlocalsign);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
