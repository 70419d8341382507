/*
 * Generic response body carrying a payload of type T next to the inherited msg and code.
 */
package com.quaronia.common.data.jsonpojo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TypedResponsePojo<T> extends BaseResponsePojo {
    //具体的data对象
    @JsonField(name = "data")
    public T data;
}
