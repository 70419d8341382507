package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 无数据的响应体: the "data" of a request that answers only with code and msg.
 */
@JsonObject
public class EmptyData extends BaseRespData {
}
