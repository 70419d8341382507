package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanTypeConverter;
import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

public final class LiveGift$$JsonObjectMapper extends JsonMapper<LiveGift> {
    public static final BooleanTypeConverter COM_NICE_COMMON_JSONPARSERS_BOOLEANTYPECONVERTER = new BooleanTypeConverter();
    public static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
    public static final JsonMapper<LiveGift.DialogMessage> NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_DIALOGMESSAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.DialogMessage.class);
    public static final JsonMapper<LiveGiftInfo> nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGiftInfo.class);
    public static final JsonMapper<LiveGift.PaperInfo> nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_PAPERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.PaperInfo.class);
    public static final JsonMapper<LiveGift.SuperGiftType> nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_SUPERGIFTTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveGift.SuperGiftType.class);

    /**
     * Returns null when the value is not a JSON object, so callers of parse may receive null. An
     * object with no known keys still yields a LiveGift holding defaults.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public LiveGift parse(w22 jsonParser) throws IOException {
        LiveGift object = new LiveGift();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Any value other than an object start is skipped, and null is returned.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String currentName = jsonParser.g();
            jsonParser.M();
            // Each key is dispatched by name. A repeated key overwrites the earlier value.
            parseField(object, currentName, jsonParser);
            jsonParser.N();
        }
        return object;
    }

    /**
     * The final else hands unknown keys to the parent mapper, so BaseRespData fields share this
     * object's key space.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void parseField(LiveGift liveGift, String str, w22 jsonParser) throws IOException {
        if ("cid".equals(str)) {
            liveGift.cid = jsonParser.I();
        } else if ("click_group".equals(str)) {
            liveGift.clickGroup = jsonParser.I();
        } else if ("remaining_coin".equals(str)) {
            liveGift.remainingCoin = jsonParser.K(null);
        } else if ("content".equals(str)) {
            liveGift.content = jsonParser.K(null);
        } else if ("continued_num".equals(str)) {
            liveGift.continuedNum = jsonParser.G();
        } else if ("continued_num_list".equals(str)) {
            liveGift.continuedNumList = jsonParser.K(null);
        } else if ("alert_msg".equals(str)) {
            liveGift.dialogMessage = NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_DIALOGMESSAGE__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("client_key".equals(str)) {
            liveGift.effectKey = jsonParser.K(null);
        } else if ("extra".equals(str)) {
            liveGift.extra = jsonParser.K(null);
        } else if ("free_gift_remain".equals(str)) {
            liveGift.freeGiftRemain = jsonParser.K(null);
        } else if ("gift_record_id".equals(str)) {
            liveGift.giftRecordId = jsonParser.I();
        } else if ("gift_id".equals(str)) {
            liveGift.giftId = jsonParser.I();
        } else if ("need_reload_gift".equals(str)) {
            liveGift.giftInfo = nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("gift_like_num".equals(str)) {
            liveGift.giftLikeNum = jsonParser.G();
        } else if ("gift_msg".equals(str)) {
            liveGift.giftMsg = jsonParser.K(null);
        } else if ("gift_type".equals(str)) {
            liveGift.giftType = jsonParser.K(null);
        } else if ("hidden_gift".equals(str)) {
            liveGift.hiddenGift = jsonParser.B();
        } else if ("is_continued".equals(str)) {
            liveGift.isContinued = COM_NICE_COMMON_JSONPARSERS_BOOLEANTYPECONVERTER.parse(jsonParser).booleanValue();
        } else if ("isFriend".equals(str)) {
            liveGift.isFriend = jsonParser.B();
        } else if ("isVerified".equals(str)) {
            liveGift.isVerified = jsonParser.B();
        } else if ("lid".equals(str)) {
            liveGift.lid = jsonParser.I();
        } else if ("mp4_resource".equals(str)) {
            liveGift.mp4Resource = jsonParser.K(null);
        } else if ("paper_info".equals(str)) {
            liveGift.paperInfo = nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_PAPERINFO__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("animation_types".equals(str)) {
            if (jsonParser.l() == l32.START_ARRAY) {
                ArrayList<LiveGift.SuperGiftType> arrayList = new ArrayList<>();
                while (jsonParser.M() != l32.END_ARRAY) {
                    // Elements that are not objects parse to null and are added as null entries.
                    arrayList.add(nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_SUPERGIFTTYPE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                liveGift.superGiftTypes = arrayList;
                return;
            }
            liveGift.superGiftTypes = null;
        } else if ("time".equals(str)) {
            liveGift.time = jsonParser.G();
        } else if ("total_live_like_num".equals(str)) {
            liveGift.totalLikeNum = jsonParser.G();
        } else if ("uid".equals(str)) {
            liveGift.uid = jsonParser.I();
        } else if ("userAvatar".equals(str)) {
            liveGift.userAvatar = jsonParser.K(null);
        } else if ("userName".equals(str)) {
            liveGift.userName = jsonParser.K(null);
        } else if ("vip_medal".equals(str)) {
            liveGift.vipMedal = jsonParser.K(null);
        } else {
            parentObjectMapper.parseField(liveGift, str, jsonParser);
        }
    }

    /**
     * z is LoganSquare's writeStartAndEnd flag: when set, this call writes its own object
     * boundaries. The parent mapper gets false, so its fields land inside this object.
     */
    @Override // com.bluelinelabs.logansquare.JsonMapper
    public void serialize(LiveGift liveGift, p22 jsonGenerator, boolean z) throws IOException {
        if (z) {
            jsonGenerator.K();
        }
        jsonGenerator.E("cid", liveGift.cid);
        jsonGenerator.E("click_group", liveGift.clickGroup);
        // Null strings and nested objects are omitted while primitives are always written. A round
        // trip therefore keeps 0 and false, and absent text comes back as null.
        if (liveGift.remainingCoin != null) {
            jsonGenerator.M("remaining_coin", liveGift.remainingCoin);
        }
        if (liveGift.content != null) {
            jsonGenerator.M("content", liveGift.content);
        }
        jsonGenerator.C("continued_num", liveGift.continuedNum);
        if (liveGift.continuedNumList != null) {
            jsonGenerator.M("continued_num_list", liveGift.continuedNumList);
        }
        if (liveGift.dialogMessage != null) {
            jsonGenerator.l("alert_msg");
            NICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_DIALOGMESSAGE__JSONOBJECTMAPPER.serialize(liveGift.dialogMessage, jsonGenerator, true);
        }
        if (liveGift.effectKey != null) {
            jsonGenerator.M("client_key", liveGift.effectKey);
        }
        if (liveGift.extra != null) {
            jsonGenerator.M("extra", liveGift.extra);
        }
        if (liveGift.freeGiftRemain != null) {
            jsonGenerator.M("free_gift_remain", liveGift.freeGiftRemain);
        }
        jsonGenerator.E("gift_record_id", liveGift.giftRecordId);
        jsonGenerator.E("gift_id", liveGift.giftId);
        if (liveGift.giftInfo != null) {
            jsonGenerator.l("need_reload_gift");
            nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFTINFO__JSONOBJECTMAPPER.serialize(liveGift.giftInfo, jsonGenerator, true);
        }
        jsonGenerator.C("gift_like_num", liveGift.giftLikeNum);
        if (liveGift.giftMsg != null) {
            jsonGenerator.M("gift_msg", liveGift.giftMsg);
        }
        if (liveGift.giftType != null) {
            jsonGenerator.M("gift_type", liveGift.giftType);
        }
        jsonGenerator.e("hidden_gift", liveGift.hiddenGift);
        COM_NICE_COMMON_JSONPARSERS_BOOLEANTYPECONVERTER.serialize(Boolean.valueOf(liveGift.isContinued), "is_continued", true, jsonGenerator);
        jsonGenerator.e("isFriend", liveGift.isFriend);
        jsonGenerator.e("isVerified", liveGift.isVerified);
        jsonGenerator.E("lid", liveGift.lid);
        if (liveGift.mp4Resource != null) {
            jsonGenerator.M("mp4_resource", liveGift.mp4Resource);
        }
        if (liveGift.paperInfo != null) {
            jsonGenerator.l("paper_info");
            nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_PAPERINFO__JSONOBJECTMAPPER.serialize(liveGift.paperInfo, jsonGenerator, true);
        }
        List<LiveGift.SuperGiftType> list = liveGift.superGiftTypes;
        if (list != null) {
            jsonGenerator.l("animation_types");
            jsonGenerator.J();
            // Null entries are dropped on write, so a list read with null entries comes back
            // shorter after a round trip.
            for (LiveGift.SuperGiftType superGiftType : list) {
                if (superGiftType != null) {
                    nICE_LIVE_LIVE_GIFT_DATA_LIVEGIFT_SUPERGIFTTYPE__JSONOBJECTMAPPER.serialize(superGiftType, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        jsonGenerator.C("time", liveGift.time);
        jsonGenerator.C("total_live_like_num", liveGift.totalLikeNum);
        jsonGenerator.E("uid", liveGift.uid);
        if (liveGift.userAvatar != null) {
            jsonGenerator.M("userAvatar", liveGift.userAvatar);
        }
        if (liveGift.userName != null) {
            jsonGenerator.M("userName", liveGift.userName);
        }
        if (liveGift.vipMedal != null) {
            jsonGenerator.M("vip_medal", liveGift.vipMedal);
        }
        // Must run before the closing call below so parent fields stay inside this object.
        parentObjectMapper.serialize(liveGift, jsonGenerator, false);
        if (z) {
            jsonGenerator.g();
        }
    }
}
