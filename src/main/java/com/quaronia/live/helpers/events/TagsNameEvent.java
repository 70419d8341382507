package com.quaronia.live.helpers.events;

import java.util.ArrayList;

/**
 * A EventBus event carrying tag names.
 */
public class TagsNameEvent{
    /**
     * The empty list is always replaced by the constructor argument, so a null argument leaves
     * tags null.
     */
    public ArrayList<String> tags = new ArrayList<String>();
    public TagsNameEvent(ArrayList<String> tags){
        this.tags = tags;
    }

}
