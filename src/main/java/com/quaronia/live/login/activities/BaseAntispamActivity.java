/*
 * Base screen for a blocking captcha check. onCreate inflates the layout, wires the refresh and
 * submit controls, opens the keyboard after a delay and immediately fetches a captcha image by
 * POST. Submitting sends the typed code through FollowActionHelper.verifyCaptcha and passes the
 * outcome to the subclass's success or error; the refresh control repeats the image request. A
 * progress dialog goes up before each network call and is hidden in each callback, and the Back
 * key is swallowed so the screen cannot be left that way.
 */
package com.quaronia.live.login.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.network.AsyncNetworkListener;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;
import unnamed.CroutonStyles;
import unnamed.ImageUtils2;
import unnamed.FollowActionHelper;
import unnamed.ApiRequest;
import unnamed.ApiResponse2;
import unnamed.KeyboardUtils2;
import unnamed.NetworkTransport;
import unnamed.RequestBuilder;
import unnamed.RequestUtils;
import unnamed.WorkerPool;

/**
 * Subclasses supply only success and error. The view fields below are assigned in onCreate, so
 * they are null until super.onCreate has run.
 */
public abstract class BaseAntispamActivity extends TitledActivity {

    protected TextView tipsTextView;
    protected ImageView captchaImageView;
    protected EditText captchaEditText;
    protected RelativeLayout croutonContainer;

    @Override
    public void onBackPressed() {
        // 不允许返回
    }

    /**
     * Called from the verifyCaptcha subscriber with its JSON result, after the progress dialog has
     * already been hidden.
     */
    public abstract void success(JSONObject response);

    /**
     * Called from the verifyCaptcha subscriber with its failure, after the progress dialog has
     * already been hidden.
     */
    public abstract void error(Throwable response);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antispam);
        captchaEditText = (EditText) findViewById(R.id.captchaEditText);
        captchaImageView = (ImageView) findViewById(R.id.captcha_img);
        croutonContainer = (RelativeLayout) findViewById(R.id.croutonContainer);
        tipsTextView = (TextView) findViewById(R.id.tips);
        findViewById(R.id.changeTextView).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        // The keyboard request is posted to run 500 ms later rather than inline, so it happens
        // after onCreate has returned.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.showSoftInput(BaseAntispamActivity.this, captchaEditText);
            }
        }, 500);

        // The first captcha image is requested while the screen is being built. If that request
        // fails, onError only hides the dialog and the image view keeps whatever the layout gave
        // it.
        setBitmapByPostRequest();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_ok:
                final String code = captchaEditText.getText().toString();
                // An empty answer is rejected locally with the captcha_error banner, and no
                // request is sent.
                if (TextUtils.isEmpty(code)) {
                    if (weakActivity != null)
                        Crouton.showText(weakActivity.get(), R.string.captcha_error, CroutonStyles.alertStyle, croutonContainer);
                } else {
                    // Banners and the keyboard are cleared 200 ms later, while the progress dialog
                    // goes up at once and the request proceeds.
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Crouton.cancelAllCroutons();
                            KeyboardUtils2.hideSoftInput(BaseAntispamActivity.this, captchaEditText);
                        }
                    }, 200);
                    showProgressDialog();
                    // Both consumers hide the progress dialog before delegating, so
                    // implementations of success and error do not need to.
                    FollowActionHelper.verifyCaptcha(code).subscribe(new Consumer<JSONObject>() {
                                @Override
                                public void accept(JSONObject response) {
                                    hideProgressDialog();
                                    success(response);
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable response) {
                                    hideProgressDialog();
                                    error(response);
                                }
                            });
                }
                break;
            case R.id.changeTextView:
                // Fetches a new image without clearing the typed answer.
                setBitmapByPostRequest();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // Hiding the keyboard is scheduled 300 ms ahead, and super.onPause is called right after
        // scheduling, not after the hide.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils2.hideSoftInput(BaseAntispamActivity.this, captchaEditText);
            }
        }, 300);
        super.onPause();
    }

    /**
     * One timestamp goes both into the JSON body and into signMap used to build the URL, so the
     * URL and the body carry the same ts value. Each call shows the progress dialog, and onError
     * or onComplete hides it.
     */
    public void setBitmapByPostRequest() {
        long ts = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put("ts", String.valueOf(ts));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        Map<String, String> signMap = new ArrayMap<>();
        signMap.put("ts", String.valueOf(ts));
        AsyncNetworkListener asyncNetworkListener = new AsyncNetworkListener() {
            @Override
            public void onError(final Throwable exception) {
                hideProgressDialog();
            }

            @Override
            public void onComplete(final ApiRequest request, final ApiResponse2 response) {
                try {
                    // The response stream is decoded on a WorkerPool thread. Only setImageBitmap
                    // is posted back to the UI thread, because views must be touched there.
                    WorkerPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            // RGB_565 stores two bytes per pixel and no alpha, half of ARGB_8888.
                            // For example, a 200x80 image takes 32,000 bytes instead of 64,000.
                            final Bitmap bitmap = ImageUtils2.decodeStream(response.getStream(), Bitmap.Config.RGB_565);
                            WorkerPool.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    captchaImageView.setImageBitmap(bitmap);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // This runs once the decode task has been queued, not after the image is
                    // shown, so the dialog can close before the bitmap appears.
                    hideProgressDialog();
                }
            }
        };

        showProgressDialog();
        // 非同步的方式发起网络请求
        String url = RequestUtils.buildUrl(this, "captcha/picture", signMap);
        // buildParams receives the finished url together with the ts object. load() then starts
        // the request with the listener already attached.
        NetworkTransport settings = RequestBuilder.post(url,
                RequestUtils.buildParams(this, url, object));
        settings.setListener(asyncNetworkListener);
        settings.load();
    }

}
