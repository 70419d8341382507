/*
 * Shows an error screen described by a JSON string extra. initViews parses it, stores an expiry
 * time in preferences, and sets whether the close button is shown. It then passes the "cn" or "en"
 * message block to applyErrorContent, which sets the image and the text lines.
 */
package com.quaronia.live.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageUtils2;
import unnamed.PreferenceUtils;

@EActivity(2131558451)
@ActivityTitleRes(2131821171)
public class ErrorActivity extends TitledActivity {
    @Extra
    public String jsonStr;

    @ViewById(R.id.error_image)
    public RemoteDraweeView errorImage;

    @ViewById(R.id.message_view)
    public TextView messageView;

    @ViewById(R.id.close_button)
    public Button closeButton;

    /**
     * Stays null when the extra is empty or invalid, which leaves the layout's default content and
     * the stored expiry untouched.
     */
    public JSONObject errorJson = null;

    @AfterViews
    public void initViews() {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                errorJson = jsonObject;
            } catch (JSONException e) {
                // Invalid JSON returns before preferences or views are changed.
                return;
            }
        }

        if (errorJson != null) {
            long expires = errorJson.optLong("expires");
            String closebtn = errorJson.optString("closebtn", "yes");
            JSONObject errormsg = errorJson.optJSONObject("errormsg");

            // "expires" is in seconds and the stored value is epoch milliseconds, as a string. For
            // example, 3600 gives now + 3,600,000. A missing, zero or negative value falls back to
            // 12 hours, which is now + 43,200,000.
            if (expires > 0) {
                PreferenceUtils.putString("key_fatal_error_expire_time", "" + (System.currentTimeMillis() + expires * 1000));
            } else {
                PreferenceUtils.putString("key_fatal_error_expire_time", "" + (System.currentTimeMillis() + 12 * 60 * 60 * 1000));
            }

            // closebtn defaults to "yes", so the button is visible unless the key holds another
            // value; the comparison ignores case.
            if ("yes".equalsIgnoreCase(closebtn)) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }

            if (null != errormsg) {
                String lang = this.getResources().getConfiguration().locale.getLanguage();

                try {
                    // Languages ending in "zh" use the "cn" block; every other language uses "en".
                    if (lang.endsWith("zh")) {
                        JSONObject cn = errormsg.optJSONObject("cn");
                        applyErrorContent(cn);
                    } else if (lang.endsWith("en")) {
                        JSONObject en = errormsg.optJSONObject("en");
                        applyErrorContent(en);
                    } else {
                        JSONObject en = errormsg.optJSONObject("en");
                        applyErrorContent(en);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null block changes nothing.
     */
    public final void applyErrorContent(JSONObject obj) throws JSONException {
        if (null == obj) {
            return;
        }
        String url = obj.optString("url", "");
        // An empty url leaves the image as it is; if setUri throws, a bundled asset image is shown
        // instead.
        if (!TextUtils.isEmpty(url)) {
            try {
                errorImage.setUri(Uri.parse(url));
            } catch (Exception e) {
                errorImage.setUri(ImageUtils2.getAssetUri("ui/ic_blank_bang.jpg"));
                e.printStackTrace();
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray array = obj.optJSONArray("text");
        if (null != array && array.length() > 0) {
            // Each element is appended followed by a newline, so ["A","B"] becomes "A\nB\n". An
            // empty or missing array leaves the message view unchanged.
            for (int i = 0; i < array.length(); i++) {
                Object o = array.get(i);
                stringBuilder.append(o);
                stringBuilder.append('\n');
            }
        }

        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            messageView.setText(stringBuilder.toString());
        }
    }

    @Click(R.id.close_button)
    public void onCloseClicked() {
        this.finish();
    }

}
