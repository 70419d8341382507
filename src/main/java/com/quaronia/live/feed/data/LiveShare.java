package com.quaronia.live.feed.data;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;

/**
 * A live that a user shared into the feed: the share id, the sharing user and the live.
 */
public final class LiveShare {

    public long id = -1;

    public User user;

    public Live live;
}
