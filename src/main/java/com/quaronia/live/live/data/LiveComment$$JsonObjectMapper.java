/*
 * Reads and writes LiveComment objects as flat JSON through a LoganSquare mapper built on
 * Jackson's streaming parser and generator. parse walks the keys of one object and hands each
 * value to parseField, which copies it into the public field that matches its wire name and
 * ignores keys it does not know. serialize writes the same keys back. It always emits the number
 * and boolean fields, and emits string fields only when they are non-null. Fields without a wire
 * name, such as displayText, type, avatarUri, identity and user, never pass through this mapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

public final class LiveComment$$JsonObjectMapper extends JsonMapper<LiveComment> {
    @Override
    public LiveComment parse(JsonParser jsonParser) throws IOException {
        LiveComment liveComment = new LiveComment();
        // A top-level call starts before the first token, so the parser is advanced once; a nested
        // call already sits on the value's START_OBJECT and skips this step.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything other than an object, such as an array or a scalar, yields null; skipChildren
        // moves past an array or object so the caller's parser stays aligned.
        if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Moves from the field name to its value, which is the token parseField reads.
                jsonParser.nextToken();
                parseField(liveComment, fieldName, jsonParser);
                // If parseField left a nested object or array unread, as happens under an unknown
                // key, this skips to its end so the next nextToken lands on the following key; for
                // scalars it does nothing.
                jsonParser.skipChildren();
            }
            return liveComment;
        }
        jsonParser.skipChildren();
        return null;
    }

    @Override
    public void parseField(LiveComment liveComment, String str, JsonParser jsonParser) throws IOException {
        if ("badge".equals(str)) {
            // getValueAsString(null) gives null for a JSON null or a non-scalar value, which
            // overwrites initializer defaults such as badge = "" and kind = "normal".
            liveComment.badge = jsonParser.getValueAsString(null);
        } else if ("cid".equals(str)) {
            // Jackson's numeric getters parse numeric strings and return 0 for null or non-numeric
            // values.
            liveComment.commentId = jsonParser.getValueAsLong();
        } else if ("content".equals(str)) {
            liveComment.content = jsonParser.getValueAsString(null);
        } else if ("friend_anchor".equals(str)) {
            // Jackson's boolean getter gives true for true, for a nonzero integer or for the
            // string "true", and false for the rest.
            liveComment.isFriendAnchor = jsonParser.getValueAsBoolean();
        } else if ("is_bullet".equals(str)) {
            liveComment.isBullet = jsonParser.getValueAsBoolean();
        } else if ("user_verified".equals(str)) {
            liveComment.isUserVerified = jsonParser.getValueAsBoolean();
        } else if ("kind".equals(str)) {
            liveComment.kind = jsonParser.getValueAsString(null);
        } else if ("level".equals(str)) {
            liveComment.level = jsonParser.getValueAsInt();
        } else if ("medalIcon".equals(str)) {
            liveComment.medalIcon = jsonParser.getValueAsString(null);
        } else if ("reply_user_name".equals(str)) {
            liveComment.replyUserName = jsonParser.getValueAsString(null);
        } else if ("reply_uid".equals(str)) {
            liveComment.replyUid = jsonParser.getValueAsLong();
        } else if ("style".equals(str)) {
            liveComment.style = jsonParser.getValueAsString(null);
        } else if ("time".equals(str)) {
            liveComment.time = jsonParser.getValueAsLong();
        } else if ("uid".equals(str)) {
            liveComment.uid = jsonParser.getValueAsString(null);
        } else if ("user_avatar".equals(str)) {
            liveComment.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_name".equals(str)) {
            liveComment.userName = jsonParser.getValueAsString(null);
        } else if ("vip_medal".equals(str)) {
            liveComment.vipMedal = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(LiveComment liveComment, JsonGenerator jsonGenerator, boolean z) throws IOException {
        // z says whether this call writes the enclosing braces; false lets a caller put these
        // fields into an object it has already opened.
        if (z) {
            jsonGenerator.writeStartObject();
        }
        if (liveComment.badge != null) {
            jsonGenerator.writeStringField("badge", liveComment.badge);
        }
        // Primitives are written unconditionally, so a default comment still emits cid, level,
        // reply_uid and time as 0 and its three booleans as false.
        jsonGenerator.writeNumberField("cid", liveComment.commentId);
        if (liveComment.content != null) {
            jsonGenerator.writeStringField("content", liveComment.content);
        }
        jsonGenerator.writeBooleanField("friend_anchor", liveComment.isFriendAnchor);
        jsonGenerator.writeBooleanField("is_bullet", liveComment.isBullet);
        jsonGenerator.writeBooleanField("user_verified", liveComment.isUserVerified);
        if (liveComment.kind != null) {
            jsonGenerator.writeStringField("kind", liveComment.kind);
        }
        jsonGenerator.writeNumberField("level", liveComment.level);
        if (liveComment.medalIcon != null) {
            jsonGenerator.writeStringField("medalIcon", liveComment.medalIcon);
        }
        if (liveComment.replyUserName != null) {
            jsonGenerator.writeStringField("reply_user_name", liveComment.replyUserName);
        }
        jsonGenerator.writeNumberField("reply_uid", liveComment.replyUid);
        if (liveComment.style != null) {
            jsonGenerator.writeStringField("style", liveComment.style);
        }
        jsonGenerator.writeNumberField("time", liveComment.time);
        if (liveComment.uid != null) {
            jsonGenerator.writeStringField("uid", liveComment.uid);
        }
        if (liveComment.userAvatar != null) {
            jsonGenerator.writeStringField("user_avatar", liveComment.userAvatar);
        }
        if (liveComment.userName != null) {
            jsonGenerator.writeStringField("user_name", liveComment.userName);
        }
        if (liveComment.vipMedal != null) {
            jsonGenerator.writeStringField("vip_medal", liveComment.vipMedal);
        }
        if (z) {
            jsonGenerator.writeEndObject();
        }
    }
}
