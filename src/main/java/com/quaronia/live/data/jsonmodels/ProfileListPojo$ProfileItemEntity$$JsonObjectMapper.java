/*
 * Reads and writes one timeline entry as a JSON object that holds up to three optional nested
 * objects under the keys "live", "show" and "story". parse walks the object's fields and passes
 * each field name to parseField, which hands the value to that nested type's own mapper. serialize
 * writes back only the fields that are not null. The three nested mappers are looked up once
 * through LoganSquare and shared by all calls.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.story.data.StoryScene;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfileListPojo$ProfileItemEntity$$JsonObjectMapper
  extends JsonMapper<ProfileListPojo.ProfileItemEntity>
{
  private static final JsonMapper<Live.Pojo> liveMapper = LoganSquare.mapperFor(Live.Pojo.class);
  private static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);
  private static final JsonMapper<StoryScene.Pojo> storyMapper = LoganSquare.mapperFor(StoryScene.Pojo.class);
  
  @Override
  public ProfileListPojo.ProfileItemEntity parse(JsonParser paramJsonParser)
    throws IOException
  {
    ProfileListPojo.ProfileItemEntity localProfileItemEntity = new ProfileListPojo.ProfileItemEntity();
    // A parser that has not been advanced yet has no current token, so it is stepped once onto the
    // first token. When this is called for an array element, the caller has already moved onto
    // that element.
    if (paramJsonParser.getCurrentToken() == null) {
      paramJsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or a string in an array slot, is skipped
    // and yields null rather than an empty entity.
    if (paramJsonParser.getCurrentToken() != JsonToken.START_OBJECT)
    {
      paramJsonParser.skipChildren();
      return null;
    }
    while (paramJsonParser.nextToken() != JsonToken.END_OBJECT)
    {
      String str = paramJsonParser.getCurrentName();
      // Steps from the field name onto its value, so parseField starts on the value token.
      paramJsonParser.nextToken();
      parseField(localProfileItemEntity, str, paramJsonParser);
      // After a nested object is parsed, the current token is its END_OBJECT, so this skips
      // nothing. For an unknown key whose value is an object or array, it passes over that whole
      // value.
      paramJsonParser.skipChildren();
    }
    return localProfileItemEntity;
  }
  
  @Override
  public void parseField(ProfileListPojo.ProfileItemEntity paramProfileItemEntity, String paramString, JsonParser paramJsonParser)
    throws IOException
  {
    if ("live".equals(paramString))
    {
      paramProfileItemEntity.live = liveMapper.parse(paramJsonParser);
      return;
    }
    if ("show".equals(paramString))
    {
      paramProfileItemEntity.show = showMapper.parse(paramJsonParser);
      return;
    }
    // Unknown keys fall through without reading, which leaves the parser on the value for parse to
    // skip.
    if ("story".equals(paramString)) {
      paramProfileItemEntity.story = storyMapper.parse(paramJsonParser);
    }
  }
  
  @Override
  public void serialize(ProfileListPojo.ProfileItemEntity paramProfileItemEntity, JsonGenerator paramJsonGenerator, boolean paramBoolean)
    throws IOException
  {
    // The flag says whether this call writes its own braces. false lets a caller merge these
    // fields into an object it has already opened.
    if (paramBoolean) {
      paramJsonGenerator.writeStartObject();
    }
    if (paramProfileItemEntity.live != null)
    {
      paramJsonGenerator.writeFieldName("live");
      liveMapper.serialize(paramProfileItemEntity.live, paramJsonGenerator, true);
    }
    if (paramProfileItemEntity.show != null)
    {
      paramJsonGenerator.writeFieldName("show");
      showMapper.serialize(paramProfileItemEntity.show, paramJsonGenerator, true);
    }
    if (paramProfileItemEntity.story != null)
    {
      paramJsonGenerator.writeFieldName("story");
      storyMapper.serialize(paramProfileItemEntity.story, paramJsonGenerator, true);
    }
    if (paramBoolean) {
      paramJsonGenerator.writeEndObject();
    }
  }
}
