/*
 * Holds the inherited BaseRespData fields plus a list of anchor items, a next key and a total
 * count, filled by its JSON mapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class ALinkListData extends BaseRespData {
    @JsonField(name = {"nextkey", "next"})
    public String nextKey = "";

    @JsonField(name = "list")
    public ArrayList<ALinkAnchorListItem> list;

    @JsonField(name = "total_num")
    public int totalNum;

    public ArrayList<ALinkAnchorListItem> getList() {
        return this.list;
    }

    public void setList(ArrayList<ALinkAnchorListItem> arrayList) {
        this.list = arrayList;
    }
}
