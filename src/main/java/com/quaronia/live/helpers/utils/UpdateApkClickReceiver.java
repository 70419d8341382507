/*
 * Installs a downloaded update when a broadcast reports that it has finished. The intent's
 * "percent" extra must be exactly 100, and then the "path" extra is passed to
 * ApkInstaller.install. A lower or missing percent is logged and ignored, and any error is caught.
 */
package com.quaronia.live.helpers.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.ApkInstaller;
import unnamed.Logger;

public class UpdateApkClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int percent = intent.getIntExtra("percent", 0);
            String downloadFilePath = intent.getStringExtra("path");
            Logger.e("UpdateApkClickReceiver","onReceive "+downloadFilePath +" "+percent);
            if(percent != 100){
                return;
            }
            ApkInstaller.install(context,downloadFilePath);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


}
