package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Maps the nested upgrade_toast object. UpgradeToast has no base class, so unlike the other
 * mappers there is no parent mapper to fall back on.
 */
public final class UserLevel$UpgradeToast$$JsonObjectMapper extends JsonMapper<UserLevel.UpgradeToast> {
    private static final JsonMapper<StringWithLan> STRING_WITH_LAN_MAPPER = LoganSquare.mapperFor(StringWithLan.class);

    @Override
    public UserLevel.UpgradeToast parse(w22 jsonParser) throws IOException {
        UserLevel.UpgradeToast instance = new UserLevel.UpgradeToast();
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
    public void parseField(UserLevel.UpgradeToast instance, String fieldName, w22 jsonParser) throws IOException {
        if ("toast_live".equals(fieldName)) {
            instance.toastLive = STRING_WITH_LAN_MAPPER.parse(jsonParser);
        } else if ("toast_profile".equals(fieldName)) {
            instance.toastProfile = STRING_WITH_LAN_MAPPER.parse(jsonParser);
        }
    }

    @Override
    public void serialize(UserLevel.UpgradeToast object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        if (object.toastLive != null) {
            jsonGenerator.l("toast_live");
            STRING_WITH_LAN_MAPPER.serialize(object.toastLive, jsonGenerator, true);
        }
        if (object.toastProfile != null) {
            jsonGenerator.l("toast_profile");
            STRING_WITH_LAN_MAPPER.serialize(object.toastProfile, jsonGenerator, true);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
