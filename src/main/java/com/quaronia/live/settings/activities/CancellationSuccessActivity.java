/*
 * Last screen of a successful cancellation. Once views are bound it deletes two cache directories
 * on a WorkerPool thread, and both the button and the back key call LoginManager.logout instead of
 * returning to earlier screens.
 */
package com.quaronia.live.settings.activities;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import unnamed.FileCleaner;
import unnamed.LoginManager;
import unnamed.StorageDirs;
import unnamed.WorkerPool;

@EActivity(R.layout.activity_cancellation_success)
@ActivityCenterTitleRes(2131820578)
public class CancellationSuccessActivity extends TitledActivity {
	@Override
	public void onBackPressed(){
		goHome();
	}

	@Click(2131362052)
	public void goHome(){
		LoginManager.logout(this);
	}

	@AfterViews
	public void initViews(){
		clearCachesAsync();
	}

	public final void clearCachesAsync(){
		WorkerPool.execute(CancellationSuccessActivity::clearCaches);
	}

	public static void clearCaches(){
		try {
			// Both deletions share one try, so a failure on the first directory skips the second.
			FileCleaner.delete(StorageDirs.getPrimaryCacheDir());
			FileCleaner.delete(StorageDirs.getSecondaryCacheDir());
		} catch (Exception e){
			e.printStackTrace();
		}
	}
}
