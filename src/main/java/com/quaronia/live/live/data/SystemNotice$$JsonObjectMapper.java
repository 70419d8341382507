package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * LoganSquare mapper for SystemNotice. lid is never read or written here.
 */
public final class SystemNotice$$JsonObjectMapper extends JsonMapper<SystemNotice> {
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final SystemNotice parse(w22 jsonParser) throws IOException {
        SystemNotice systemNotice = new SystemNotice();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // A non-object value yields null, not a SystemNotice.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(systemNotice, fieldName, jsonParser);
            jsonParser.N();
        }
        return systemNotice;
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void parseField(SystemNotice systemNotice, String fieldName, w22 jsonParser) throws IOException {
        // The field initialisers have already run before any key is read. A missing kind stays
        // normal, and a missing badge or vip_medal stays empty.
        if ("badge".equals(fieldName)) {
            systemNotice.badge = jsonParser.K(null);
        } else if ("cid".equals(fieldName)) {
            systemNotice.cid = jsonParser.I();
        } else if ("content".equals(fieldName)) {
            systemNotice.content = jsonParser.K(null);
        } else if ("friend_anchor".equals(fieldName)) {
            // The four flags are read as JSON booleans. Numeric 0 or 1 is not matched by name
            // here.
            systemNotice.friendAnchor = jsonParser.B();
        } else if ("hidden_gift".equals(fieldName)) {
            systemNotice.hiddenGift = jsonParser.B();
        } else if ("mysterious_man".equals(fieldName)) {
            systemNotice.mysteriousMan = jsonParser.B();
        } else if ("is_verified".equals(fieldName)) {
            systemNotice.isVerified = jsonParser.B();
        } else if ("kind".equals(fieldName)) {
            systemNotice.kind = jsonParser.K(null);
        } else if ("level".equals(fieldName)) {
            systemNotice.level = jsonParser.G();
        } else if ("priority".equals(fieldName)) {
            systemNotice.priority = jsonParser.G();
        } else if ("style".equals(fieldName)) {
            systemNotice.style = jsonParser.K(null);
        } else if ("time".equals(fieldName)) {
            systemNotice.time = jsonParser.I();
        } else if ("type".equals(fieldName)) {
            systemNotice.type = jsonParser.K(null);
        } else if ("uid".equals(fieldName)) {
            systemNotice.uid = jsonParser.I();
        } else if ("user_avatar".equals(fieldName)) {
            systemNotice.userAvatar = jsonParser.K(null);
        } else if ("user_name".equals(fieldName)) {
            systemNotice.userName = jsonParser.K(null);
        } else if ("vip_medal".equals(fieldName)) {
            systemNotice.vipMedal = jsonParser.K(null);
        }
    }

    @Override // com.bluelinelabs.logansquare.JsonMapper
    public final void serialize(SystemNotice systemNotice, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        // badge starts non-null, so it is emitted unless a parsed value or caller set it to null.
        if (systemNotice.badge != null) {
            jsonGenerator.M("badge", systemNotice.badge);
        }
        jsonGenerator.E("cid", systemNotice.cid);
        if (systemNotice.content != null) {
            jsonGenerator.M("content", systemNotice.content);
        }
        // The boolean flags, cid, level, priority, time and uid are always written, even when
        // false or 0.
        jsonGenerator.e("friend_anchor", systemNotice.friendAnchor);
        jsonGenerator.e("hidden_gift", systemNotice.hiddenGift);
        jsonGenerator.e("mysterious_man", systemNotice.mysteriousMan);
        jsonGenerator.e("is_verified", systemNotice.isVerified);
        if (systemNotice.kind != null) {
            jsonGenerator.M("kind", systemNotice.kind);
        }
        jsonGenerator.C("level", systemNotice.level);
        jsonGenerator.C("priority", systemNotice.priority);
        if (systemNotice.style != null) {
            jsonGenerator.M("style", systemNotice.style);
        }
        jsonGenerator.E("time", systemNotice.time);
        if (systemNotice.type != null) {
            jsonGenerator.M("type", systemNotice.type);
        }
        jsonGenerator.E("uid", systemNotice.uid);
        if (systemNotice.userAvatar != null) {
            jsonGenerator.M("user_avatar", systemNotice.userAvatar);
        }
        if (systemNotice.userName != null) {
            jsonGenerator.M("user_name", systemNotice.userName);
        }
        // vip_medal is written when non-null, which includes the default empty string.
        if (systemNotice.vipMedal != null) {
            jsonGenerator.M("vip_medal", systemNotice.vipMedal);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
