/*
 * Sets up any non-main process. onCreate only looks up the current process name and logs it, and
 * onTerminate does nothing.
 */
package com.quaronia.live.app;

import android.app.Application;

import unnamed.BaseApplication;
import unnamed.AppVersionUtils;
import unnamed.Logger;

public class NiceApplicationForSecondaryProcess extends BaseApplication {

    private final Application application;

    /**
     * The real Application, used only to find the process name.
     */
    public NiceApplicationForSecondaryProcess(Application application) {
        this.application = application;
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onCreate() {
        Application application = this.application;
        String processName = AppVersionUtils.getProcessName(application);
        Logger.info("NiceApplicationForSecon", "onCreate " + processName);
        "com.quaronia.live:push".equals(processName);
    }
}
