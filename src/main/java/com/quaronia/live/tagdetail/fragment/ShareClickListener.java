/*
 * Sends the current tag to another user as a chat message when the share dialog's confirm button
 * is tapped. onClick reads the fragment's tagDetail and builds a JSON card with sub_type "tag" and
 * display type display4. The card holds the title, up to three preview pictures and a brand link,
 * and goes out through ChatDataProvider.sendShareWithoutSource. The reply is handled by a
 * ShareResultCallback that keeps this listener to reach the fragment and the target user id.
 */
package com.quaronia.live.tagdetail.fragment;

import android.text.TextUtils;
import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.helpers.popups.dialogfragments.DialogTagShareFragment;

import org.json.JSONObject;

import unnamed.ChatDataProvider;
import unnamed.Router;
import unnamed.UserManager;

public class ShareClickListener implements View.OnClickListener {
    public final TagDetailFragment fragment;
    public final String userId;
    public final DialogTagShareFragment dialog;

    public ShareClickListener(TagDetailFragment fragment, String userId, DialogTagShareFragment dialog) {
        this.fragment = fragment;
        this.userId = userId;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        if (fragment.tagDetail == null) {
            return;
        }

        // Sharing to the signed-in user does nothing; userId must parse as an integer for this
        // comparison.
        if (Integer.valueOf(userId) == UserManager.getInstance().getCurrentUser().uid) {
            return;
        }

        JSONObject json = new JSONObject();

        try {
            json.put("sub_type", "tag");
            json.put("display_type", "display4");

            JSONObject display4 = new JSONObject();
            // The icon entry carries the tag's shareText, and list_info puts a fixed label and '#'
            // before the tag name.
            display4.put("icon", fragment.tagDetail.shareText);
            display4.put("title", fragment.tagDetail.tagName);
            display4.put("list_info", "[标签]#" + fragment.tagDetail.tagName);

            // Up to three pictures come from the first image of the first shows. With three or
            // more shows, empty URLs are left out; with one or two, the URLs are put as they are.
            // Every show used needs at least one image, or get(0) throws and the catch below ends
            // the building.
            if (fragment.tagDetail.shows != null) {
                if (fragment.tagDetail.shows.size() >= 3) {
                    if (!TextUtils.isEmpty(fragment.tagDetail.shows.get(0).images.get(0).picUrl)) {
                        display4.put("pic1", fragment.tagDetail.shows.get(0).images.get(0).picUrl);
                    }
                    if (!TextUtils.isEmpty(fragment.tagDetail.shows.get(1).images.get(0).picUrl)) {
                        display4.put("pic2", fragment.tagDetail.shows.get(1).images.get(0).picUrl);
                    }
                    if (!TextUtils.isEmpty(fragment.tagDetail.shows.get(2).images.get(0).picUrl)) {
                        display4.put("pic3", fragment.tagDetail.shows.get(2).images.get(0).picUrl);
                    }
                } else if (fragment.tagDetail.shows.size() == 2) {
                    display4.put("pic1", fragment.tagDetail.shows.get(0).images.get(0).picUrl);
                    display4.put("pic2", fragment.tagDetail.shows.get(1).images.get(0).picUrl);
                } else if (fragment.tagDetail.shows.size() == 1) {
                    display4.put("pic1", fragment.tagDetail.shows.get(0).images.get(0).picUrl);
                }
            }

            // The link is added only when the tag has a name. The location type is copied to the
            // matching Brand.PoiType, and any other value leaves brand.type unset.
            if (!TextUtils.isEmpty(fragment.tagDetail.tagName)) {
                Brand brand = new Brand();
                brand.id = fragment.tagDetail.tagId;
                brand.title = fragment.tagDetail.tagName;
                switch (fragment.tagDetail.locationType) {
                    case BRAND:
                        brand.type = Brand.PoiType.BRAND;
                        break;
                    case CUSTOM_GEOLOCATION:
                        brand.type = Brand.PoiType.CUSTOM_GEOLOCATION;
                        break;
                    case OFFICIAL_GEOLOCATION:
                        brand.type = Brand.PoiType.OFFICIAL_GEOLOCATION;
                        break;
                    case INTEREST:
                        brand.type = Brand.PoiType.INTEREST;
                        break;
                    case USER:
                        brand.type = Brand.PoiType.USER;
                        break;
                    case CUSTOM:
                        brand.type = Brand.PoiType.CUSTOM;
                        break;
                    case OTHER:
                        brand.type = Brand.PoiType.OTHER;
                        break;
                }
                display4.put("link", Router.buildBrandUri(brand));
            }

            json.put("display4", display4);

        } catch (Exception e) {
            // A failure while building is only printed; the share below is still sent with
            // whatever fields were put so far.
            e.printStackTrace();
        }

        ShareResultCallback callback = new ShareResultCallback(this);
        // The text typed in the dialog goes with the payload. The dialog is dismissed at once,
        // without waiting for the result in ShareResultCallback.
        ChatDataProvider.sendShareWithoutSource(userId, "0", json.toString(), dialog.inputText, callback);
        dialog.dismiss();
    }
}
