/*
 * Binds the views of the activity_photo_publish layout to typed final fields so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * resolves each id in a fixed order under the root. The first id that is absent stops it with a
 * NullPointerException naming that id. Only when every view is found does it cast the root to
 * RelativeLayout and call the constructor, which just stores each reference; the instance holds no
 * other state.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.jpush.client.android.R;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.editor.view.edittext.TopicAitEditView;
import android.widget.EditText;

/**
 * Immutable holder: every field is final and set once by the constructor, so a binding reflects
 * the view tree as it was when bind ran. Views added or replaced later under the same ids are not
 * picked up; a fresh bind call is needed for that.
 */
public final class ActivityPhotoPublishBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to RelativeLayout only after all child lookups succeed; it is
     * what getRoot returns and what inflate attaches to a parent.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Resolved from R.id.content_view, so the field name and the layout id differ; search the
     * layout for content_view when tracing this field.
     */
    @NonNull
    public final RelativeContentContainer contentContainer;

    @NonNull
    public final RemoteDraweeView photoImage;

    /**
     * Typed as TopicAitEditView, so the view under topic_edit_view must be that class or a
     * subclass, otherwise the assignment in bind fails with ClassCastException rather than the
     * missing-view NullPointerException.
     */
    @NonNull
    public final TopicAitEditView topicEditView;

    /**
     * First of seven required ImageView buttons, resolved in declaration order from camera_button
     * through send_button; if several are absent, only the first in that order is named in the
     * error.
     */
    @NonNull
    public final ImageView cameraButton;

    @NonNull
    public final ImageView albumButton;

    @NonNull
    public final ImageView emojiButton;

    @NonNull
    public final ImageView atButton;

    @NonNull
    public final ImageView topicButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final ImageView sendButton;

    /**
     * First of seven numbered option rows, each a required LinearLayout resolved from
     * option_layout1 through option_layout7 in ascending order.
     */
    @NonNull
    public final LinearLayout optionLayout1;

    @NonNull
    public final LinearLayout optionLayout2;

    @NonNull
    public final LinearLayout optionLayout3;

    @NonNull
    public final LinearLayout optionLayout4;

    @NonNull
    public final LinearLayout optionLayout5;

    @NonNull
    public final LinearLayout optionLayout6;

    @NonNull
    public final LinearLayout optionLayout7;

    /**
     * Resolved just before panelSwitchLayout; both come from the panel library and are looked up
     * like any other child, with no extra wiring between them done here.
     */
    @NonNull
    public final PanelContainer panelContainer;

    @NonNull
    public final PanelSwitchLayout panelSwitchLayout;

    @NonNull
    public final RecyclerView photoList;

    /**
     * First of four numbered RelativeLayout sections, resolved from section_layout1 through
     * section_layout4 in ascending order after the list and before tag_list.
     */
    @NonNull
    public final RelativeLayout sectionLayout1;

    @NonNull
    public final RelativeLayout sectionLayout2;

    @NonNull
    public final RelativeLayout sectionLayout3;

    @NonNull
    public final RelativeLayout sectionLayout4;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView publishText;

    /**
     * Resolved by the inline-throw checks at the end of bind, like every field declared after it,
     * rather than through the labelled block.
     */
    @NonNull
    public final RemoteDraweeView coverView;

    @NonNull
    public final ImageView ivArrowLocation;

    @NonNull
    public final ImageView ivQzone;

    @NonNull
    public final ImageView ivReturn;

    @NonNull
    public final ImageView ivSina;

    @NonNull
    public final ImageView ivWechat;

    @NonNull
    public final LinearLayout llAtFriend;

    /**
     * Typed as EditText although it shares the ll prefix of the LinearLayout fields; a view of
     * another type under ll_at_friend_input fails with ClassCastException at its assignment in
     * bind.
     */
    @NonNull
    public final EditText llAtFriendInput;

    @NonNull
    public final LinearLayout llBottomContainer;

    @NonNull
    public final LinearLayout llTopic;

    @NonNull
    public final LinearLayout llTopicAtContainer;

    @NonNull
    public final LinearLayout llTopicAtFloatLayout;

    /**
     * Also an EditText despite the ll prefix, resolved from ll_topic_input right after the float
     * layout.
     */
    @NonNull
    public final EditText llTopicInput;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlDragDelete;

    @NonNull
    public final RelativeLayout rlLocation;

    @NonNull
    public final RecyclerView topicRv;

    @NonNull
    public final TextView tvHintLocation;

    @NonNull
    public final TextView tvLocationCity;

    @NonNull
    public final TextView tvPublish;

    /**
     * Stores each argument unchanged and performs no checks; the NonNull annotations are not
     * enforced at runtime, so a direct caller passing null gets a binding with a null field. bind
     * is the path that guarantees every argument was found. The parameter order must match the
     * field list exactly, since many parameters share a type and a swapped pair would still
     * compile.
     */
    public ActivityPhotoPublishBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeContentContainer contentContainer, @NonNull RemoteDraweeView photoImage,
            @NonNull TopicAitEditView topicEditView, @NonNull ImageView cameraButton,
            @NonNull ImageView albumButton, @NonNull ImageView emojiButton, @NonNull ImageView atButton,
            @NonNull ImageView topicButton, @NonNull ImageView deleteButton, @NonNull ImageView sendButton,
            @NonNull LinearLayout optionLayout1, @NonNull LinearLayout optionLayout2,
            @NonNull LinearLayout optionLayout3, @NonNull LinearLayout optionLayout4,
            @NonNull LinearLayout optionLayout5, @NonNull LinearLayout optionLayout6,
            @NonNull LinearLayout optionLayout7, @NonNull PanelContainer panelContainer,
            @NonNull PanelSwitchLayout panelSwitchLayout, @NonNull RecyclerView photoList,
            @NonNull RelativeLayout sectionLayout1, @NonNull RelativeLayout sectionLayout2,
            @NonNull RelativeLayout sectionLayout3, @NonNull RelativeLayout sectionLayout4,
            @NonNull RecyclerView tagList, @NonNull TextView titleText, @NonNull TextView countText,
            @NonNull TextView publishText, @NonNull RemoteDraweeView coverView, @NonNull ImageView ivArrowLocation, @NonNull ImageView ivQzone, @NonNull ImageView ivReturn, @NonNull ImageView ivSina, @NonNull ImageView ivWechat, @NonNull LinearLayout llAtFriend, @NonNull EditText llAtFriendInput, @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llTopic, @NonNull LinearLayout llTopicAtContainer, @NonNull LinearLayout llTopicAtFloatLayout, @NonNull EditText llTopicInput, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlDragDelete, @NonNull RelativeLayout rlLocation, @NonNull RecyclerView topicRv, @NonNull TextView tvHintLocation, @NonNull TextView tvLocationCity, @NonNull TextView tvPublish) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.photoImage = photoImage;
        this.topicEditView = topicEditView;
        this.cameraButton = cameraButton;
        this.albumButton = albumButton;
        this.emojiButton = emojiButton;
        this.atButton = atButton;
        this.topicButton = topicButton;
        this.deleteButton = deleteButton;
        this.sendButton = sendButton;
        this.optionLayout1 = optionLayout1;
        this.optionLayout2 = optionLayout2;
        this.optionLayout3 = optionLayout3;
        this.optionLayout4 = optionLayout4;
        this.optionLayout5 = optionLayout5;
        this.optionLayout6 = optionLayout6;
        this.optionLayout7 = optionLayout7;
        this.panelContainer = panelContainer;
        this.panelSwitchLayout = panelSwitchLayout;
        this.photoList = photoList;
        this.sectionLayout1 = sectionLayout1;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.tagList = tagList;
        this.titleText = titleText;
        this.countText = countText;
        this.publishText = publishText;
        this.coverView = coverView;
        this.ivArrowLocation = ivArrowLocation;
        this.ivQzone = ivQzone;
        this.ivReturn = ivReturn;
        this.ivSina = ivSina;
        this.ivWechat = ivWechat;
        this.llAtFriend = llAtFriend;
        this.llAtFriendInput = llAtFriendInput;
        this.llBottomContainer = llBottomContainer;
        this.llTopic = llTopic;
        this.llTopicAtContainer = llTopicAtContainer;
        this.llTopicAtFloatLayout = llTopicAtFloatLayout;
        this.llTopicInput = llTopicInput;
        this.recyclerView = recyclerView;
        this.rlDragDelete = rlDragDelete;
        this.rlLocation = rlLocation;
        this.topicRv = topicRv;
        this.tvHintLocation = tvHintLocation;
        this.tvLocationCity = tvLocationCity;
        this.tvPublish = tvPublish;
    }

    /**
     * Returns the stored root with its concrete RelativeLayout type, narrowing the View return
     * type declared by ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for activities: inflates with no parent and no attachment, so the caller is
     * responsible for placing the root, for example via setContentView.
     */
    @NonNull
    public static ActivityPhotoPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally attaches it, then binds it. When attachToParent is true,
     * parent is dereferenced directly, so the caller must pass a non-null parent in that case.
     */
    @NonNull
    public static ActivityPhotoPublishBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while keeping the inflated root as the return value, so bind receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_photo_publish, parent, false);
        // Attachment happens before bind, so the view is already in the parent if bind then throws
        // for a missing id.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any inflated root of this layout, including one inflated elsewhere. It returns only
     * a fully populated binding. Otherwise it throws NullPointerException for the first missing id
     * in lookup order, or ClassCastException when a found view or the root has an unexpected type.
     */
    @NonNull
    public static ActivityPhotoPublishBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each break jumps past the return to the throw after the block, carrying whatever id was
        // last assigned. For example, if content_view and photo_image exist but topic_edit_view
        // does not, id holds R.id.topic_edit_view and the message ends in that resource's name, of
        // the form package:id/topic_edit_view. The label and the later local String share the name
        // missingId legally, because labels live in a separate namespace.
        missingId: {
            // ViewBindings.findChildViewById searches the root's descendants, so an id set on the
            // root view itself is never matched here.
            id = R.id.content_view;
            RelativeContentContainer contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.photo_image;
            RemoteDraweeView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = R.id.topic_edit_view;
            TopicAitEditView topicEditView = ViewBindings.findChildViewById(rootView, id);
            if (topicEditView == null) {
                break missingId;
            }

            // The button lookups follow the field order; reordering them changes which id is
            // reported when more than one view is missing, but not whether bind succeeds.
            id = R.id.camera_button;
            ImageView cameraButton = ViewBindings.findChildViewById(rootView, id);
            if (cameraButton == null) {
                break missingId;
            }

            id = R.id.album_button;
            ImageView albumButton = ViewBindings.findChildViewById(rootView, id);
            if (albumButton == null) {
                break missingId;
            }

            id = R.id.emoji_button;
            ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
            if (emojiButton == null) {
                break missingId;
            }

            id = R.id.at_button;
            ImageView atButton = ViewBindings.findChildViewById(rootView, id);
            if (atButton == null) {
                break missingId;
            }

            id = R.id.topic_button;
            ImageView topicButton = ViewBindings.findChildViewById(rootView, id);
            if (topicButton == null) {
                break missingId;
            }

            id = R.id.delete_button;
            ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.send_button;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            // Each assignment to id must precede its lookup, otherwise a break would report the
            // previous view's id instead of the missing one.
            id = R.id.option_layout1;
            LinearLayout optionLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout1 == null) {
                break missingId;
            }

            id = R.id.option_layout2;
            LinearLayout optionLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout2 == null) {
                break missingId;
            }

            id = R.id.option_layout3;
            LinearLayout optionLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout3 == null) {
                break missingId;
            }

            id = R.id.option_layout4;
            LinearLayout optionLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout4 == null) {
                break missingId;
            }

            id = R.id.option_layout5;
            LinearLayout optionLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout5 == null) {
                break missingId;
            }

            id = R.id.option_layout6;
            LinearLayout optionLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout6 == null) {
                break missingId;
            }

            id = R.id.option_layout7;
            LinearLayout optionLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (optionLayout7 == null) {
                break missingId;
            }

            id = R.id.panel_container;
            PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
            if (panelContainer == null) {
                break missingId;
            }

            id = R.id.panel_switch_layout;
            PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelSwitchLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
            if (photoList == null) {
                break missingId;
            }

            // The section lookups continue the same pattern; the local variables stay scoped to
            // the block, so none of them leak past a break.
            id = R.id.section_layout1;
            RelativeLayout sectionLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout1 == null) {
                break missingId;
            }

            id = R.id.section_layout2;
            RelativeLayout sectionLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout2 == null) {
                break missingId;
            }

            id = R.id.section_layout3;
            RelativeLayout sectionLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout3 == null) {
                break missingId;
            }

            id = R.id.section_layout4;
            RelativeLayout sectionLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout4 == null) {
                break missingId;
            }

            id = R.id.tag_list;
            RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
            if (tagList == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.count_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.publish_text;
            TextView publishText = ViewBindings.findChildViewById(rootView, id);
            if (publishText == null) {
                break missingId;
            }

            // From here each lookup throws on its own instead of breaking out, using the same
            // message text, so a missing view produces the same exception as the labelled path. id
            // keeps its last value, R.id.publish_text, and plays no part in these checks.
            RemoteDraweeView coverView = ViewBindings.findChildViewById(rootView, R.id.cover_view);
            if (coverView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.cover_view)));
            }
            ImageView ivArrowLocation = ViewBindings.findChildViewById(rootView, R.id.iv_arrow_location);
            if (ivArrowLocation == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_arrow_location)));
            }
            ImageView ivQzone = ViewBindings.findChildViewById(rootView, R.id.iv_qzone);
            if (ivQzone == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_qzone)));
            }
            ImageView ivReturn = ViewBindings.findChildViewById(rootView, R.id.iv_return);
            if (ivReturn == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_return)));
            }
            ImageView ivSina = ViewBindings.findChildViewById(rootView, R.id.iv_sina);
            if (ivSina == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_sina)));
            }
            ImageView ivWechat = ViewBindings.findChildViewById(rootView, R.id.iv_wechat);
            if (ivWechat == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_wechat)));
            }
            LinearLayout llAtFriend = ViewBindings.findChildViewById(rootView, R.id.ll_at_friend);
            if (llAtFriend == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_at_friend)));
            }
            EditText llAtFriendInput = ViewBindings.findChildViewById(rootView, R.id.ll_at_friend_input);
            if (llAtFriendInput == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_at_friend_input)));
            }
            LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, R.id.ll_bottom_container);
            if (llBottomContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_bottom_container)));
            }
            LinearLayout llTopic = ViewBindings.findChildViewById(rootView, R.id.ll_topic);
            if (llTopic == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_topic)));
            }
            LinearLayout llTopicAtContainer = ViewBindings.findChildViewById(rootView, R.id.ll_topic_at_container);
            if (llTopicAtContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_topic_at_container)));
            }
            LinearLayout llTopicAtFloatLayout = ViewBindings.findChildViewById(rootView, R.id.ll_topic_at_float_layout);
            if (llTopicAtFloatLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_topic_at_float_layout)));
            }
            EditText llTopicInput = ViewBindings.findChildViewById(rootView, R.id.ll_topic_input);
            if (llTopicInput == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_topic_input)));
            }
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.recycler_view)));
            }
            RelativeLayout rlDragDelete = ViewBindings.findChildViewById(rootView, R.id.rl_drag_delete);
            if (rlDragDelete == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rl_drag_delete)));
            }
            RelativeLayout rlLocation = ViewBindings.findChildViewById(rootView, R.id.rl_location);
            if (rlLocation == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rl_location)));
            }
            RecyclerView topicRv = ViewBindings.findChildViewById(rootView, R.id.topic_rv);
            if (topicRv == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.topic_rv)));
            }
            TextView tvHintLocation = ViewBindings.findChildViewById(rootView, R.id.tv_hint_location);
            if (tvHintLocation == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_hint_location)));
            }
            TextView tvLocationCity = ViewBindings.findChildViewById(rootView, R.id.tv_location_city);
            if (tvLocationCity == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_location_city)));
            }
            // Last required lookup; reaching the next statement means all lookups in bind have
            // returned non-null.
            TextView tvPublish = ViewBindings.findChildViewById(rootView, R.id.tv_publish);
            if (tvPublish == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_publish)));
            }
            // The root cast happens only here, after all lookups, so a missing child is reported
            // before a wrong root type would surface as ClassCastException.
            return new ActivityPhotoPublishBinding((RelativeLayout) rootView, contentContainer,
                    photoImage, topicEditView, cameraButton, albumButton, emojiButton, atButton,
                    topicButton, deleteButton, sendButton, optionLayout1, optionLayout2,
                    optionLayout3, optionLayout4, optionLayout5, optionLayout6, optionLayout7,
                    panelContainer, panelSwitchLayout, photoList, sectionLayout1, sectionLayout2,
                    sectionLayout3, sectionLayout4, tagList, titleText, countText, publishText, coverView, ivArrowLocation, ivQzone, ivReturn, ivSina, ivWechat, llAtFriend, llAtFriendInput, llBottomContainer, llTopic, llTopicAtContainer, llTopicAtFloatLayout, llTopicInput, recyclerView, rlDragDelete, rlLocation, topicRv, tvHintLocation, tvLocationCity, tvPublish);
        }
        // Reached only through a break, with id naming the first missing view from the labelled
        // section; getResourceName turns it into a readable package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no
        // throws clause, and the failure surfaces where the binding is first created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
