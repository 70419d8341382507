/*
 * Builds a generic notification that pairs a string type with any data object. create() returns an
 * empty instance, and withType and withData set a field and return the same instance so calls can
 * be chained. getType throws IllegalArgumentException while the type is null or empty, so set the
 * type before anything reads it.
 */
package com.quaronia.common.events;

import android.text.TextUtils;

public class NotificationCenter {

    public String type;

    public Object data;

    public String getType() {
        if(TextUtils.isEmpty(type)) {
            throw new IllegalArgumentException("NotificationCenter class type can't null");
        }
        return type;
    }

    public static NotificationCenter create() {
        return new NotificationCenter();
    }

    public Object getData() {
        return data;
    }

    public NotificationCenter withData(Object data) {
        this.data = data;
        return this;
    }

    public NotificationCenter withType(String type) {
        this.type = type;
        return this;
    }
}
