/*
 * Defines two gift kinds, each with a wire code and a label. The nested converter lets LoganSquare
 * read the codes "0" and "1" into these kinds and write a kind back as its code.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public enum GiftType {
    NORMAL("0", "normal"),
    CONTINUED("1", "continued");

    public String code;
    public String label;

    GiftType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public static class GiftTypeConverter extends StringBasedTypeConverter<GiftType> {
        @Override
        public GiftType getFromString(String string) {
            switch (string) {
                case "0":
                    return GiftType.NORMAL;
                case "1":
                    return GiftType.CONTINUED;
                // Any other code gives null, so a field using this converter can end up with no
                // kind.
                default:
                    return null;
            }
        }

        @Override
        public String convertToString(GiftType object) {
            return object.code;
        }
    }
}
