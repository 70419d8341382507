package com.quaronia.live.socket.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.l32;
import unnamed.p22;
import unnamed.w22;

/**
 * Handles the "lists" key here and passes every other key to the BaseRespData mapper. That way
 * inherited fields are parsed and written into the same object.
 */
public final class SocketHostAdr$$JsonObjectMapper extends JsonMapper<SocketHostAdr> {
    public static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

    @Override
    public SocketHostAdr parse(w22 jsonParser) throws IOException {
        SocketHostAdr instance = new SocketHostAdr();
        if (jsonParser.l() == null) {
            jsonParser.M();
        }
        // Input that is not a JSON object gives null, not an empty instance.
        if (jsonParser.l() != l32.START_OBJECT) {
            jsonParser.N();
            return null;
        }
        while (jsonParser.M() != l32.END_OBJECT) {
            String fieldName = jsonParser.g();
            jsonParser.M();
            parseField(instance, fieldName, jsonParser);
            jsonParser.N();
        }
        return instance;
    }

    @Override
    public void parseField(SocketHostAdr instance, String fieldName, w22 jsonParser) throws IOException {
        if ("lists".equals(fieldName)) {
            if (jsonParser.l() == l32.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.M() != l32.END_ARRAY) {
                    String item1;


                    item1 = jsonParser.K(null);


                    collection1.add(item1);
                }
                instance.setLists(collection1);
            } else {
            // A "lists" value that is not an array, such as JSON null, clears the field rather
            // than keeping an earlier value.
            instance.setLists(null);
        }
    } else {
            baseRespDataMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(SocketHostAdr object, p22 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.K();
        }

        List<String> lambdaCollection = object.getLists();
        // A null list leaves the "lists" key out entirely. Null entries are skipped, so ["a",
        // null, "b"] is written as ["a","b"].
        if (lambdaCollection != null) {
            jsonGenerator.l("lists");
            jsonGenerator.J();

            for (String lambdaItem : lambdaCollection) {
                if (lambdaItem != null) {
                    jsonGenerator.L(lambdaItem);
                }
            }

            jsonGenerator.f();
        }

        // Passing false writes the base fields inside this object instead of opening a second one.
        baseRespDataMapper.serialize(object, jsonGenerator, false);
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
