package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps UserLevel. The nested upgrade_toast object goes through the UpgradeToast mapper held in a
 * static field, and unmatched keys go to the BaseRespData mapper.
 */
public final class UserLevel$$JsonObjectMapper extends JsonMapper<UserLevel> {
    private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    private static final JsonMapper<UserLevel.UpgradeToast> USER_LEVEL_UPGRADE_TOAST_MAPPER = LoganSquare.mapperFor(UserLevel.UpgradeToast.class);

    @Override
    public UserLevel parse(w22 jsonParser) throws IOException {
        UserLevel instance = new UserLevel();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() == l32.START_OBJECT) {
            while (jsonParser.M() != l32.END_OBJECT) {
                String fieldName = jsonParser.g();
                jsonParser.M();
                parseField(instance, fieldName, jsonParser);
                jsonParser.N();
            }
            return instance;
        }
        jsonParser.N();
        return null;
    }

    @Override
    public void parseField(UserLevel instance, String fieldName, w22 jsonParser) throws IOException {
        if ("current_level_end_experience".equals(fieldName)) {
            instance.currentLevelEndExperience = jsonParser.G();
        } else if ("current_level_start_experience".equals(fieldName)) {
            instance.currentLevelStartExperience = jsonParser.G();
        } else if ("level".equals(fieldName)) {
            instance.level = jsonParser.G();
        } else if ("next_level".equals(fieldName)) {
            instance.nextLevel = jsonParser.G();
        } else if ("experience_label".equals(fieldName)) {
            instance.onHighSpeedTip = jsonParser.K(null);
        } else if ("surplus_experience".equals(fieldName)) {
            instance.surplusExperience = jsonParser.G();
        } else if ("total_experience".equals(fieldName)) {
            instance.totalExperience = jsonParser.G();
        } else if ("upgrade_progress_percentage".equals(fieldName)) {
            instance.upgradeProgressPercentage = jsonParser.G();
        } else if ("upgrade_toast".equals(fieldName)) {
            // A value that is not an object, such as JSON null, makes the nested parse return
            // null. That leaves upgradeToast null instead of failing.
            instance.upgradeToast = USER_LEVEL_UPGRADE_TOAST_MAPPER.parse(jsonParser);
        } else {
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(UserLevel object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        jsonGenerator.C("current_level_end_experience", object.currentLevelEndExperience);
        jsonGenerator.C("current_level_start_experience", object.currentLevelStartExperience);
        jsonGenerator.C("level", object.level);
        jsonGenerator.C("next_level", object.nextLevel);
        if (object.onHighSpeedTip != null) {
            jsonGenerator.M("experience_label", object.onHighSpeedTip);
        }
        jsonGenerator.C("surplus_experience", object.surplusExperience);
        jsonGenerator.C("total_experience", object.totalExperience);
        jsonGenerator.C("upgrade_progress_percentage", object.upgradeProgressPercentage);
        if (object.upgradeToast != null) {
            jsonGenerator.l("upgrade_toast");
            // Passing true makes the toast write its own enclosing object as the value of
            // "upgrade_toast".
            USER_LEVEL_UPGRADE_TOAST_MAPPER.serialize(object.upgradeToast, jsonGenerator, true);
        }
        // The base fields are added to this same object before it is closed.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
