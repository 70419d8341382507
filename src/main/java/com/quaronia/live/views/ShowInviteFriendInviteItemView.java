/*
 * Shows one row for inviting a contact: the contact's avatar and mobile number, and either an
 * invite or an invited button. Tapping invite marks the user as invited. It then either shares an
 * invite through Weibo or opens an SMS composer with invite text, and finally posts an
 * invite-history record naming the contact and platform. The path depends on the search type of
 * the hosting SearchFriendsDetailActivity, read at tap time.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.SearchFriendsDetailActivity;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.share.utils.ShareHelper;
import com.quaronia.live.share.utils.WeiboShareHelper;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.AppVersionUtils;
import unnamed.ItemListener;
import unnamed.PreferenceUtils;
import unnamed.RelationItemView;
import unnamed.ShareScene;
import unnamed.UserInfoProvider;

@EViewGroup(2131558835)
public class ShowInviteFriendInviteItemView extends LinearLayout implements RelationItemView {
    @ViewById(R.id.avatar)
    public Avatar40View avatar;
    @ViewById(R.id.name)
    public TextView nameText;
    @ViewById(R.id.btn_invite)
    public Button inviteButton;
    @ViewById(R.id.btn_invited)
    public Button invitedButton;

    public UserWithRelation user;

    public SearchFriendsDetailActivity.SearchType searchType;

    public ShowInviteFriendInviteItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Records one invite_friends_tapped analytics event, with the tapped function under
     * function_tapped.
     */
    public final void logFunctionTap(String function) {
        Map<String, String> map = new HashMap<>(1);
        map.put("function_tapped", function);
        NiceLogAgent.onActionEvent(getContext(), "invite_friends_tapped", map);
    }

    /**
     * Opens the SMS composer prefilled with the number and text; this code does not send the
     * message. A failure to start it, such as no app handling SENDTO, is only printed.
     */
    public final void sendSms(String number, String message) {
        try {
            final Intent intent = new Intent("android.intent.action.SENDTO");
            intent.setData(Uri.parse("smsto:"));
            intent.putExtra("address", number);
            intent.putExtra("sms_body", message);
            this.getContext().startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A null user leaves the row showing what it showed before. The button state comes from
     * user.isInvited, which the click handler sets, so a row bound again to the same user keeps
     * showing invited.
     */
    public void setData(final UserWithRelation user) {
        this.user = user;
        if (this.user != null) {
            try {
                this.avatar.setData(this.user);
                // nameText shows the mobile number; when that is null, the previous text stays.
                if (this.user.mobile != null) {
                    this.nameText.setText(this.user.mobile);
                }
                if (this.user.isInvited) {
                    this.inviteButton.setVisibility(View.GONE);
                    this.invitedButton.setVisibility(View.VISIBLE);
                } else {
                    this.inviteButton.setVisibility(View.VISIBLE);
                    this.invitedButton.setVisibility(View.GONE);
                }
                this.inviteButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                    public void onClick(final View view) {
                        // The user is marked invited before any share runs, so the row stays
                        // invited even if sharing fails.
                        ShowInviteFriendInviteItemView.this.user.isInvited = true;
                        ShowInviteFriendInviteItemView.this.invitedButton.setVisibility(View.VISIBLE);
                        ShowInviteFriendInviteItemView.this.inviteButton.setVisibility(View.GONE);
                        final JSONObject obj = new JSONObject();
                        // The hosting Context must be a SearchFriendsDetailActivity, or this cast
                        // throws.
                        if (((SearchFriendsDetailActivity) ShowInviteFriendInviteItemView.this.getContext()).getSearchType() == SearchFriendsDetailActivity.SearchType.WEIBO) {
                            final JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("name", ShowInviteFriendInviteItemView.this.user.name);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The listener clears itself after success, warning or error, so each
                            // share gets one callback; only success shows a toast.
                            WeiboShareHelper.setListener(new ShareHelper.ShareListener() {
                                @Override
                                public void onSuccess() {
                                    Toaster.show(getContext().getString(2131822238));
                                    WeiboShareHelper.setListener(null);
                                }

                                @Override
                                public void onWarning(Throwable e) {
                                    WeiboShareHelper.setListener(null);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    WeiboShareHelper.setListener(null);
                                }
                            });
                            WeiboShareHelper.share(ShowInviteFriendInviteItemView.this.getContext(), ShareScene.INVITE_FRIEND, null, jsonObject);
                            try {
                                // The history record identifies a Weibo contact by wid, with the
                                // platform sina.
                                obj.put("bindId", ShowInviteFriendInviteItemView.this.user.wid);
                                obj.put("platform", "sina");
                            } catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                        } else {
                            ShowInviteFriendInviteItemView.this.logFunctionTap("contact_invite");
                            String sms = "";
                            try {
                                // Builds the text from the stored invite_friends_doc JSON: the cn
                                // or en message chosen by locale, then the sms url, then the
                                // current user's uid. Any missing key or unparsable value leaves
                                // sms empty.
                                final JSONObject jsonObject2 = new JSONObject(PreferenceUtils.getString("invite_friends_doc"));
                                sms = jsonObject2.getJSONObject("sms").getString(AppVersionUtils.isChineseLocale(NiceApplication.getApplication()) ? "cn" : "en") + jsonObject2.getJSONObject("sms").getString("url") + "&uid=" + Me.getCurrentUser().uid;
                            } catch (Exception ex3) {
                                ex3.printStackTrace();
                            }
                            // The fallback text joins two string resources, the first formatted
                            // with the current user's name, and adds the same uid parameter.
                            if (sms.isEmpty()) {
                                sms = String.format(ShowInviteFriendInviteItemView.this.getContext().getResources().getString(2131821373), Me.getCurrentUser().name) + ShowInviteFriendInviteItemView.this.getContext().getResources().getString(2131821372) + "&uid=" + Me.getCurrentUser().uid;
                            }
                            ShowInviteFriendInviteItemView.this.sendSms(ShowInviteFriendInviteItemView.this.user.mobile, sms);
                            try {
                                // A contact is identified by mobile number, with the platform
                                // mobile.
                                obj.put("bindId", ShowInviteFriendInviteItemView.this.user.mobile);
                                obj.put("platform", "mobile");
                            } catch (Exception ex4) {
                                ex4.printStackTrace();
                            }
                        }
                        // Posted on both paths, whatever the outcome of the share.
                        UserInfoProvider.postInviteFriendHistory(obj);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    public void setListener(final ItemListener listener) {

    }

    public void setSearchType(SearchFriendsDetailActivity.SearchType searchType) {
        this.searchType = searchType;
    }
}
