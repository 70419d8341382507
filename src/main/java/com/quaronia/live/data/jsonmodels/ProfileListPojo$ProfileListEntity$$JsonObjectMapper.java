/*
 * Reads and writes one page of timeline entries: a "timeline" array of entry objects, plus the
 * paging fields handled by the base list type. parseField handles "timeline" itself and passes
 * every other key to the base type's mapper. serialize writes the array first, then asks the base
 * mapper to append its fields into the same object. Each array element goes through the entry
 * mapper, and both nested mappers are static and resolved once.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfileListPojo$ProfileListEntity$$JsonObjectMapper
  extends JsonMapper<ProfileListPojo.ProfileListEntity>
{
  private static final JsonMapper<ProfileListPojo.ProfileItemEntity> itemMapper = LoganSquare.mapperFor(ProfileListPojo.ProfileItemEntity.class);
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  
  @Override
  public ProfileListPojo.ProfileListEntity parse(JsonParser paramJsonParser)
    throws IOException
  {
    ProfileListPojo.ProfileListEntity localProfileListEntity = new ProfileListPojo.ProfileListEntity();
    // As in the entry mapper, a parser that has not started is stepped onto its first token before
    // the check for an object.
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
      parseField(localProfileListEntity, str, paramJsonParser);
      // Moves past any value the field handler did not read, so the loop stays aligned on the next
      // field name.
      paramJsonParser.skipChildren();
    }
    return localProfileListEntity;
  }
  
  @Override
  public void parseField(ProfileListPojo.ProfileListEntity paramProfileListEntity, String paramString, JsonParser paramJsonParser)
    throws IOException
  {
    if ("timeline".equals(paramString))
    {
      // A "timeline" value that is not an array, such as JSON null, sets the list to null and
      // replaces the empty list the constructor created.
      if (paramJsonParser.getCurrentToken() == JsonToken.START_ARRAY)
      {
        ArrayList<ProfileListPojo.ProfileItemEntity> localList = new ArrayList<>();
        // Each nextToken lands on an element's first token. The entry mapper returns null for
        // non-object elements, so [{"live":{}}, null] becomes a two-item list whose second item is
        // null.
        while (paramJsonParser.nextToken() != JsonToken.END_ARRAY)
        {
          localList.add(itemMapper.parse(paramJsonParser));
        }
        paramProfileListEntity.timeline = localList;
        return;
      }
      paramProfileListEntity.timeline = null;
      return;
    }
    // Every key other than "timeline", known or unknown, is left to the base list mapper.
    baseMapper.parseField(paramProfileListEntity, paramString, paramJsonParser);
  }
  
  @Override
  public void serialize(ProfileListPojo.ProfileListEntity paramProfileListEntity, JsonGenerator paramJsonGenerator, boolean paramBoolean)
    throws IOException
  {
    if (paramBoolean) {
      paramJsonGenerator.writeStartObject();
    }
    List<ProfileListPojo.ProfileItemEntity> localList = paramProfileListEntity.timeline;
    if (localList != null)
    {
      paramJsonGenerator.writeFieldName("timeline");
      paramJsonGenerator.writeStartArray();
      Iterator<ProfileListPojo.ProfileItemEntity> localIterator = localList.iterator();
      while (localIterator.hasNext())
      {
        ProfileListPojo.ProfileItemEntity localProfileItemEntity = localIterator.next();
        // Null items are left out on write, so the two-item list above is written back as a
        // one-element array.
        if (localProfileItemEntity != null) {
          itemMapper.serialize(localProfileItemEntity, paramJsonGenerator, true);
        }
      }
      paramJsonGenerator.writeEndArray();
    }
    // Passes false so the base fields are written inside this object rather than as a separate
    // nested object.
    baseMapper.serialize(paramProfileListEntity, paramJsonGenerator, false);
    if (paramBoolean) {
      paramJsonGenerator.writeEndObject();
    }
  }
}
