/*
 * StateForAndroidData is a response model that adds a title, an email, an info text and an integer
 * limit time to BaseRespData. The JsonField annotations bind these fields to JSON keys, and the
 * mapper reaches the private fields through the getters and setters.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class StateForAndroidData extends BaseRespData {

    @JsonField(name = "title")
    private String title;

    @JsonField(name = "email")
    private String email;

    @JsonField(name = "info")
    private String info;

    /**
     * Stays 0 when limit_time is absent from the JSON.
     */
    @JsonField(name = "limit_time")
    private int limitTime;

    public String getEmail() {
        return email;
    }

    public String getInfo() {
        return info;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public String getTitle() {
        return title;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows only this class's four fields, not inherited ones, and quotes limitTime like the
     * strings.
     */
    @Override
    public String toString() {
        return "StateForAndroidData{" +
                        "title = '" + title + '\'' +
                        ",email = '" + email + '\'' +
                        ",info = '" + info + '\'' +
                        ",limit_time = '" + limitTime + '\'' +
                        "}";
    }
}
