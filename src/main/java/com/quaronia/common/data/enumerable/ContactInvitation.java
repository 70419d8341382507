/*
 * Contact details for an invitation by phone number. The Pojo reflects the JSON shape, including
 * the middle name and both ids.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

/**
 * Holds a contact's name, mobile number and whether it is checked.
 */
public class ContactInvitation {
    public String lastName;

    public String firstName;

    public String mobile;

    public boolean checked;

    /**
     * Each field carries the JSON key that its mapper reads and writes.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "uid")
        public long uid;

        @JsonField(name = "id")
        public long id;

        @JsonField(name = "last")
        public String last;

        @JsonField(name = "middle")
        public String middle;

        @JsonField(name = "first")
        public String first;

        @JsonField(name = "mobile")
        public String mobile;

        @JsonField(name = "checked", typeConverter = BooleanTypeConverter.class)
        public boolean checked;
    }

}
