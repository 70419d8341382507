/*
 * Carries one visibility flag, readable from the field or through getVisible.
 */
package com.quaronia.live.live.event;

// 观看其它主播直播时，展示关注按钮
public class ShowOtherAnchorFollowBtnEvent {
    public boolean visible;

    public ShowOtherAnchorFollowBtnEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
