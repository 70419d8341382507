/*
 * Reads and writes one page of users: an optional "title" string, a "userinfos" array of user
 * objects, and the paging fields handled by the base list type's mapper. parse loops over the
 * object's fields. parseField handles its two keys and forwards the rest to the base mapper.
 * serialize writes the title and users, then lets the base mapper add its fields to the same
 * object. Both nested mappers are static and looked up once.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class UserListPojo$UserListEntity$$JsonObjectMapper
  extends JsonMapper<UserListPojo.UserListEntity>
{
  private static final JsonMapper<User.Pojo> userMapper = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  
  @Override
  public UserListPojo.UserListEntity parse(JsonParser paramJsonParser)
    throws IOException
  {
    UserListPojo.UserListEntity localUserListEntity = new UserListPojo.UserListEntity();
    // As in the other mappers, a parser that has not started is stepped to its first token before
    // the check for an object. A non-object value gives null.
    if (paramJsonParser.getCurrentToken() == null) {
      paramJsonParser.nextToken();
    }
    if (paramJsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      paramJsonParser.skipChildren();
      return null;
    }
    while (paramJsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String str = paramJsonParser.getCurrentName();
      paramJsonParser.nextToken();
      parseField(localUserListEntity, str, paramJsonParser);
      // Skips the value of any field left unread, so the next loop step reads a field name.
      paramJsonParser.skipChildren();
    }
    return localUserListEntity;
  }
  
  @Override
  public void parseField(UserListPojo.UserListEntity paramUserListEntity, String paramString, JsonParser paramJsonParser)
    throws IOException
  {
    if ("title".equals(paramString))
    {
      // With a null default, values that cannot be turned into text, such as objects, arrays or
      // JSON null, yield null. Numbers and booleans come back as their text.
      paramUserListEntity.title = paramJsonParser.getValueAsString((String) null);
      return;
    }
    if ("userinfos".equals(paramString))
    {
      // A "userinfos" value that is not an array, such as JSON null, sets the list to null. The
      // constructor also leaves this field null.
      if (paramJsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<User.Pojo> localList = new ArrayList<>();
        while (paramJsonParser.nextToken() != JsonToken.END_ARRAY)
        {
          // Non-object elements come back from the user mapper as null and are kept as null items.
          localList.add(userMapper.parse(paramJsonParser));
        }
        paramUserListEntity.userInfos = localList;
        return;
      }
      paramUserListEntity.userInfos = null;
      return;
    }
    baseMapper.parseField(paramUserListEntity, paramString, paramJsonParser);
  }
  
  @Override
  public void serialize(UserListPojo.UserListEntity paramUserListEntity, JsonGenerator paramJsonGenerator, boolean paramBoolean)
    throws IOException
  {
    if (paramBoolean) {
      paramJsonGenerator.writeStartObject();
    }
    // The title is written only when set, so after a round trip a null title and a missing key
    // look the same.
    if (paramUserListEntity.title != null) {
      paramJsonGenerator.writeStringField("title", paramUserListEntity.title);
    }
    List<User.Pojo> localList = paramUserListEntity.userInfos;
    if (localList != null)
    {
      paramJsonGenerator.writeFieldName("userinfos");
      paramJsonGenerator.writeStartArray();
      Iterator<User.Pojo> localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        User.Pojo localPojo = localIterator.next();
        // Null users are skipped on write, so a list of three users with one null is written as a
        // two-element array.
        if (localPojo != null) {
          userMapper.serialize(localPojo, paramJsonGenerator, true);
        }
      }
      paramJsonGenerator.writeEndArray();
    }
    // Passes false so the base paging fields stay inside this object.
    baseMapper.serialize(paramUserListEntity, paramJsonGenerator, false);
    if (paramBoolean) {
      paramJsonGenerator.writeEndObject();
    }
  }
}
