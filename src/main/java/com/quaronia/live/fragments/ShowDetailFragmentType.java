/*
 * Five detail-view modes, each tied to a fixed integer code kept in `raw`, so a mode can be passed
 * as an int and turned back into a constant with getInstance.
 */
package com.quaronia.live.fragments;

public enum ShowDetailFragmentType {
    NORMAL(0),
    VIEW_COMMENT(1),
    MAKE_COMMENT(2),
    ADD_COMMENT(3),
    SCROLL_TO_DESC(4),
    ;

    /**
     * Each code equals the constant's position, but getInstance switches on literal numbers, so
     * reordering constants would not change the codes it maps.
     */
    public final int raw;

    ShowDetailFragmentType(int raw) {
        this.raw = raw;
    }

    /**
     * Maps raw values 0 to 4 back to their constants; any other value throws.
     */
    public static ShowDetailFragmentType getInstance(int raw) throws Exception {
        switch (raw){
            case 0: {
                return NORMAL;
            }
            case 1: {
                return VIEW_COMMENT;
            }
            case 2: {
                return MAKE_COMMENT;
            }
            case 3: {
                return ADD_COMMENT;
            }
            case 4: {
                return SCROLL_TO_DESC;
            }
            default:
                throw new Exception("error");
        }
    }
}
