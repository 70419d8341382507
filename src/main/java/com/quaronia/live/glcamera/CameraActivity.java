/*
 * Hosts the camera screen. Once its views are bound, it places a CameraFragment in the container
 * and passes the imageUri extra as a string destination. Any failure is only printed.
 */
package com.quaronia.live.glcamera;

import android.net.Uri;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_camera)
public class CameraActivity extends BaseActivity {
    @Extra
    public Uri imageUri;

    @AfterViews
    public void initViews() {
        try {
            // When the launching intent had no uri extra, imageUri is null and toString throws.
            // The catch then leaves the container empty.
            CameraFragment fragment = CameraFragment.newInstance(imageUri.toString());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
