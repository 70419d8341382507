/*
 * Holds face-beauty settings, eight float levels and a filter name. Each starts at a fixed
 * default, so a config created fresh or parsed from partial JSON has every value set. The
 * generated mapper reads and writes it through the getters and setters.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FaceBeautyConfig {
    /**
     * Every level except blur defaults to 0.3, and blur defaults to 0.7. No range is enforced: the
     * setters store any float, including negatives or values above 1.
     */
    @JsonField(name = "nose")
    public float nose = 0.3f;

    @JsonField(name = "red")
    public float red = 0.3f;

    @JsonField(name = "enlarging")
    public float enlarging = 0.3f;

    @JsonField(name = "thinning")
    public float thinning = 0.3f;

    @JsonField(name = "white")
    public float white = 0.3f;

    @JsonField(name = "blur")
    public float blur = 0.7f;

    @JsonField(name = "beautytooth")
    public float beautyTooth = 0.3f;

    /**
     * Kept unless the JSON sets filter_name.
     */
    @JsonField(name = "filter_name")
    public String filterName = "fennen1";

    @JsonField(name = "filter_level")
    public float filterLevel = 0.3f;

    public float getBeautyTooth() {
        return beautyTooth;
    }

    public float getBlur() {
        return blur;
    }

    public float getEnlarging() {
        return enlarging;
    }

    public float getFilterLevel() {
        return filterLevel;
    }

    public String getFilterName() {
        return filterName;
    }

    public float getNose() {
        return nose;
    }

    public float getRed() {
        return red;
    }

    public float getThinning() {
        return thinning;
    }

    public float getWhite() {
        return white;
    }

    public void setBeautyTooth(float beautyTooth) {
        this.beautyTooth = beautyTooth;
    }

    public void setBlur(float blur) {
        this.blur = blur;
    }

    public void setEnlarging(float enlarging) {
        this.enlarging = enlarging;
    }

    public void setFilterLevel(float filterLevel) {
        this.filterLevel = filterLevel;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setNose(float nose) {
        this.nose = nose;
    }

    public void setRed(float red) {
        this.red = red;
    }

    public void setThinning(float thinning) {
        this.thinning = thinning;
    }

    public void setWhite(float white) {
        this.white = white;
    }
}
