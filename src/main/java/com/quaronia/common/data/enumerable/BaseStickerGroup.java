package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Base of the sticker and template groups (TemplateGroup extends it; its mapper hands the keys it
 * does not know to this class's mapper). No caller reads a member of the base, so none is
 * declared.
 */
@JsonObject
public class BaseStickerGroup {
}
