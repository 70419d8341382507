/*
 * Renders one hot-user entry on a tag detail screen: the user's name, a count, the avatar and the
 * first image of the user's first show, all read from the HotUserData held by the inherited item
 * wrapper. updateViews fills the views and installs a whole-item click listener. When the host is
 * a TagDetailActivity, that listener opens the tag photos screen filtered to this user. A tap on
 * the avatar routes to the user's page instead. Both clicks call logTapEvent, which reports the
 * tag fields and position stored on this view together with the user's ids.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.tagdetail.activity.TagDetailActivity;
import com.quaronia.live.tagdetail.activity.TagPhotosActivityV3_;
import com.quaronia.live.views.avatars.Avatar40View;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.HotUserData;
import unnamed.Router;

/**
 * Class: 热门用户view
*/
@EViewGroup(R.layout.view_tag_hot_user)
public class TagHotUserView extends BaseItemView {
    public static final String TAG = TagHotUserView.class.getSimpleName();
    @ViewById(R.id.view_avatar)
    public Avatar40View avatarView;
    @ViewById(R.id.layout_user)
    public RelativeLayout userContainer;
    @ViewById(R.id.image_picture)
    public RemoteDraweeView pictureView;
    @ViewById(R.id.text_fans_count)
    public TextView countView;
    @ViewById(R.id.text_name)
    public NiceEmojiTextView nameView;
    /**
     * Cast from the wrapper in updateViews and read again by both click handlers, so a click acts
     * on the most recently bound user.
     */
    public HotUserData hotUserInfo;
    /**
     * The tag fields and position are read only by logTapEvent, and nothing in this class assigns
     * them, so a caller has to set them before a tap for the log to carry them.
     */
    public String tagName;
    public long tagId;
    public String tagType;
    public int position;

    public TagHotUserView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        // The cast runs before any null check, so data must be non-null and must hold a
        // HotUserData or null; any other type throws ClassCastException here.
        this.hotUserInfo = (HotUserData) this.data.getData();
        // Views are filled only while the user is present and the context reference is still
        // alive; otherwise they keep the previous bind's contents, but the click listener below is
        // installed either way.
        if (hotUserInfo != null && hotUserInfo.user != null && contextRef != null && contextRef.get() != null) {
            // 填充名字
            if (!TextUtils.isEmpty(hotUserInfo.user.getName())) {
                nameView.setText(hotUserInfo.user.getName());
            } else {
                // Clearing the name explicitly keeps a reused view from showing the previous
                // user's name.
                nameView.setText("");
            }
            // The count is shown as plain decimal text, so 1200 displays as "1200".
            countView.setText(String.valueOf(hotUserInfo.count));
            // 填充头像
            avatarView.setData(hotUserInfo.user);
            // 填充图片
            if (hotUserInfo.shows != null && hotUserInfo.shows.size() > 0) {
                // Only the first image of the first show is used; if either list is empty, the
                // picture view is left as it was.
                if (hotUserInfo.shows.get(0).images != null && hotUserInfo.shows.get(0).images.size() > 0) {
                    Image target = hotUserInfo.shows.get(0).images.get(0);
                    // The pic120Url is preferred; when it is null or empty, the full picUrl is
                    // loaded instead.
                    pictureView.setUri(Uri.parse(TextUtils.isEmpty(target.pic120Url) ? target.picUrl : target.pic120Url));
                }
            }
        }

        // Each bind replaces the previous listener; the listener reads hotUserInfo at click time
        // instead of capturing a value.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开标签图片页
                if (contextRef != null && contextRef.get() != null) {
                    if (hotUserInfo != null && hotUserInfo.user != null) {
                        // Tag id, name, type and sense come from the host activity, not from this
                        // view's own tag fields; under any other host nothing is started, but the
                        // tap is still logged.
                        if (contextRef.get() instanceof TagDetailActivity) {
                            TagDetailActivity context = (TagDetailActivity) contextRef.get();
                            contextRef.get().startActivity(
                                    TagPhotosActivityV3_.intent(contextRef.get()).tagId(context.tagId).tagName(context.tagName).tagType(context.tagType).setSense(context.tagSense).setUid(hotUserInfo.user.uid).userName(hotUserInfo.user.name).setPreModuleId(hotUserInfo.user.moduleId).get()
                            );
                        }
                        logTapEvent("photo_talent_content", hotUserInfo.user.uid, hotUserInfo.user.statId, hotUserInfo.user.moduleId);
                    }
                }
            }
        });

    }

    /**
     * The subclass's onViewChanged wires this handler to the avatar. Each guard returns silently,
     * so a tap before the first bind, or after the context is collected, does nothing.
     */
    @Click(R.id.view_avatar)
    public void onAvatarClick() {
        if (data == null) {
            return;
        }
        // 跳转用户页
        if (hotUserInfo == null || hotUserInfo.user == null) {
            return;
        }
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        Router.routeUri(Router.buildUserUri(hotUserInfo.user), new ContextCallback(contextRef.get()));
        logTapEvent("photo_talent_avatar", hotUserInfo.user.uid, hotUserInfo.user.statId, hotUserInfo.user.moduleId);
    }

    /**
     * 记录点击事件
     */
    public final void logTapEvent(String function, long user_id, String stat_id, String module_id) {
        // Builds a flat string map in which numbers are turned into text, so position 3 becomes
        // "3", while unset strings such as a null tagType go in as null values. The map is then
        // sent under a fixed event name through NiceLogAgent's worker-based delayed call, using
        // the current context.
        Map<String, String> logDict = new HashMap<>();
        logDict.put("stat_id", stat_id);
        logDict.put("module_id", module_id);
        logDict.put("tag_id", String.valueOf(tagId));
        logDict.put("tag_type", tagType);
        logDict.put("tag_name", tagName);
        logDict.put("function_tapped", function);
        logDict.put("position", String.valueOf(position));
        logDict.put("user_id", String.valueOf(user_id));
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "new_tag_detail_tapped", logDict);
    }
}
