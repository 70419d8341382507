/*
 * Adds a CompanyItem list to BaseRespData's fields; list stays null when "list" is absent or not
 * an array.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class CompanyListData extends BaseRespData {

    @JsonField(name = "list")
    public ArrayList<CompanyItem> list;
}
