/*
 * Holds one activity entrance's settings: an id, a show flag kept as text, an activity URL, an
 * Android display URL with its width and height, and a list of integer tabs. Values come in
 * through the full constructor or the setters and go out through getters. The only logic is in
 * showEntrance, which turns the text flag into a boolean, and toString, which prints the fields as
 * text.
 */
package com.quaronia.live.data.enumerable;

import android.text.TextUtils;

import java.util.List;

public class ActivityEntranceData {

    private String activityId;
    private String needShow;
    private String activityUrl;
    private String androidShowUrl;
    private int androidShowWidth;
    private int androidShowHeight;
    /**
     * Stored and returned by reference: setTabs and getTabs share the caller's list, so later
     * changes to that list are seen here, and the field may be null.
     */
    private List<Integer> tabs;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public int getAndroidShowHeight() {
        return androidShowHeight;
    }

    public String getAndroidShowUrl() {
        return androidShowUrl;
    }

    public int getAndroidShowWidth() {
        return androidShowWidth;
    }

    public String getNeedShow() {
        return needShow;
    }

    public List<Integer> getTabs() {
        return tabs;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setAndroidShowHeight(int androidShowHeight) {
        this.androidShowHeight = androidShowHeight;
    }

    public void setAndroidShowUrl(String androidShowUrl) {
        this.androidShowUrl = androidShowUrl;
    }

    public void setAndroidShowWidth(int androidShowWidth) {
        this.androidShowWidth = androidShowWidth;
    }

    public void setNeedShow(String needShow) {
        this.needShow = needShow;
    }

    public void setTabs(List<Integer> tabs) {
        this.tabs = tabs;
    }

    /**
     * Leaves the strings and tabs null and both sizes 0 until the setters fill them.
     */
    public ActivityEntranceData() {

    }

    public ActivityEntranceData(String activityId, String needShow, String activityUrl, String androidShowUrl, int androidShowWidth, int androidShowHeight, List<Integer> tabs) {
        this.activityId = activityId;
        this.needShow = needShow;
        this.activityUrl = activityUrl;
        this.androidShowUrl = androidShowUrl;
        this.androidShowWidth = androidShowWidth;
        this.androidShowHeight = androidShowHeight;
        this.tabs = tabs;
    }

    /**
     * True only for the exact, case-sensitive text "yes": null, "" (caught by TextUtils.isEmpty),
     * "Yes" or "true" all give false.
     */
    public boolean showEntrance() {
        return !TextUtils.isEmpty(needShow) && "yes".equals(needShow);
    }

    @Override
    public String toString() {
        // Prints every field except tabs, and puts the two int sizes inside quotes like the
        // strings, e.g. androidShowWidth='0'.
        return "OperationalActivityEntranceData{" +
                "activityId='" + activityId + '\'' +
                ", needShow='" + needShow + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", androidShowUrl='" + androidShowUrl + '\'' +
                ", androidShowWidth='" + androidShowWidth + '\'' +
                ", androidShowHeight='" + androidShowHeight + '\'' +
                '}';
    }
}
