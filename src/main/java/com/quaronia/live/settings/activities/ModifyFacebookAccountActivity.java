/*
 * Screen for a bound social account that lists pages to share to and lets the user pick one or
 * unbind. onCreate seeds pageList with a default timeline entry. setupViews then builds the
 * adapter over that list with an unbind callback and a pick callback, and requests the account's
 * pages from the Facebook Graph API, appending the parsed pages to the adapter. Picking an entry
 * calls bindFanPage and, on completion, stores that page's token and id for sharing. A confirmed
 * unbind clears stored tokens, returns RESULT_OK and finishes. The account extra must be present
 * before onCreate, which reads its token.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaronia.common.data.enumerable.Account;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.common.network.transport.OkHttpTransport;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.adapters.FacebookBindInfoAdapter;
import com.quaronia.ui.activity.ActivityTitleRes;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CommonDialog;
import unnamed.DialogHelper;
import unnamed.FacebookBindManager;
import unnamed.FacebookPage;
import unnamed.FollowActionHelper;
import unnamed.Logger;
import unnamed.ApiRequest;
import unnamed.NetworkTransport;
import unnamed.NetworkTypeResolver;
import unnamed.PreferenceUtils;

@ActivityTitleRes(value = R.string.title_bind)
@EActivity
public class ModifyFacebookAccountActivity extends TitledActivity {

    private final static String TAG = "ModifyFacebookAccountActivity";

    /**
     * Set from the launch intent by ModifyFacebookAccountActivity_ before onCreate; onCreate and
     * setupViews read it without a null check.
     */
    @Extra
    public Account account;

    @ViewById
    protected RecyclerView recyclerView;

    /**
     * Created in onCreate, which runs before the views are bound, so the layout manager and page
     * list exist when setupViews installs them.
     */
    LinearLayoutManager layoutManager;
    FacebookBindInfoAdapter adapter;
    List<FacebookPage> pageList;
    FacebookBindManager bindManager;

    @AfterViews
    protected final void setupViews() {
        recyclerView.setHasFixedSize(true);
        adapter = new FacebookBindInfoAdapter(this, recyclerView, account.name, account, pageList,
                new FacebookBindInfoAdapter.OnActionClickListener() {
                    @Override
                    public final void onActionClick() {
                        // 解除绑定
                        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager());
                        builder.title = getString(R.string.confirm_unbind_account);
                        builder.positiveListener = new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                final Account current = account;
                                FollowActionHelper.unbind(current.platform).subscribe(() -> unbindAccount(current));
                            }
                        };
                        builder.negativeListener = new CommonDialog.DialogCallback();
                        builder.show();
                    }
                }, new FacebookBindInfoAdapter.OnItemCheckedListener() {
            @Override
            public final void onItemChecked(int position) {

                // Pages are looked up here by the adapter's position. With only the default entry
                // listed, position 0 yields the page with id "0" built in onCreate.
                FacebookPage page = pageList.get(position);
                FollowActionHelper.bindFanPage(page.pageId, page.brandName).subscribe(()
                        -> saveShareToken(page));
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        getFanpageInfo();
    }

    /**
     * Overwrites the share target; picking the default entry stores the account's own token and id
     * "0".
     */
    private static void saveShareToken(FacebookPage page) throws Exception {
        PreferenceUtils.put("facebook_share_token", page.accessToken);
        PreferenceUtils.put("facebook_share_to_id", page.pageId);
    }

    private void unbindAccount(Account account) throws Exception {
        Logger.d(TAG, "解绑成功");
        // Only the facebook platform is cleared. For any other platform the method just logs,
        // leaving the screen open and no result set.
        if (account.platform.equals("facebook")) {
            ((DialogHelper.Builder) null).setup();
            DialogHelper.reset();
            // Empty strings clear the login and share values. getFanpageInfo reads facebook_token
            // with an empty default, so a cleared value reads the same as one never set.
            PreferenceUtils.put("facebook_token", "");
            PreferenceUtils.put("facebook_id", "");
            PreferenceUtils.put("facebook_share_token", "");
            PreferenceUtils.put("facebook_share_to_id", "");
            Intent data = new Intent();
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default entry goes first: id "0", the timeline label and the account's token, so the
        // timeline stays listed even if the page request fails.
        FacebookPage page = new FacebookPage();
        page.pageId = "0";
        page.brandName = getString(R.string.share_to_fb_timeline);
        page.accessToken = account.token;

        pageList = new ArrayList<>();
        pageList.add(page);

        layoutManager = new LinearLayoutManager(this);
        bindManager = new FacebookBindManager();
    }

    public void getFanpageInfo() {

        AsyncNetworkJSONListener onInfoListener = new AsyncNetworkJSONListener() {

            @Override
            public final void onComplete(ApiRequest response, JSONObject json) {
                // An element with a missing field or a malformed shape is skipped, and the
                // remaining pages still reach the adapter.
                try {
                    // A response with no data array throws here, the outer catch handles it, and
                    // the adapter receives nothing.
                    JSONArray jArray = json.getJSONArray("data");
                    List<FacebookPage> list = new ArrayList<>();
                    for (int i = 0; i < jArray.length(); i++) {
                        try {
                            JSONObject jObject = jArray.getJSONObject(i);
                            FacebookPage f = new FacebookPage();
                            f.accessToken = jObject.getString("access_token");
                            f.pageName = jObject.getString("name");
                            f.brandName = jObject.getString("global_brand_page_name");
                            f.pageId = jObject.getString("id");
                            list.add(f);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    adapter.addFanPageList(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final void onError(Throwable error) {
                // Errors are only logged, and the list keeps just the default entry.
                Logger.d(TAG, "onInfoError");
            }
        };

        // Asks for the user's pages using the stored token; the requested fields include the four
        // parsed in onComplete.
        String url = "https://graph.facebook.com/v2.2/me/accounts?type=page&"
                + "fields=global_brand_page_name%2Cname%2Cid%2Caccess_token%2Cperms%2Ccategory"
                + "&access_token="
                + PreferenceUtils.get("facebook_token", "")
                + "&format=json";

        NetworkTransport settings;

        if (NetworkTypeResolver.getType() == NetworkTypeResolver.NetworkType.IN) {
            settings = new OkHttpTransport(url, false);
        } else {
            settings = new OkHttpTransport(url, false);
        }
        settings.setListener(onInfoListener);
        settings.load();
    }

}
