/*
 * A filter entry with an id, an index, a checked flag and a name, serializable and mapped to JSON
 * by LoganSquare.
 */
package com.quaronia.live.photoeditor.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class FilterManagerSelected implements Serializable {
    @JsonField(name = "id")
    public int id;
    @JsonField(name = "index")
    public int index;
    @JsonField(name = "isChecked")
    public boolean checked;
    @JsonField(name = "name")
    public String name;

    public FilterManagerSelected() {
    }

    /**
     * Arguments come in the order name, index, id, checked, which differs from the field order, so
     * callers pass id third.
     */
    public FilterManagerSelected(String name, int index, int id, boolean checked) {
        this.name = name;
        this.index = index;
        this.id = id;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return this.name;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setName(String name) {
        this.name = name;
    }
}
