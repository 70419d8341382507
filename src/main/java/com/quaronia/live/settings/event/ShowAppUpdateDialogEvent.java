/*
 * Event payload holding app update data; the public field and the getter return the same
 * reference.
 */
package com.quaronia.live.settings.event;

import com.quaronia.live.settings.data.model.AppUpdateData;

public class ShowAppUpdateDialogEvent {

    public AppUpdateData appUpdateData;

    public ShowAppUpdateDialogEvent(AppUpdateData appUpdateData) {
        this.appUpdateData = appUpdateData;
    }

    public AppUpdateData getAppUpdateData() {
        return this.appUpdateData;
    }
}
