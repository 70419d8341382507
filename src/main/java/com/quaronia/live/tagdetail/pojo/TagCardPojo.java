package com.quaronia.live.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * One card of a tag detail's "show_info" list (TagDetailPojo.showInfo). No caller reads any of
 * its members, so none is declared: its mapper reads the object and skips its keys.
 */
@JsonObject
public class TagCardPojo {
}
