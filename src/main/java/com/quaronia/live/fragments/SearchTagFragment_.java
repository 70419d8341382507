/*
 * Wires SearchTagFragment to its arguments and its views. builder() collects the intelligent tags,
 * coordinates, POI type and thumbnail URI into a Bundle. onCreate copies these into searchType,
 * longitude, latitude, intelligentTags and imageId before the parent onCreate runs. Once the view
 * is created, onViewChanged looks up eight views into fields, attaches click handlers to up to
 * three buttons and then calls initViews.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import com.quaronia.live.R;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.emoji.views.NiceEmojiEditText;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchTagFragment_ extends SearchTagFragment implements HasViews, OnViewChangedListener {
    /**
     * Argument keys; the builder and loadArguments repeat the same literal strings.
     */
    public static final String INTELLIGENT_TAG_LIST_ARG = "intelligentTagList";
    public static final String LATITUDE_ARG = "latitude";
    public static final String LONGITUDE_ARG = "longitude";
    public static final String TYPE_ARG = "type";
    public static final String UPLOAD_THUMB_URI_ARG = "uploadThumbUri";

    public View rootView;

    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SearchTagFragment> {
        /**
         * Stored as Serializable, so loadArguments gets it back as a raw ArrayList cast.
         */
        public FragmentBuilder_ intelligentTagList(ArrayList<IntelligentTag> intelligentTagList) {
            this.args.putSerializable("intelligentTagList", intelligentTagList);
            return this;
        }

        public FragmentBuilder_ latitude(double latitude) {
            this.args.putDouble("latitude", latitude);
            return this;
        }

        public FragmentBuilder_ longitude(double longitude) {
            this.args.putDouble("longitude", longitude);
            return this;
        }

        /**
         * The POI type is stored as Serializable and cast back to Brand.PoiType in loadArguments.
         */
        public FragmentBuilder_ type(Brand.PoiType type) {
            this.args.putSerializable("type", type);
            return this;
        }

        public FragmentBuilder_ uploadThumbUri(String uploadThumbUri) {
            this.args.putString("uploadThumbUri", uploadThumbUri);
            return this;
        }


        @Override
        public SearchTagFragment build() {
            SearchTagFragment_ searchTagFragment_ = new SearchTagFragment_();
            searchTagFragment_.setArguments(this.args);
            return searchTagFragment_;
        }
    }

    /**
     * Registers this instance with the notifier that onCreate has swapped in, then copies the
     * arguments into fields.
     */
    public final void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    public final void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("type")) {
                // Each field is set only when its key is present; otherwise the parent's initial
                // value remains.
                this.searchType = (Brand.PoiType) arguments.getSerializable("type");
            }
            if (arguments.containsKey("longitude")) {
                this.longitude = arguments.getDouble("longitude");
            }
            if (arguments.containsKey("latitude")) {
                this.latitude = arguments.getDouble("latitude");
            }
            if (arguments.containsKey("intelligentTagList")) {
                this.intelligentTags = (ArrayList) arguments.getSerializable("intelligentTagList");
            }
            if (arguments.containsKey("uploadThumbUri")) {
                // The uploadThumbUri argument lands in imageId.
                this.imageId = arguments.getString("uploadThumbUri");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This instance's notifier is current only during init_ and the parent onCreate;
        // afterwards the previous one is restored.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // There is no inflation fallback here. The root view is whatever the parent returns, and
        // if that is null every lookup below yields null.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged only after super.onViewCreated, so fields are bound against a
        // built hierarchy.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned even when a lookup returns null, for example when the id does not
        // occur in the inflated layout.
        this.container = (ViewGroup) hasViews.internalFindViewById(R.id.search_container);
        this.editText = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.tag_search_input);
        this.clearButton = (ImageButton) hasViews.internalFindViewById(R.id.tag_search_empty);
        this.resultList = (ListView) hasViews.internalFindViewById(R.id.tag_search_result);
        this.historyList = (ListView) hasViews.internalFindViewById(R.id.tag_history);
        this.tipView = (TextView) hasViews.internalFindViewById(R.id.tv_tip);
        this.emojiPanel = (FrameLayout) hasViews.internalFindViewById(R.id.emoji_panel);
        this.emojiToggle = (ImageButton) hasViews.internalFindViewById(R.id.btn_emoji);

        // btn_clear is not kept in a field. Both it and clearButton call onBtnClick, passing the
        // clicked view.
        View findViewById = hasViews.internalFindViewById(R.id.btn_clear);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchTagFragment_.this.onBtnClick(view);
                }
            });
        }

        ImageButton imageButton = this.clearButton;
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchTagFragment_.this.onBtnClick(view);
                }
            });
        }

        // The emoji button goes to onEmojiToggle, which takes no view argument.
        ImageButton imageButton2 = this.emojiToggle;
        if (imageButton2 != null) {
            imageButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchTagFragment_.this.onEmojiToggle();
                }
            });
        }

        // initViews runs last, after every field and click handler has been set.
        initViews();
    }
}
