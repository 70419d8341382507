/*
 * Holds one boolean, checked, given to the constructor and stored unchanged.
 */
package com.quaronia.live.helpers.events;

public class RecommendForRegisterItemClickEvent {
    public boolean checked;

    public RecommendForRegisterItemClickEvent(boolean checked) {
        this.checked = checked;
    }
}
