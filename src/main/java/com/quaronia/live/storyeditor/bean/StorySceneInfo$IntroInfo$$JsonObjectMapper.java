/*
 * Maps StorySceneInfo.IntroInfo, a title, description and picture string, to and from JSON for
 * LoganSquare. parse steps through the object's fields and lets parseField store the three known
 * keys. serialize writes back whichever of them are not null.
 */
package com.quaronia.live.storyeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class StorySceneInfo$IntroInfo$$JsonObjectMapper extends JsonMapper<StorySceneInfo.IntroInfo> {
  @Override
  public StorySceneInfo.IntroInfo parse(JsonParser jsonParser) throws IOException {
    StorySceneInfo.IntroInfo object = new StorySceneInfo.IntroInfo();
    // With no current token, the parser is moved onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null, which leaves the scene's introInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Moves past any object or array under an unknown key so only field names reach the loop.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StorySceneInfo.IntroInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic".equals(fieldName)) {
      // A JSON number is kept as its text, and a JSON null stores null.
      object.pic = jsonParser.getValueAsString((String) null);
    } else if ("desc".equals(fieldName)) {
      object.desc = jsonParser.getValueAsString((String) null);
    } else if ("title".equals(fieldName)) {
      object.title = jsonParser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(StorySceneInfo.IntroInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are not written, so a round trip keeps them null.
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
