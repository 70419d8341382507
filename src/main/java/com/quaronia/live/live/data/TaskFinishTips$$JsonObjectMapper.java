package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * LoganSquare mapper for TaskFinishTips. Every key other than task_tips_type is ignored.
 */
public final class TaskFinishTips$$JsonObjectMapper extends JsonMapper<TaskFinishTips> {
    @Override
    public final TaskFinishTips parse(w22 jsonParser) throws IOException {
        TaskFinishTips taskFinishTips = new TaskFinishTips();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // A non-object value yields null, not a TaskFinishTips.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(taskFinishTips, fieldName, jsonParser);
            jsonParser.N();
        }
        return taskFinishTips;
    }

    @Override
    public final void parseField(TaskFinishTips taskFinishTips, String fieldName, w22 jsonParser) throws IOException {
        if ("task_tips_type".equals(fieldName)) {
            taskFinishTips.taskTipsType = jsonParser.G();
        }
    }

    @Override
    public final void serialize(TaskFinishTips taskFinishTips, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // Always written, even when 0, so a missing input key serialises as 0.
        jsonGenerator.C("task_tips_type", taskFinishTips.taskTipsType);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
