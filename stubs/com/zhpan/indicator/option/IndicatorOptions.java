// Stand-in for the zhpan banner/indicator library (com.zhpan.indicator), which no registry here serves.
// Look of an IndicatorView: slider sizes (pixels), gap, corner radius and the two colors.
package com.zhpan.indicator.option;

public class IndicatorOptions {

    private float sliderWidth;
    private float sliderHeight;
    private float sliderGap;
    private float sliderRadius;
    private float normalSliderWidth;
    private float checkedSliderWidth;
    private int normalSliderColor = 0x80FFFFFF;
    private int checkedSliderColor = 0xFFFFFFFF;

    public void setSliderWidth(float width) {
        sliderWidth = width;
        normalSliderWidth = width;
        checkedSliderWidth = width;
    }

    public void setSliderHeight(float height) {
        sliderHeight = height;
    }

    public void setSliderGap(float gap) {
        sliderGap = gap;
    }

    public void setSliderRadius(float radius) {
        sliderRadius = radius;
    }

    /** Width of the slider for other pages and for the current page. */
    public void setSliderWidth(float normalWidth, float checkedWidth) {
        normalSliderWidth = normalWidth;
        checkedSliderWidth = checkedWidth;
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        normalSliderColor = normalColor;
        checkedSliderColor = checkedColor;
    }

    public float getSliderWidth() {
        return sliderWidth;
    }

    public float getSliderHeight() {
        return sliderHeight;
    }

    public float getSliderGap() {
        return sliderGap;
    }

    public float getSliderRadius() {
        return sliderRadius;
    }

    public float getNormalSliderWidth() {
        return normalSliderWidth;
    }

    public float getCheckedSliderWidth() {
        return checkedSliderWidth;
    }

    public int getNormalSliderColor() {
        return normalSliderColor;
    }

    public int getCheckedSliderColor() {
        return checkedSliderColor;
    }
}
