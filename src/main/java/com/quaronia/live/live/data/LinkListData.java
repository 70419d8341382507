/*
 * Carries a type string and a list of AnchorListData on top of whatever BaseNextKeyListPojo holds,
 * each bound to the JSON name in its annotation; the setters are what the mapper calls while
 * parsing.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.ArrayList;

@JsonObject
public class LinkListData extends BaseNextKeyListPojo {

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "userinfos")
    public ArrayList<AnchorListData> userinfos;

    public String getType() {
        return type;
    }

    public ArrayList<AnchorListData> getUserinfos() {
        return userinfos;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserinfos(ArrayList<AnchorListData> userinfos) {
        this.userinfos = userinfos;
    }

}
