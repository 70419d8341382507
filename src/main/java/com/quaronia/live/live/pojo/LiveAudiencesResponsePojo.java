/*
 * Wraps the audiences JSON array as a list of LiveUser.Pojo, null when the key is absent.
 */
package com.quaronia.live.live.pojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.live.data.LiveUser;

import java.util.List;

@JsonObject
public class LiveAudiencesResponsePojo {
    @JsonField(name = "audiences")
    public List<LiveUser.Pojo> audiences;
}
