package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.gg1;
import unnamed.lg1;
import unnamed.yg1;

public final class FriendsDynamic$FriendsDynamicPojo$$JsonObjectMapper extends JsonMapper<FriendsDynamic.FriendsDynamicPojo> {
    public static final JsonMapper<User.Pojo> userMapper = LoganSquare.mapperFor(User.Pojo.class);
    public static final JsonMapper<Show.Pojo> showMapper = LoganSquare.mapperFor(Show.Pojo.class);
    @Override
    public FriendsDynamic.FriendsDynamicPojo parse(lg1 jsonParser) throws IOException {
        FriendsDynamic.FriendsDynamicPojo friendsDynamicPojo = new FriendsDynamic.FriendsDynamicPojo();
        if (jsonParser.g() == null) {
            jsonParser.j0();
        }
        // A non-object value yields null. Inside a list, that null is added as an element.
        if (jsonParser.g() != yg1.START_OBJECT) {
            jsonParser.k0();
            return null;
        }
        while (jsonParser.j0() != yg1.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.j0();
            parseField(friendsDynamicPojo, fieldName, jsonParser);
            jsonParser.k0();
        }
        return friendsDynamicPojo;
    }

    @Override
    public void parseField(FriendsDynamic.FriendsDynamicPojo object, String fieldName, lg1 jsonParser) throws IOException {
        // Keys not listed below are ignored, leaving addTime and count at 0 and the references
        // null.
        if ("add_time".equals(fieldName)) {
            object.addTime = jsonParser.f0();
        } else if ("brand_account_userinfo".equals(fieldName)) {
            object.brandAccountUser = userMapper.parse(jsonParser);
        } else if ("nice_time".equals(fieldName)) {
            object.niceTime = jsonParser.h0(null);
        } else if ("num".equals(fieldName)) {
            object.count = jsonParser.d0();
        } else if ("shows".equals(fieldName)) {
            // A "shows" value that is not an array sets the field to null. fromPojo later turns
            // that into an empty list.
            if (jsonParser.g() == yg1.START_ARRAY) {
                ArrayList<Show.Pojo> collection = new ArrayList<Show.Pojo>();
                while (jsonParser.j0() != yg1.END_ARRAY) {
                    collection.add(showMapper.parse(jsonParser));
                }
                object.shows = collection;
            } else {
                object.shows = null;
            }
        } else if ("type".equals(fieldName)) {
            object.type = jsonParser.h0(null);
        } else if ("userinfo".equals(fieldName)) {
            object.user = userMapper.parse(jsonParser);
        } else if ("user_list".equals(fieldName)) {
            // Same rule as "shows": anything but an array leaves userList null.
            if (jsonParser.g() == yg1.START_ARRAY) {
                ArrayList<User.Pojo> collection = new ArrayList<User.Pojo>();
                while (jsonParser.j0() != yg1.END_ARRAY) {
                    collection.add(userMapper.parse(jsonParser));
                }
                object.userList = collection;
            } else {
                object.userList = null;
            }
        }
    }

    @Override
    public void serialize(FriendsDynamic.FriendsDynamicPojo object, gg1 jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.e0();
        }
        // add_time and num are written even when they are 0. All other fields are written only
        // when non-null.
        jsonGenerator.c0("add_time", object.addTime);
        // Written as a nested object through userMapper, the same mapper used for "userinfo" and
        // the "user_list" items.
        if (object.brandAccountUser != null) {
            jsonGenerator.l("brand_account_userinfo");
            userMapper.serialize(object.brandAccountUser, jsonGenerator, true);
        }
        if (object.niceTime != null) {
            jsonGenerator.g0("nice_time", object.niceTime);
        }
        jsonGenerator.b0("num", object.count);
        List<Show.Pojo> lslistShows = object.shows;
        if (lslistShows != null) {
            jsonGenerator.l("shows");
            jsonGenerator.d0();
            for (Show.Pojo lslistShowsItem : lslistShows) {
                // Null entries are dropped, so the written array can be shorter than the list.
                if (lslistShowsItem != null) {
                    showMapper.serialize(lslistShowsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        if (object.type != null) {
            jsonGenerator.g0("type", object.type);
        }
        if (object.user != null) {
            jsonGenerator.l("userinfo");
            userMapper.serialize(object.user, jsonGenerator, true);
        }
        List<User.Pojo> lslistUserList = object.userList;
        if (lslistUserList != null) {
            jsonGenerator.l("user_list");
            jsonGenerator.d0();
            for (User.Pojo lslistUserListItem : lslistUserList) {
                if (lslistUserListItem != null) {
                    userMapper.serialize(lslistUserListItem, jsonGenerator, true);
                }
            }
            jsonGenerator.f();
        }
        if (writeStartAndEnd) {
            jsonGenerator.g();
        }
    }
}
