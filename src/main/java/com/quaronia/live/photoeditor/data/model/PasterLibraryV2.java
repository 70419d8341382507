package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * The paster library as the sticker sheet receives it: the sticker categories, each shown as a tab.
 */
@JsonObject
public class PasterLibraryV2 extends BaseRespData {
    @JsonField(name = {"categories"})
    public List<PasterCategory.Pojo> categories;
}
