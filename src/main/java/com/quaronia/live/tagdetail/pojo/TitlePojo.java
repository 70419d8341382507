package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The "title" object of a tag detail banner (BannerPojo.title). No caller reads any of its
 * members, so none is declared: its mapper reads the object and skips its keys.
 */
@JsonObject
public class TitlePojo {
}
