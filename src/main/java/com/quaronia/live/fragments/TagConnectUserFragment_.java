/*
 * Subclass of TagConnectUserFragment that reads the Tag argument, fills the view fields, attaches
 * click listeners, and then calls initViews. onCreate makes its own notifier current while it
 * registers as a listener and while the parent onCreate runs, then restores the previous one.
 * onViewCreated fires that notifier, and onViewChanged performs the lookups through
 * internalFindViewById on the stored root view. FragmentBuilder_ writes the tag into the argument
 * bundle that build attaches.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.layouts.indexablelistview.IndexableListView;
import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagConnectUserFragment_
    extends TagConnectUserFragment
    implements HasViews, OnViewChangedListener
{

    public final static String TAG_ARG = "tag";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With this instance's notifier current, the registration in init_ binds here; the
        // previous notifier is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Arguments are read right after registration, so tag is set before super.onCreate runs.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept for internalFindViewById; it stays null until this returns.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent has finished with the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    public static TagConnectUserFragment_.FragmentBuilder_ builder() {
        return new TagConnectUserFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the layout lacks that id, and the field is then left null.
        searchEdit = ((EditText) hasViews.internalFindViewById(R.id.searchEdit));
        clearButton = ((ImageButton) hasViews.internalFindViewById(R.id.btn_clear));
        emptyView = ((TextView) hasViews.internalFindViewById(R.id.emptyView));
        indexableList = ((IndexableListView) hasViews.internalFindViewById(R.id.indexializehListView));
        resultList = ((ListView) hasViews.internalFindViewById(R.id.resultListView));
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        View view_btn_skip = hasViews.internalFindViewById(R.id.btn_skip);
        View view_btn_tag_contact_user = hasViews.internalFindViewById(R.id.btn_tag_contact_user);
        // Listeners are attached only when the view exists; cancel, clear and skip all go to
        // onBtnClick, which tells them apart by id.
        if (view_btn_cancel!= null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TagConnectUserFragment_.this.onBtnClick(view);
                }

            }
            );
        }
        if (clearButton!= null) {
            clearButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TagConnectUserFragment_.this.onBtnClick(view);
                }

            }
            );
        }
        if (view_btn_skip!= null) {
            view_btn_skip.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TagConnectUserFragment_.this.onBtnClick(view);
                }

            }
            );
        }
        if (view_btn_tag_contact_user!= null) {
            view_btn_tag_contact_user.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The contact-user button goes to onBtnTagContactUser instead.
                    TagConnectUserFragment_ .this.onBtnTagContactUser();
                }

            }
            );
        }
        // initViews runs last because it attaches listeners and adapters to the fields assigned
        // above.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // tag stays null when the argument is absent, though the add-user row later reads
            // tag.brand.
            if (args.containsKey(TAG_ARG)) {
                tag = ((Tag) args.getParcelable(TAG_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TagConnectUserFragment_.FragmentBuilder_, TagConnectUserFragment>
    {


        @Override
        public TagConnectUserFragment build() {
            TagConnectUserFragment_ fragment_ = new TagConnectUserFragment_();
            // args holds whatever tag was set on this builder before build.
            fragment_.setArguments(args);
            return fragment_;
        }

        public TagConnectUserFragment_.FragmentBuilder_ tag(Tag tag) {
            args.putParcelable(TAG_ARG, tag);
            return this;
        }

    }

}
