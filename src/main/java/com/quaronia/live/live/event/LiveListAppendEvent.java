/*
 * Immutable holder for one page of live entries, together with the cursor that fetched the page
 * and the cursor for the next page.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.Live;

import java.util.List;

public class LiveListAppendEvent {

    /**
     * 当前的cursor
     */
    public final String cursor;

    /**
     * 下个cursor
     */
    public final String nextCursor;

    /**
     * 当前获取的 直播列表
     */
    public final List<Live> lives;


    /**
     * The argument order is cursor, lives, nextCursor, which differs from the order the fields are
     * declared in.
     */
    public LiveListAppendEvent(String cursor, List<Live> lives, String nextCursor) {
        this.cursor = cursor;
        this.lives = lives;
        this.nextCursor = nextCursor;
    }

    public String getCursor() {
        return cursor;
    }

    public List<Live> getLives() {
        return lives;
    }

    public String getNextCursor() {
        return nextCursor;
    }
}
