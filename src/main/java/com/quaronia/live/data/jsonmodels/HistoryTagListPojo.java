/*
 * Response model whose data key holds a TagListEntity: a list of HistoryTagPojo tags on top of the
 * BaseNextKeyListPojo fields. Every tag field has a default, so keys missing from the JSON still
 * leave usable values. toBrand turns a tag into a Brand.
 */
package com.quaronia.live.data.jsonmodels;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;

import java.util.List;

@JsonObject
public class HistoryTagListPojo extends BaseResponsePojo {
    @JsonField(name = {"data"})
    public TagListEntity tagList;

    @JsonObject
    public static class HistoryTagPojo {
        @JsonField(name = {"desc"})
        public String desc = "";
        @JsonField(name = {"id"})
        public long id = 0;
        @JsonField(name = {"is_personal"})
        public String isPersonal = "no";
        @JsonField(name = {"name"})
        public String name = "";
        @JsonField(name = {"pic_num"})
        public int picNum = 0;
        @JsonField(name = {"sense"})
        public String sense = "";
        @JsonField(name = {"sub_type"})
        public String subType = "";
        @JsonField(name = {"type"})
        public String type = "";

        /**
         * Copies the tag into a new Brand: id and name become id and title, picNum becomes
         * showCount, and desc and sense are copied unchanged.
         */
        public Brand toBrand() {
            Brand brand = new Brand();
            brand.id = this.id;
            brand.title = this.name;
            try {
                brand.type = Brand.PoiType.fromRaw(this.type);
            } catch (Exception unused) {
                // Unknown type values fall back to BRAND
                brand.type = Brand.PoiType.BRAND;
            }
            // A subType equal to USER's raw string, ignoring case, overrides whatever type gave;
            // an empty or null subType keeps the result of fromRaw.
            if (!TextUtils.isEmpty(this.subType) && Brand.PoiType.USER.raw.equalsIgnoreCase(this.subType)) {
                brand.type = Brand.PoiType.USER;
            }
            brand.showCount = this.picNum;
            brand.desc = this.desc;
            // Only "yes" in any letter case counts as personal; the default "no", a null or any
            // other value gives false.
            brand.personal = "yes".equalsIgnoreCase(this.isPersonal);
            brand.sense = this.sense;
            return brand;
        }
    }

    @JsonObject
    public static class TagListEntity extends BaseNextKeyListPojo {
        @JsonField(name = {"tags"})
        public List<HistoryTagPojo> tags;
    }
}
