/*
 * Holds filter blacklist entries, each an id with a list of model strings, and finds the models
 * for a given id.
 */
package com.quaronia.live.editor.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;

import unnamed.TextLengthUtils;

@JsonObject
public class FilterBlackList {
    @JsonField(name="list")
    public ArrayList<FilterBlack> blacks;

    /**
     * Returns the models of the first entry whose id equals the given one ignoring case; for
     * example, "Abc" matches "aBC". Returns null if there are no entries, if TextLengthUtils finds
     * id empty, or if nothing matches.
     */
    public ArrayList<String> findModels(String id){
        if(blacks == null || TextLengthUtils.isEmpty(id)){
            return null;
        }

        for(FilterBlack b : blacks){
            if(id.equalsIgnoreCase(b.id)){
                return b.models;
            }
        }
        return null;
    }


    @JsonObject
    public static class FilterBlack{
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "model")
        public ArrayList<String> models;
    }
}
