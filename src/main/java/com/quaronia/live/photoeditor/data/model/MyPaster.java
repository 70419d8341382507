/*
 * Holds sticker lists, a background picture and text; DataPojo is the JSON form handled by its
 * LoganSquare mapper, with fields mapped to keys such as back_pic and intro_cn.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Sticker;

import java.util.List;

public class MyPaster {
    public List<Sticker> pasters;
    public List<Sticker> historyPasters;
    public String backPic;
    public String text = "";

    // True when there is nothing to show: no paster and no history paster.
    public static boolean isEmpty(MyPaster myPaster) {
        boolean empty = true;
        if (myPaster == null) {
            return true;
        }
        // A list that is null or of size 0 counts as empty; one pasters entry is enough to return
        // false without looking at historyPasters.
        List<Sticker> pasters = myPaster.pasters;
        if (pasters != null && pasters.size() > 0) {
            return false;
        }
        List<Sticker> historyPasters = myPaster.historyPasters;
        return historyPasters != null && historyPasters.size() > 0 ? false : empty;
    }

    @JsonObject
    public static class DataPojo {
        @JsonField(name = {"back_pic"})
        public String backPic = "";
        @JsonField(name = {"historyPasters"})
        public List<Sticker> historyPasters;
        @JsonField(name = {"intro_cn"})
        public String introCn;
        @JsonField(name = {"pasters"})
        public List<Sticker> pasters;
        @JsonField(name = {"uid"})
        public long uid;
    }
}
