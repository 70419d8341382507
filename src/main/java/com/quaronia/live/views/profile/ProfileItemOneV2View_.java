/*
 * Adds layout inflation and view binding to ProfileItemOneV2View. Each constructor registers this
 * object as the listener of its own notifier. The first onFinishInflate inflates the profile
 * layout into this view and fires that notifier. onViewChanged then stores each child in the
 * inherited fields, makes a tap on the header call onAvatarClick, and runs initViews last. create
 * is the entry point for building the view in code.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileItemOneV2View_ extends ProfileItemOneV2View implements HasViews,
        OnViewChangedListener {

    /**
     * Makes inflation happen only on the first onFinishInflate.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProfileItemOneV2View_(Context context) {
        super(context);
        this.init_();
    }

    public ProfileItemOneV2View_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init_();
    }

    public ProfileItemOneV2View_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init_();
    }

    public final void init_() {
        // Registers this view on its own notifier while it is briefly the current one, then
        // restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Children exist only after this inflate, so the notification that binds them must
            // come after it.
            inflate(getContext(), 2131559037, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * A view built in code gets no onFinishInflate from a layout inflater, so it is called here to
     * inflate and bind before the caller receives the view.
     */
    public static ProfileItemOneV2View create(Context context) {
        ProfileItemOneV2View_ instance = new ProfileItemOneV2View_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The assignments to the declared field types are unchecked casts, so a child of a
        // different class fails only when the field is used.
        headerLayout = hasViews.internalFindViewById(2131363060);
        verifiedIcon = hasViews.internalFindViewById(2131363541);
        nameText = hasViews.internalFindViewById(2131364980);
        badgeIcon = hasViews.internalFindViewById(2131362799);
        followText = hasViews.internalFindViewById(2131364464);
        editButton = hasViews.internalFindViewById(2131363714);
        likeHint = hasViews.internalFindViewById(2131362662);
        stub = hasViews.internalFindViewById(2131363693);
        levelLayout = hasViews.internalFindViewById(2131363276);
        levelIcon = hasViews.internalFindViewById(2131362890);
        levelText = hasViews.internalFindViewById(2131364535);
        medalImage = hasViews.internalFindViewById(2131362902);
        followLayout = hasViews.internalFindViewById(2131363255);
        followsCountText = hasViews.internalFindViewById(2131364466);
        followsLabel = hasViews.internalFindViewById(2131364465);
        fansLayout = hasViews.internalFindViewById(2131363279);
        fansCountText = hasViews.internalFindViewById(2131364540);
        fansLabel = hasViews.internalFindViewById(2131364539);
        tagLayout = hasViews.internalFindViewById(2131363356);
        tagCountText = hasViews.internalFindViewById(2131364819);
        tagLabel = hasViews.internalFindViewById(2131364818);
        liveStatus = hasViews.internalFindViewById(2131365019);
        extraInfoLayout = hasViews.internalFindViewById(2131363267);
        {
            View view = headerLayout;
            // Wires the avatar click only if the header exists in the inflated layout.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAvatarClick();
                    }
                });
            }
        }
        // Runs after all fields and the header click are set, because initViews attaches listeners
        // to these fields and would fail on unbound ones.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Child lookup for the notifier goes through this view's findViewById.
        return findViewById(id);
    }
}
