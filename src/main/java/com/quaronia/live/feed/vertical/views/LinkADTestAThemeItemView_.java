/*
 * Binding subclass generated by AndroidAnnotations for LinkADTestAThemeItemView. The constructor
 * registers this view with its own notifier; onFinishInflate inflates the row layout once and
 * fires that notifier, which calls onViewChanged to bind tipsView and give the more button a click
 * handler. That handler posts a share event carrying the currently bound show on the default
 * EventBus. build creates the view in code and drives inflation itself.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.helpers.events.PhotoShareEvent;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class LinkADTestAThemeItemView_ extends LinkADTestAThemeItemView implements HasViews,
                                                                                         OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    public LinkADTestAThemeItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this view's notifier only while registering, then restores the previous one.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The view is not created from XML, so nothing else triggers onFinishInflate; calling it here
     * inflates the layout and binds tipsView before the instance is returned.
     */
    public static LinkADTestAThemeItemView build(final Context context,
                                                                             final AttributeSet attrs) {
        final LinkADTestAThemeItemView_ instance =
                new LinkADTestAThemeItemView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_feed_linkad_testa_item_view, this);
            viewNotifier.notifyViewChanged(((HasViews) this));
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({ "unchecked", "TypeParameterHidesVisibleType" }) public <T extends View>
    T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(final HasViews viewFinder) {
        // tipsView stays null if the layout lacks this id, and setData would then fail.
        tipsView = (TextView) viewFinder.internalFindViewById(R.id.linkad_testa_theme_tips);
        {
            final View view = viewFinder.internalFindViewById(R.id.btn_more);
            // The share handler is attached only if the layout contains the more button.
            if (view !=null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        try {
                            // Posts whatever show is bound at tap time, which is null before
                            // setData, with this view's context string as the third argument; a
                            // posting failure is printed and ignored.
                            EventBus.getDefault().post(new PhotoShareEvent(PhotoShareEvent.Type.SHARE,
                                                          show,
                                                          LinkADTestAThemeItemView_.this.getContext()
                                                                  .toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

}
