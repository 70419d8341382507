/*
 * Login response holder: uid, token, the user as a User.Pojo, four boolean switches, three
 * selected-index integers, a message and a need_bind_phone string, each tied to a JSON key by its
 * JsonField name, plus the fields inherited from BaseRespData.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class LoginData extends BaseRespData {
    @JsonField(name = "uid")
    public long uid;
    @JsonField(name = "token")
    public String token;
    @JsonField(name = "user")
    public User.Pojo user;

    /**
     * These false defaults stay in place when a key is absent, because the mapper only assigns
     * fields whose keys appear.
     */
    @JsonField(name = "register_switch")
    public boolean registerSwitch = false;
    @JsonField(name = "follow_switch")
    public boolean followSwitch = false;
    @JsonField(name = "has_bind")
    public boolean hasBind = false;
    @JsonField(name = "need_goto_bind")
    public boolean needGotoBind = false;

    public User.Pojo getUser() {
        return user;
    }

    /**
     * Like the other ints, stays 0 when the key is missing.
     */
    @JsonField(name = "living_selected_index")
    public int livingSelectedIndex;

    @JsonField(name = "home_selected_index")
    public int homeSelectedIndex;

    @JsonField(name = "tabbar_selected_index")
    public int tabbarSelectedIndex;

    @JsonField(name = "msg")
    public String msg;

    /**
     * Held as a string, unlike the boolean switch fields.
     */
    @JsonField(name = "need_bind_phone")
    public String needBindPhone;
}
