package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * Holds only the JSON form of the paster library: categories, top packages and a version string.
 */
public class PasterLibrary {

    @JsonObject
    public static class DataPojo {
        @JsonField(name = {"categories"})
        public List<PasterCategory.Pojo> categories;
        @JsonField(name = {"topPackages"})
        public List<PasterPackage.Pojo> topPackages;
        @JsonField(name = {"version"})
        public String version;
    }
}
