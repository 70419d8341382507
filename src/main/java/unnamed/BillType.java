package unnamed;

import androidx.annotation.StringRes;

import com.quaronia.live.R;

/**
 * A ranking of gift senders: its name in the API ("type" of the bill request) and its tab title.
 * USER and PROFILE are a user's own ranking (in the room and on the profile).
 */
public enum BillType {
    TOP("top", R.string.live_ranking_top),
    WEEKLY("weekly", R.string.live_ranking_weekly),
    TOTAL_RANKING("total", R.string.live_ranking_total),
    USER("user", R.string.live_ranking_user),
    PROFILE("profile", R.string.live_ranking_user),
    ACTIVITY("activity", R.string.contribution);

    public final String apiType;
    @StringRes
    public final int titleRes;

    BillType(String apiType, @StringRes int titleRes) {
        this.apiType = apiType;
        this.titleRes = titleRes;
    }

    public String getApiType() {
        return apiType;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }
}
