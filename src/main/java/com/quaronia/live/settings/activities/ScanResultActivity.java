/*
 * Shows the text decoded from a scanned code, which arrives as the result extra. After the views
 * bind, showResult takes one of three paths. A user-profile link is handed to the Router and the
 * screen closes; other text is shown, labelled as a link or plain text; a missing result shows the
 * empty view. The routing, empty, link and text paths each log a QR_Scanned event with Result and
 * Type fields. Tapping or long-pressing the text, or pressing the title-bar button, opens a popup
 * whose click copies the result to the clipboard.
 */
package com.quaronia.live.settings.activities;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.mobile.auth.R;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.helpers.popups.dialogfragments.ChatMessagePopupFragment;
import com.quaronia.ui.activity.ActivityTitleRes;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.ClipboardUtil;
import unnamed.Router;

@EActivity(2131558498)
@ActivityTitleRes(2131822405)
public class ScanResultActivity extends TitledActivity {
    public static final String SCHEMA_USER = "https://www.appsite.example/user/";
    public static final Pattern USER_URL_PATTERN = Pattern.compile("^https?://(www\\.)?appsite\\.example/user/");
    /**
     * Filled from the intent extra with the same name before the views bind.
     */
    @Extra
    public String result;
    @ViewById(R.id.typeText)
    public TextView typeText;
    @ViewById(R.id.contentText)
    public TextView contentText;
    @ViewById(R.id.subText)
    public TextView subText;
    @ViewById(R.id.content)
    public View contentView;
    @ViewById(R.id.viewEmpty)
    public View emptyView;
    public boolean menuShown = false;

    @Click(R.id.contentText)
    public void onResultClick() {
        showContextMenu();
    }

    @LongClick(R.id.contentText)
    public void onResultLongClick() {
        showContextMenu();
    }

    @AfterViews
    public void initView() {
        // Both areas stay hidden until showResult picks one, so neither shows before that
        // decision.
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        showResult();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.hideProgressDialog();
    }

    public final void showResult() {
        boolean isUrl = false;
        if (!TextUtils.isEmpty(result)) {
            // A user-profile link is routed inside the app, logged as Inner/URL, and the screen
            // finishes. If anything in the try throws, the exception is dropped and the link is
            // shown below as an outer URL.
            if (USER_URL_PATTERN.matcher(this.result).find()) {
                isUrl = true;
                try {
                    Router.routeUri(Uri.parse(this.result), new ContextCallback(this));
                    HashMap<String, String> map = new HashMap<>();
                    map.put("Result", "Inner");
                    map.put("Type", "URL");
                    NiceLogAgent.onActionDelayEventByWorker(this.getApplicationContext(), "QR_Scanned", map);
                    this.finish();
                    return;
                } catch (Exception e) {
                }
            } else {
                if (result.toLowerCase().startsWith("http://") || result.toLowerCase().startsWith("https://")) {
                    isUrl = true;
                }
            }

            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }

        // A null or empty result shows the empty view, is logged as Outer/Other, and returns
        // before the title-bar button is added.
        if (TextUtils.isEmpty(result)) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);

            HashMap<String, String> map = new HashMap<>();
            map.put("Result", "Outer");
            map.put("Type", "Other");
            NiceLogAgent.onActionDelayEventByWorker(this.getApplicationContext(), "QR_Scanned", map);
            return;
        }

        // The title-bar action is added only for a non-empty result that was not routed away.
        this.addBtnAction(2131231286, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContextMenu();
            }
        });

        if (isUrl) {
            // A link gets the link label and no subtitle, while plain text gets both a type label
            // and a subtitle.
            typeText.setText(this.getResources().getString(2131822205));
            subText.setText(null);

            HashMap<String, String> map = new HashMap<>();
            map.put("Result", "Outer");
            map.put("Type", "URL");
            NiceLogAgent.onActionDelayEventByWorker(this.getApplicationContext(), "QR_Scanned", map);
        } else {
            typeText.setText(this.getResources().getString(2131822203));
            subText.setText(this.getResources().getString(2131822204));

            HashMap<String, String> map = new HashMap<>();
            map.put("Result", "Outer");
            map.put("Type", "Text");
            NiceLogAgent.onActionDelayEventByWorker(this.getApplicationContext(), "QR_Scanned", map);
        }
        contentText.setText(this.result);
    }

    public final void showContextMenu() {
        // Does nothing when there is no result or when menuShown is set, so every path that
        // triggers the menu is covered by this check.
        if (TextUtils.isEmpty(result) || menuShown) {
            return;
        }

        ChatMessagePopupFragment fragment = ChatMessagePopupFragment.newInstance();
        fragment.setMessage(this.getResources().getString(2131820935));
        // The popup's only action copies the result.
        fragment.setClickListener(v -> copyResult(v));
        fragment.show(this.getSupportFragmentManager(), "ContextMenu");
    }

    private void copyResult(View v) {
        // Copies the whole result, confirms with a toast, and logs a QR_Copy_Tapped event with the
        // copy function.
        ClipboardUtil.copy(this.result);
        Toaster.show(2131820937);

        Map<String, String> map = new HashMap<>(1);
        map.put("Function_Tapped", "copy");
        NiceLogAgent.onActionDelayEventByWorker(this, "QR_Copy_Tapped", map);
    }
}
