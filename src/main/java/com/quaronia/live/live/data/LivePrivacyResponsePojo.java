/*
 * Response body whose data array becomes a list of LivePrivacy options, alongside the fields
 * inherited from BaseResponsePojo.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class LivePrivacyResponsePojo extends BaseResponsePojo {
    @JsonField(name = {"data"})
    public List<LivePrivacy> privacies;
}
