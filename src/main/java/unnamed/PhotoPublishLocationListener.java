/*
 * Forwards location fixes, with the activity it was built with, to PhotoPublishActivity's static
 * onLocationUpdate, and hands errors to OnLocationListenerDefaults.onError.
 */
package unnamed;

import android.location.Location;

import com.quaronia.live.editor.activity.PhotoPublishActivity;

public final class PhotoPublishLocationListener implements LocationHelper.OnLocationListener {
    public final PhotoPublishActivity activity;

    public PhotoPublishLocationListener(PhotoPublishActivity photoPublishActivity) {
        this.activity = photoPublishActivity;
    }

    @Override 
    public final void onLocation(Location location) {
        PhotoPublishActivity.onLocationUpdate(this.activity, location);
    }

    @Override 
    public void onError(String str) {
        OnLocationListenerDefaults.onError(this, str);
    }
}
