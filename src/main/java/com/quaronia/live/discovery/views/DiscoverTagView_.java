/*
 * Subclass of DiscoverTagView that inflates the tag layout, binds the title TextView and turns a
 * tap on the title into a route to the tag's page. Each of the three constructors registers this
 * view on its own notifier, and onFinishInflate inflates once and triggers onViewChanged. The
 * click handler routes only when routing is enabled, the tag has a brand with a positive id, and
 * the weakly held context is still alive. Routing errors are printed and dropped, so a bad tag
 * leaves the tap without effect.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;

import unnamed.ContextCallback;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.Router;

public final class DiscoverTagView_ extends DiscoverTagView implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private boolean viewInjected;

    public DiscoverTagView_(Context context) {
        super(context);
        this.viewInjected = false;
        // The notifier is swapped in only long enough to register this view, then the previous one
        // is restored.
        OnViewChangedNotifier that = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(that);
    }

    public DiscoverTagView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewInjected = false;
        OnViewChangedNotifier that = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(that);
    }

    public DiscoverTagView_(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.viewInjected = false;
        OnViewChangedNotifier that = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(that);
    }

    @Override
    public final void onFinishInflate() {
        // Inflation and binding happen on the first call only, so a repeated onFinishInflate does
        // not duplicate the layout.
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(getContext(), R.layout.discover_tag_view, this);
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // The parent's titleView field is filled here, which is why setData needs inflation to
        // have happened first.
        this.titleView = (TextView) viewFinder.internalFindViewById(R.id.txt_tag_name);
        if (this.titleView != null) {
            this.titleView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DiscoverTagView tagView = DiscoverTagView_.this;
                    // With routing disabled the tap is ignored, even though the listener is
                    // attached.
                    if (!tagView.routerEnabled) {
                        return;
                    }

                    Context context = tagView.contextRef.get();
                    // A missing tag or brand, a brand id of 0 or less, or a cleared context makes
                    // the tap do nothing.
                    if (tagView.tag != null && tagView.tag.brand != null && tagView.tag.brand.id > 0L && context != null) {
                        try {
                            // Non-custom tags route straight from the detail. Custom tags build a
                            // tag URI from id, name and type with empty extras (a discover tag
                            // names no owner, so the uid is 0), and a null URI is skipped.
                            if (!tagView.tag.brand.custom) {
                                Uri uri = Router.buildBrandUri(tagView.tag.brand);
                                Router.routeUri(uri, new ContextCallback(context));
                                return;
                            }
                            // A null brand type is sent as an empty string rather than failing.
                            Uri uri = Router.buildPersonalTagUri(0L, String.valueOf(tagView.tag.brand.id), tagView.tag.brand.title,
                                    tagView.tag.brand.type != null ? tagView.tag.brand.type.raw : "", "", "");
                            if (uri != null) {
                                Router.routeUri(uri, new ContextCallback(context));
                            }
                        } catch (Exception e) {
                            // Any exception from building or routing the URI is printed and
                            // swallowed, so the tap ends quietly.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
