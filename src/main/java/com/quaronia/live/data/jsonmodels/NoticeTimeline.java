/*
 * Declares the notice page model: a list of notices under the key "notices", plus the fields
 * inherited from BaseNextKeyListPojo, which its mapper handles.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.Notice;

import java.util.List;

public final class NoticeTimeline {

    @JsonObject
    public static class DataEntity extends BaseNextKeyListPojo {
        @JsonField(name = {"notices"})
        public List<Notice.Pojo> notices;
    }
}
