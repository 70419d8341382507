package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.gg1;
import unnamed.lg1;
import unnamed.yg1;

public final class FriendsDynamic$DataEntity$$JsonObjectMapper extends JsonMapper<FriendsDynamic.DataEntity> {
    public static final JsonMapper<FriendsDynamic.FriendsDynamicPojo> friendsDynamicPojoMapper = LoganSquare.mapperFor(FriendsDynamic.FriendsDynamicPojo.class);
    @Override
    public FriendsDynamic.DataEntity parse(lg1 jsonParser) throws IOException {
        FriendsDynamic.DataEntity dataEntity = new FriendsDynamic.DataEntity();
        if (jsonParser.g() == null) {
            jsonParser.j0();
        }
        // Any value other than an object makes parse return null instead of an empty entity.
        if (jsonParser.g() != yg1.START_OBJECT) {
            jsonParser.k0();
            return null;
        }
        // Each key is handed to parseField, which ignores names it does not list.
        while (jsonParser.j0() != yg1.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.j0();
            parseField(dataEntity, fieldName, jsonParser);
            jsonParser.k0();
        }
        return dataEntity;
    }

    @Override
    public void parseField(FriendsDynamic.DataEntity object, String fieldName, lg1 jsonParser) throws IOException {
        if ("behavior_list".equals(fieldName)) {
            // A "behavior_list" value that is not an array sets the list to null rather than
            // empty.
            if (jsonParser.g() == yg1.START_ARRAY) {
                ArrayList<FriendsDynamic.FriendsDynamicPojo> collection = new ArrayList<FriendsDynamic.FriendsDynamicPojo>();
                while (jsonParser.j0() != yg1.END_ARRAY) {
                    // An element that is not an object is stored as a null entry, because parse
                    // returns null for it.
                    collection.add(friendsDynamicPojoMapper.parse(jsonParser));
                }
                object.behaviorList = collection;
            } else {
                object.behaviorList = null;
            }
        } else if ("nextkey".equals(fieldName)) {
            object.nextKey = jsonParser.h0(null);
        }
    }

    @Override
    public void serialize(FriendsDynamic.DataEntity object, gg1 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }
        List<FriendsDynamic.FriendsDynamicPojo> lslistBehaviorList = object.behaviorList;
        // A null list leaves the key out entirely. Null elements are skipped, so a round trip can
        // shorten the list.
        if (lslistBehaviorList != null) {
            jsonGenerator.l("behavior_list");
            jsonGenerator.d0();
            for (FriendsDynamic.FriendsDynamicPojo lslistBehaviorListItem : lslistBehaviorList) {
                if (lslistBehaviorListItem != null) {
                    friendsDynamicPojoMapper.serialize(lslistBehaviorListItem, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        // A null nextKey is omitted rather than written out.
        if (object.nextKey != null) {
            jsonGenerator.g0("nextkey", object.nextKey);
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
