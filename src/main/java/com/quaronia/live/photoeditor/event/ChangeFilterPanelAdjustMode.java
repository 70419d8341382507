/*
 * Holds two public boolean flags for the filter panel's adjust mode; the one-argument constructor
 * sets adjustEnabled to its argument and leaves adjustFlag false.
 */
package com.quaronia.live.photoeditor.event;

public class ChangeFilterPanelAdjustMode {

    public boolean adjustEnabled = false;

    public boolean adjustFlag = false;

    public ChangeFilterPanelAdjustMode(boolean adjustEnabled, boolean adjustFlag) {
        this.adjustEnabled = adjustEnabled;
        this.adjustFlag = adjustFlag;
    }

    public ChangeFilterPanelAdjustMode(boolean adjustFlag) {
        this(adjustFlag, false);
    }

}
