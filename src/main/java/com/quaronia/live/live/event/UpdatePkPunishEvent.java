/*
 * Holds one PunishmentInfo in a final field, set by the constructor and returned unchanged by
 * getPunishment.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.PunishmentInfo;

/**
 * PK 之间需要被惩罚的对象更新。
 */
public class UpdatePkPunishEvent {

    public final PunishmentInfo punishment;

    public UpdatePkPunishEvent(PunishmentInfo punishment) {
        this.punishment = punishment;
    }

    public PunishmentInfo getPunishment() {
        return punishment;
    }
}
