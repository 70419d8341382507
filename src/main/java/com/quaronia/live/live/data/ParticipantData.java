/*
 * Response body holding a list of participants, each with a status string and a user_info object,
 * on top of the common fields from BaseRespData.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.User;

import java.util.List;

@JsonObject
public class ParticipantData extends BaseRespData {

    @JsonField(name = "list")
    public List<Participant> list;

    @JsonObject
    public static class Participant {

        @JsonField(name = "status")
        public String status;

        @JsonField(name = "user_info")
        public User.Pojo userInfo;
    }
}
