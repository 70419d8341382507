/*
 * Holds the "brand_users" list and converts it into User objects on request.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class OfficialBrandUsersInfo {
    @JsonField(name = "brand_users")
    public List<User.Pojo> userPojoList;

    /**
     * Builds a fresh list on every call, with one User.valueOf result per pojo. It returns an
     * empty list rather than null when userPojoList is null or empty.
     */
    public List<User> getOfficialBrandUserList() {
        final List<User> userList = new ArrayList<>();
        if (this.userPojoList != null && this.userPojoList.size() > 0) {
            for (User.Pojo pojo : this.userPojoList) {
                final User user = User.valueOf(pojo);
                userList.add(user);
            }
        }

        return userList;
    }
}
