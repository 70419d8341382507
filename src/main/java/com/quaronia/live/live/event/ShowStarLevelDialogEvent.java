/*
 * Carries one user id as a mutable long field.
 */
package com.quaronia.live.live.event;

//直播间 展示 等级列表
public class ShowStarLevelDialogEvent {
    public long  userId;
    public ShowStarLevelDialogEvent(long userId){
        this.userId= userId;
    }
}
