/*
 * Subclass that feeds ShowDetailStaggeredGridFragment its inputs and views. FragmentBuilder_
 * stores each input in the arguments Bundle under the *_ARG keys. onCreate reads every key that is
 * present back into the parent's fields before calling the parent's onCreate. While the parent's
 * onCreate runs, this instance's notifier is the current one, with this fragment registered as its
 * listener. After the parent's onViewCreated, the notifier calls onViewChanged, which looks up
 * three views in the created content view and then calls setupViews.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Show;

import unnamed.PlaybackSourceType;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowDetailStaggeredGridFragment_ extends ShowDetailStaggeredGridFragment implements HasViews, OnViewChangedListener {

    /**
     * Keys shared by the builder and onCreate. Both sides must use the same constant, or the value
     * is silently not read back.
     */
    public static final String COMMENT_TYPE_ARG = "commentType";
    public static final String COMMENT_ARG = "comment";
    public static final String SHOW_ARG = "show";
    public static final String PAGE_TYPE_ARG = "pageType";
    public static final String CLEAN_MSG_ARG = "cleanMsg";
    public static final String AD_ID_ARG = "AdID";
    public static final String FROM_PAGE_ARG = "fromPage";
    public static final String PRE_MODULE_ID_ARG = "preModuleId";
    public static final String IMG_ID_ARG = "imgId";
    public static final String TAG_API_PARAMS_ARG = "tagApiParams";


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    /**
     * Looks up ids only inside the view returned by onCreateView. It returns null before that view
     * exists. The cast to T is unchecked, so a wrong target type fails where the result is used.
     */
    @Override
    public final <T extends View > T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The content view is kept so that internalFindViewById has a root to search.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the parent's view setup precedes the field
        // binding and setupViews.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static ShowDetailStaggeredGridFragment_.FragmentBuilder_ builder() {
        return new ShowDetailStaggeredGridFragment_.FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        progressBar = hasViews.internalFindViewById(R.id.progressbar);
        shareContainer = hasViews.internalFindViewById(R.id.multi_img_container);
        progressContainer = hasViews.internalFindViewById(R.id.share_container);
        // setupViews runs only after all three fields are assigned.
        setupViews();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored after the parent's onCreate.
        // registerOnViewChangedListener adds this fragment to the notifier just installed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // The arguments are read before super.onCreate so the parent's onCreate already sees the
        // fields. A missing key leaves the parent's default in place.
        Bundle args_ = getArguments();

        if (args_ != null) {

            if (args_.containsKey(SHOW_ARG)) {
                show = args_.getParcelable(SHOW_ARG);
            }

            if (args_.containsKey(COMMENT_TYPE_ARG)) {
                detailType = ((ShowDetailFragmentType) args_.getSerializable(COMMENT_TYPE_ARG));
            }

            if (args_.containsKey(COMMENT_ARG)) {
                targetComment = args_.getParcelable(COMMENT_ARG);
            }
            if (args_.containsKey(PAGE_TYPE_ARG)) {
                pageType = ((PlaybackSourceType) args_.getSerializable(PAGE_TYPE_ARG));
            }

            if (args_.containsKey(CLEAN_MSG_ARG)) {
                // CLEAN_MSG_ARG fills isFromNotification, so the builder's cleanMsg sets that
                // field.
                isFromNotification = args_.getBoolean(CLEAN_MSG_ARG);
            }

            if (args_.containsKey(AD_ID_ARG)) {
                adId = args_.getString(AD_ID_ARG);
            }

            if (args_.containsKey(FROM_PAGE_ARG)) {
                fromPage = args_.getString(FROM_PAGE_ARG);
            }

            if (args_.containsKey(PRE_MODULE_ID_ARG)) {
                preModuleId = args_.getString(PRE_MODULE_ID_ARG);
            }

            if (args_.containsKey(IMG_ID_ARG)) {
                // IMG_ID_ARG fills sourceId, so the builder's imgId sets that field.
                sourceId = args_.getString(IMG_ID_ARG);
            }

            if (args_.containsKey(TAG_API_PARAMS_ARG)) {
                tagApiParams = args_.getParcelable(TAG_API_PARAMS_ARG);
            }


        }

        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops listeners registered later from landing on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Fluent builder. Each setter writes one argument and returns the builder, and build attaches
     * the collected Bundle to a new fragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder< ShowDetailStaggeredGridFragment_.FragmentBuilder_, ShowDetailStaggeredGridFragment > {

        @Override
        public ShowDetailStaggeredGridFragment build() {
            // Builds this subclass rather than the parent, so the arguments are read and the views
            // bound by the overrides above.
            ShowDetailStaggeredGridFragment_ fragment_ = new ShowDetailStaggeredGridFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ show(Show show) {
            args.putParcelable(SHOW_ARG, show);
            return this;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ commentType(ShowDetailFragmentType commentType) {
            args.putSerializable(COMMENT_TYPE_ARG, commentType);
            return this;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ comment(Comment comment) {
            args.putParcelable(COMMENT_ARG, comment);
            return this;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ pageType(PlaybackSourceType pageType) {
            args.putSerializable(PAGE_TYPE_ARG, pageType);
            return this;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ cleanMsg(boolean cleanMsg) {
            args.putBoolean(CLEAN_MSG_ARG, cleanMsg);
            return this;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ AdID(String AdID) {
            args.putString(AD_ID_ARG, AdID);
            return this;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ fromPage(String fromPage) {
            args.putString(FROM_PAGE_ARG, fromPage);
            return this;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ preModuleId(String preModuleId) {
            args.putString(PRE_MODULE_ID_ARG, preModuleId);
            return this;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ imgId(String imgId) {
            args.putString(IMG_ID_ARG, imgId);
            return this;
        }

        public ShowDetailStaggeredGridFragment_.FragmentBuilder_ tagApiParams(TagApiParams tagApiParams) {
            args.putParcelable(TAG_API_PARAMS_ARG, tagApiParams);
            return this;
        }

    }

}
