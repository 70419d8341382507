/*
 * A second about screen. Four rows each open WebViewActivityV2 with a title and URL from string
 * resources and sharing turned off. The header area instead routes a fixed URL through Router. The
 * AndroidAnnotations subclass wires these click handlers and then calls initViews, which fills in
 * the version line.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.AppVersionUtils;
import unnamed.Router;

@EActivity(R.layout.activity_about_nice_v2)
@ActivityCenterTitleRes(R.string.about_nice)
public class AboutNiceActivityV2 extends TitledActivity {
    @ViewById(R.id.about_text)
    public TextView versionText;

    @ViewById(R.id.about_layout)
    public RelativeLayout aboutLayout;

    @Click({R.id.about_first_page})
    public void openFirstWebPage() {
        // Every row handler sets the same three extras, "title", "url" and "share"; they differ
        // only in which string resources they read.
        Intent intentFirst = new Intent(this, WebViewActivityV2.class);
        intentFirst.putExtra("title", this.getString(R.string.about_first_title));
        intentFirst.putExtra("url", this.getString(R.string.about_first_url));
        intentFirst.putExtra("share", false);
        startActivity(intentFirst);
    }

    @Click({R.id.about_second_page})
    public void openSecondWebPage() {
        Intent intentSecond = new Intent(this, WebViewActivityV2.class);
        intentSecond.putExtra("title", this.getString(R.string.rule_title));
        intentSecond.putExtra("url", this.getString(R.string.rule_url));
        intentSecond.putExtra("share", false);
        startActivity(intentSecond);
    }

    @Click({R.id.about_third_page})
    public void openThirdWebPage() {
        // Same steps as the handlers above with the third row's resources; the variable name is
        // carried over from the second row.
        Intent intentSecond = new Intent(this, WebViewActivityV2.class);
        intentSecond.putExtra("title", this.getString(R.string.about_third_title));
        intentSecond.putExtra("url", this.getString(R.string.about_third_url));
        intentSecond.putExtra("share", false);
        startActivity(intentSecond);
    }

    @Click({R.id.about_fourth_page})
    public void openFourthWebPage() {
        Intent intentSecond = new Intent(this, WebViewActivityV2.class);
        intentSecond.putExtra("title", this.getString(R.string.about_fourth_title));
        intentSecond.putExtra("url", this.getString(R.string.about_fourth_url));
        intentSecond.putExtra("share", false);
        startActivity(intentSecond);
    }

    @Click(R.id.about_layout)
    public void openAboutWebsite() {
        // This link goes through Router with ContextCallback, not through WebViewActivityV2 like
        // the rows.
        String uriString = "http://www.company.example/about";
        // Router receives this activity wrapped in a ContextCallback, together with the parsed
        // URI.
        Router.routeUri(Uri.parse(uriString), new ContextCallback(this));
    }

    @AfterViews
    public void initViews() {
        // Uses the same format as the first about screen: label_version's placeholder takes the
        // version name.
        String versionString = String.format(this.getString(R.string.label_version), AppVersionUtils.getVersionName(this));
        this.versionText.setText(versionString);
    }
}
