/*
 * Converts TaskFinishTips to and from a JSON object holding a single int, task_tips_type. parse
 * walks the object and passes each value to parseField, which keeps only that key and ignores
 * every other key. serialize always writes the key, as 0 when it was never set.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class TaskFinishTips$$JsonObjectMapper extends JsonMapper<TaskFinishTips> {
    @Override
    public final TaskFinishTips parse(JsonParser jsonParser) throws IOException {
        TaskFinishTips taskFinishTips = new TaskFinishTips();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            // Non-object input such as JSON null gives null rather than an empty instance.
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(taskFinishTips, fieldName, jsonParser);
            // Skips any nested object or array under an ignored key so the loop resumes at the
            // next key.
            jsonParser.skipChildren();
        }
        return taskFinishTips;
    }

    @Override
    public final void parseField(TaskFinishTips taskFinishTips, String fieldName, JsonParser jsonParser) throws IOException {
        if ("task_tips_type".equals(fieldName)) {
            // Values that cannot be read as a number give 0.
            taskFinishTips.taskTipsType = jsonParser.getValueAsInt();
        }
    }

    @Override
    public final void serialize(TaskFinishTips taskFinishTips, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        jsonGenerator.writeNumberField("task_tips_type", taskFinishTips.taskTipsType);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
