/*
 * Full-screen holding screen that installs secondary dex files on a background task, then finishes
 * and ends the process. Back presses are ignored while the install runs. MultiDexHelper is
 * notified once the install returns normally.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.multidex.MultiDex;
import android.view.WindowManager;

import com.quaronia.live.R;
import com.quaronia.utils.MultiDexHelper;

import unnamed.Logger;

public class LoadDexActivity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.error("loadDex", "onCreate");
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.overridePendingTransition(R.anim.hold_50, R.anim.hold_50);
        setContentView(R.layout.activity_loaddex);
        new InstallDexTask().execute();
    }

    /**
     * The empty body swallows the back key so the screen cannot be left mid-install.
     */
    @Override
    public void onBackPressed(){
    }

    final class InstallDexTask extends AsyncTask<Object, Object, Object>{
        @Override
        protected final Object doInBackground(Object... params) {
            Logger.error("loadDex", "doInBackground");
            // Failures are only logged; installFinish is then skipped, but onPostExecute still
            // runs, so the process exits either way.
            try {
                MultiDex.install(getApplication());
                Logger.error("loadDex", "install finish");
                MultiDexHelper.installFinish(getApplication());
            }catch (Exception e){
                Logger.error("loadDex", e.getLocalizedMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            Logger.error("loadDex", "get install finish");
            LoadDexActivity.this.finish();
            LoadDexActivity.this.overridePendingTransition(R.anim.hold_50, R.anim.hold_50);
            // Ends the whole process right after finishing, so nothing else in this process runs
            // past the install.
            System.exit(0);
        }
    }
}
