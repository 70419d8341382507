/*
 * Carries one Live, set on the public field and read via getLive.
 */
package com.quaronia.live.main.live.event;

import com.quaronia.live.live.data.Live;

public class LiveListSpecialPositionEvent {
    public Live live;

    public Live getLive() {
        return live;
    }
}
