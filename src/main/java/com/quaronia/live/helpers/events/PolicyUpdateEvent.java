/*
 * Holds a JSONObject marked NonNull; the annotation is a lint hint, not a runtime check.
 */
package com.quaronia.live.helpers.events;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class PolicyUpdateEvent {
    @NonNull
    public JSONObject json;

    public PolicyUpdateEvent(@NonNull JSONObject json) {
        this.json = json;
    }
}
