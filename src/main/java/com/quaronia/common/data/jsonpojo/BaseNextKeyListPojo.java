package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Base of a paged list: "nextkey" (or "next") is the key that asks for the following page.
 */
@JsonObject
public class BaseNextKeyListPojo {
    @JsonField(name = {"nextkey", "next"})
    public String next;
}
