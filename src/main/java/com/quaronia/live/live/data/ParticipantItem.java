/*
 * List row that is either a participant entry (type 0, selected by default) or an entry with no
 * participant (type 1) whose selection is passed in.
 */
package com.quaronia.live.live.data;

import unnamed.ExposableItem;

public class ParticipantItem implements ExposableItem {
    public final int itemType; // 0: 参会人条目, 1: 无参会人的条目
    public ParticipantData.Participant participant;
    public boolean selected = true;

    public ParticipantItem(ParticipantData.Participant participant) {
        this.participant = participant;
        this.itemType = 0;
    }

    public ParticipantItem(boolean selectedItems) {
        this.participant = null;
        this.selected = selectedItems;
        this.itemType = 1;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
