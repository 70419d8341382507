package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The paster library's top packages; DataPojo is its JSON form: categories, top packages and a version string.
 */
public class PasterLibrary {
    /** The top packages, in the order the library lists them. */
    public List<PasterPackage> packages;

    public static PasterLibrary fromPojo(DataPojo dataPojo) {
        PasterLibrary library = new PasterLibrary();
        library.packages = new ArrayList<>();
        if (dataPojo.topPackages != null) {
            for (PasterPackage.Pojo pojo : dataPojo.topPackages) {
                library.packages.add(PasterPackage.fromPojo(pojo));
            }
        }
        return library;
    }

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
