/*
 * Plain holder of the renderer's per-frame values. BeautyData reaches the face fields through
 * string keys, while the filter and blur fields are set directly. No setter checks or clamps its
 * input, so an out-of-range value reaches the renderer unchanged.
 */
package unnamed;

/**
 * The values the beauty renderer draws each frame with: the colour filter and its level, the
 * blur type, and the face parameters (already scaled by their BeautyFilter ratio).
 */
public class BeautyRenderer {
    /**
     * The only field with an explicit start value; every numeric field starts at zero by Java
     * default.
     */
    private String filterName = "origin";
    /**
     * Set by BeautyData.setFilter together with the name, or alone by BeautyData.setFilterLevel.
     */
    private double filterLevel;
    /**
     * No BeautyData key maps to this field, so only a direct setBlurType call changes it. It is an
     * int, unlike every other level here.
     */
    private int blurType;
    /**
     * From here down, each field has one key in BeautyData's two switches, for example cheekV
     * under "cheek_v".
     */
    private double blurLevel;
    private double colorLevel;
    private double cheekThinning;
    private double eyeEnlarging;
    private double redLevel;
    private double intensityLowerJaw;
    private double intensityChin;
    private double cheekV;
    private double cheekNarrow;
    private double cheekShort;
    private double cheekSmall;
    private double intensityEyeCircle;

    public String getFilterName() {
        return filterName;
    }

    /**
     * Takes any string, null included, with no check against known filters.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public double getFilterLevel() {
        return filterLevel;
    }

    /**
     * Stored as given; the picker's 0..1 range is not enforced here.
     */
    public void setFilterLevel(double filterLevel) {
        this.filterLevel = filterLevel;
    }

    public int getBlurType() {
        return blurType;
    }

    public void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    public double getBlurLevel() {
        return blurLevel;
    }

    public void setBlurLevel(double blurLevel) {
        this.blurLevel = blurLevel;
    }

    public double getColorLevel() {
        return colorLevel;
    }

    public void setColorLevel(double colorLevel) {
        this.colorLevel = colorLevel;
    }

    public double getCheekThinning() {
        return cheekThinning;
    }

    public void setCheekThinning(double cheekThinning) {
        this.cheekThinning = cheekThinning;
    }

    public double getEyeEnlarging() {
        return eyeEnlarging;
    }

    public void setEyeEnlarging(double eyeEnlarging) {
        this.eyeEnlarging = eyeEnlarging;
    }

    public double getRedLevel() {
        return redLevel;
    }

    public void setRedLevel(double redLevel) {
        this.redLevel = redLevel;
    }

    public double getIntensityLowerJaw() {
        return intensityLowerJaw;
    }

    public void setIntensityLowerJaw(double intensityLowerJaw) {
        this.intensityLowerJaw = intensityLowerJaw;
    }

    public double getIntensityChin() {
        return intensityChin;
    }

    public void setIntensityChin(double intensityChin) {
        this.intensityChin = intensityChin;
    }

    public double getCheekV() {
        return cheekV;
    }

    public void setCheekV(double cheekV) {
        this.cheekV = cheekV;
    }

    public double getCheekNarrow() {
        return cheekNarrow;
    }

    public void setCheekNarrow(double cheekNarrow) {
        this.cheekNarrow = cheekNarrow;
    }

    public double getCheekShort() {
        return cheekShort;
    }

    public void setCheekShort(double cheekShort) {
        this.cheekShort = cheekShort;
    }

    public double getCheekSmall() {
        return cheekSmall;
    }

    public void setCheekSmall(double cheekSmall) {
        this.cheekSmall = cheekSmall;
    }

    public double getIntensityEyeCircle() {
        return intensityEyeCircle;
    }

    public void setIntensityEyeCircle(double intensityEyeCircle) {
        this.intensityEyeCircle = intensityEyeCircle;
    }
}
