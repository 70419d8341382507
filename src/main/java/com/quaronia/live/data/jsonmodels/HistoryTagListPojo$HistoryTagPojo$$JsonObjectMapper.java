package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Has no parent mapper. Keys other than the eight listed match no branch and leave the instance
 * unchanged, so the field defaults stay.
 */
public final class HistoryTagListPojo$HistoryTagPojo$$JsonObjectMapper extends JsonMapper<HistoryTagListPojo.HistoryTagPojo> {
    @Override
    public HistoryTagListPojo.HistoryTagPojo parse(w22 jsonParser) throws IOException {
        HistoryTagListPojo.HistoryTagPojo instance = new HistoryTagListPojo.HistoryTagPojo();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String currentName = jsonParser.g();
            jsonParser.M();
            parseField(instance, currentName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(HistoryTagListPojo.HistoryTagPojo historyTagPojo, String fieldName, w22 jsonParser) throws IOException {
        if ("desc".equals(fieldName)) {
            historyTagPojo.desc = jsonParser.K(null);
        } else if ("id".equals(fieldName)) {
            // id and pic_num are primitives, so they have no null case and stay 0 when absent.
            historyTagPojo.id = jsonParser.I();
        } else if ("is_personal".equals(fieldName)) {
            historyTagPojo.isPersonal = jsonParser.K(null);
        } else if ("name".equals(fieldName)) {
            historyTagPojo.name = jsonParser.K(null);
        } else if ("pic_num".equals(fieldName)) {
            historyTagPojo.picNum = jsonParser.G();
        } else if ("sense".equals(fieldName)) {
            historyTagPojo.sense = jsonParser.K(null);
        } else if ("sub_type".equals(fieldName)) {
            historyTagPojo.subType = jsonParser.K(null);
        } else if ("type".equals(fieldName)) {
            historyTagPojo.type = jsonParser.K(null);
        }
    }

    @Override
    public void serialize(HistoryTagListPojo.HistoryTagPojo historyTagPojo, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }
        String desc = historyTagPojo.desc;
        if (desc != null) {
            jsonGenerator.M("desc", desc);
        }
        // id and pic_num are always written, even when 0, while each string key is omitted when
        // its value is null.
        jsonGenerator.E("id", historyTagPojo.id);
        String isPersonal = historyTagPojo.isPersonal;
        if (isPersonal != null) {
            jsonGenerator.M("is_personal", isPersonal);
        }
        String name = historyTagPojo.name;
        if (name != null) {
            jsonGenerator.M("name", name);
        }
        jsonGenerator.C("pic_num", historyTagPojo.picNum);
        String sense = historyTagPojo.sense;
        if (sense != null) {
            jsonGenerator.M("sense", sense);
        }
        String subType = historyTagPojo.subType;
        if (subType != null) {
            jsonGenerator.M("sub_type", subType);
        }
        String type = historyTagPojo.type;
        if (type != null) {
            jsonGenerator.M("type", type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
