package com.quaronia.live.helpers.events;

import com.quaronia.live.data.enumerable.Show;

/**
 * Asks the page that holds a show to act on it: SHOW to open it, SHARE to share it. contextName is
 * the toString of the posting view's context, so only the page of that context acts.
 */
public class PhotoShareEvent {

    public enum Type {
        SHOW,
        SHARE
    }

    public final Type type;
    public final Show show;
    public final String contextName;

    public PhotoShareEvent(Type type, Show show, String contextName) {
        this.type = type;
        this.show = show;
        this.contextName = contextName;
    }
}
