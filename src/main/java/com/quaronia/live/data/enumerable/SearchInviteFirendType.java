/*
 * Wraps a single int invite type whose values are given by the two constants. InviteType carries
 * no list of allowed values, so the constructor and setter accept any int without checking.
 */
package com.quaronia.live.data.enumerable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SearchInviteFirendType {
    public static final int INVITE_TYPE_WEIXIN = 0;
    public static final int INVITE_TYPE_QQ = 1;

    @Retention(RetentionPolicy.RUNTIME)
    public  @interface InviteType {}

    @InviteType
    private int inivteType;

    public SearchInviteFirendType(@InviteType int inivteType) {
        this.inivteType = inivteType;
    }

    @InviteType
    public int getInivteType() {
        return inivteType;
    }

    public void setInivteType(@InviteType int inivteType) {
        this.inivteType = inivteType;
    }
}
