/*
 * Holds a sticker category on the app side. fromPojo builds it from the JSON-shaped
 * PasterCategory.Pojo by copying the nested Category's text fields and converting each package
 * Pojo through PasterPackage.fromPojo. The nested Pojo and Category classes are the shapes their
 * LoganSquare mappers read and write. Equality and hashing depend on scope alone.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

import com.quaronia.live.data.enumerable.Sticker;

import unnamed.PasterScope;

/**
 * 贴纸分类
 */
public final class PasterCategory {

    /**
     * 各个分类对应的scope
     */
    public PasterScope scope = PasterScope.ALL;

    public String backPic = "";
    public String introCn;
    public String chineseName;
    public String englishName;
    public List<PasterPackage> packages;

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        // Only scope counts, so two categories with different names or packages but the same scope
        // are equal. hashCode follows the same rule.
        return o instanceof PasterCategory && ((PasterCategory) o).scope.equals(this.scope);
    }

    @Override
    public final int hashCode() {
        return scope.hashCode();
    }

    /**
     * Any exception in the try is printed and the partly filled category is still returned. For
     * example, a null pojo.category stops at the first copy, leaving backPic "" and packages null.
     * A null pojo.packages leaves the text fields set and packages empty. scope is never assigned
     * here, so it keeps PasterScope.ALL.
     */
    public static PasterCategory fromPojo(final Pojo pojo) {
        final PasterCategory category = new PasterCategory();
        try {
            category.backPic = pojo.category.backPic;
            category.introCn = pojo.category.introCn;
            category.chineseName = pojo.category.chineseName;
            category.englishName = pojo.category.englishName;
            category.packages = new ArrayList<>();
            for (final PasterPackage.Pojo pojoPackage : pojo.packages) {
                final PasterPackage pasterPackage = PasterPackage.fromPojo(pojoPackage);
                category.packages.add(pasterPackage);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return category;
    }

    @JsonObject
    public static class Pojo {

        @JsonField(name = "category")
        public Category category;

        @JsonField(name = "packages")
        public List<PasterPackage.Pojo> packages;

        /** The stickers of the category, as the sticker sheet lists them on its page. */
        @JsonField(name = "pasters")
        public List<Sticker> pasters;
    }

    @JsonObject
    public static class Category {
        /**
         * An absent key keeps this "" value, but an explicit JSON null overwrites it with null.
         */
        @JsonField(name = "back_pic")
        public String backPic = "";

        @JsonField(name = "intro_cn")
        public String introCn;

        @JsonField(name = "cn")
        public String chineseName;

        @JsonField(name = "en")
        public String englishName;

        /** Shown as the category's tab in the sticker sheet. */
        @JsonField(name = "icon")
        public String icon;
    }
}
