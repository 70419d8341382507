/*
 * Event saying whether to show the seek bar number. The one-argument form leaves numberText null.
 */
package com.quaronia.live.editor.event;

public class ShowArtistSeekBarNumberEvent {
    public String numberText;
    public boolean visible;

    public ShowArtistSeekBarNumberEvent(boolean visible, String numberText){
        this.numberText = numberText;
        this.visible = visible;
    }

    public ShowArtistSeekBarNumberEvent(boolean visible){
        this.visible = visible;
    }
}
