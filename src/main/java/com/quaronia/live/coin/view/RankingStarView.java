/*
 * Shows a star level. updateViews takes a StarLevel from the item data and renders the score line
 * and the star layout. Two links open either the level rules or the ranking list in
 * WebViewActivityV2, and each link tap is logged as an anchor_star_tapped event.
 */
package com.quaronia.live.coin.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.LiveStarLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.PreferenceUtils;

@EViewGroup(R.layout.ranking_star_view)
public class RankingStarView extends BaseItemView {
    @ViewById(R.id.star_layout)
    public LiveStarLayout starLayout;
    @ViewById(R.id.score_text)
    public TextView scoreText;
    @ViewById(R.id.ranking_text)
    public TextView rankingText;


    public StarLevel starLevel;

    public RankingStarView(Context context) {
        super(context);
    }

    public RankingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateViews() {
        // Without data, the previous starLevel is kept and rendered again.
        if (data != null) {
            starLevel = (StarLevel) data.getData();
        }
        updateView();
    }

    /**
     * A null or empty URL is ignored; otherwise the page opens with sharing turned off through the
     * "share" extra.
     */
    public final void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(getContext(), WebViewActivityV2.class);
            intent.putExtra("url", url);
            intent.putExtra("share", false);
            getContext().startActivity(intent);
        }

    }

    public void logTapEvent(String functionTapped) {
        Map<String, String> event = new HashMap<>();
        try {
            event.put("function_tapped", functionTapped);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Each event carries one "function_tapped" entry naming the tapped link.
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "anchor_star_tapped", event);
    }


    @Click(R.id.rule_link)
    public void onRuleClick() {
        // The tap is logged before the URL check, so it is recorded even when no rule URL is
        // stored in preferences.
        logTapEvent("contributor_rule_tapped");
        String rule_url = PreferenceUtils.getString("live_star_level_rule_url");
        openUrl(rule_url);


    }

    public final void updateView() {
        if (starLevel != null) {
            // Joins the label and the star count with a colon; for example, a label "Score" and
            // 120 stars give "Score:120".
            scoreText.setText(String.format("%s:%s", getResources().getString(R.string.live_star_current_score), starLevel.stars));
        }
        // Called even when starLevel is null, which leaves null handling to LiveStarLayout.
        starLayout.setData(starLevel);

    }

    @Click(R.id.ranking_link)
    public void onRankingClick() {
        // Unlike the rule link, this logs the tap only when a ranking URL is present.
        if (starLevel != null && !TextUtils.isEmpty(starLevel.rankingListUrl)) {
            logTapEvent("contributor_star_tapped");
            openUrl(starLevel.rankingListUrl);

        }
    }


}
