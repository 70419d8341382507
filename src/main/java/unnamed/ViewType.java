/*
 * Maps each discover card type to the factory that builds its holder, and makes the enum ordinal
 * the adapter's view type number. The adapter reads clazz to find a type's factory. Each factory
 * pulls the same two values out of the shared parameter map and wraps the card view it builds in a
 * ViewWrapper. The live and replay card kinds each come in two layouts, which gives four
 * factories.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.live.discover.view.LiveDiscoverLiveViewType2_;
import com.quaronia.live.live.discover.view.LiveDiscoverLiveView_;
import com.quaronia.live.live.discover.view.LiveDiscoverReplayViewType2_;
import com.quaronia.live.live.discover.view.LiveDiscoverReplayView_;
import com.quaronia.live.views.ViewWrapper;

import java.util.Map;

/**
 * The card types of the live discover list. The ordinal is the adapter's view type; clazz is the
 * ItemFactory that makes the holders. Layout type 1 of a timeline uses the full-width cards,
 * layout type 2 the two-column ones.
 */
public enum ViewType {
    /**
     * The order of the constants sets the view type numbers (here 0 to 3), so reordering them
     * renumbers every card type.
     */
    TYPE_LIVE(LiveFactory.class),
    TYPE_REPLAY(ReplayFactory.class),
    TYPE_LIVE_2(Live2Factory.class),
    TYPE_REPLAY_2(Replay2Factory.class);

    /**
     * The factory class for this card type.
     */
    public final Class<? extends ItemFactory> clazz;

    ViewType(Class<? extends ItemFactory> clazz) {
        this.clazz = clazz;
    }

    /**
     * Reads the click listener the adapter put under "discoverViewListener". A missing key gives
     * null, and a value of another type throws ClassCastException.
     */
    static DiscoverLiveViewListener listenerOf(Map<String, Object> parameters) {
        return (DiscoverLiveViewListener) parameters.get("discoverViewListener");
    }

    /**
     * The "viewFrom" string handed to each card; null when the map has no such key.
     */
    static String viewFromOf(Map<String, Object> parameters) {
        return (String) parameters.get("viewFrom");
    }

    /**
     * Full-width live card; its view type is TYPE_LIVE's ordinal, 0.
     */
    public static class LiveFactory implements ItemFactory {
        @Override
        public int getViewType() {
            return TYPE_LIVE.ordinal();
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(Context context, Map<String, Object> parameters) {
            // ViewWrapper makes the built card view usable as a RecyclerView holder.
            return new ViewWrapper(LiveDiscoverLiveView_.create(context, listenerOf(parameters), viewFromOf(parameters)));
        }
    }

    public static class ReplayFactory implements ItemFactory {
        @Override
        public int getViewType() {
            return TYPE_REPLAY.ordinal();
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(Context context, Map<String, Object> parameters) {
            return new ViewWrapper(LiveDiscoverReplayView_.create(context, listenerOf(parameters), viewFromOf(parameters)));
        }
    }

    /**
     * Two-column live card, view type 2. Its view comes from build, where the other three
     * factories call create.
     */
    public static class Live2Factory implements ItemFactory {
        @Override
        public int getViewType() {
            return TYPE_LIVE_2.ordinal();
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(Context context, Map<String, Object> parameters) {
            return new ViewWrapper(LiveDiscoverLiveViewType2_.build(context, listenerOf(parameters), viewFromOf(parameters)));
        }
    }

    public static class Replay2Factory implements ItemFactory {
        @Override
        public int getViewType() {
            return TYPE_REPLAY_2.ordinal();
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(Context context, Map<String, Object> parameters) {
            return new ViewWrapper(LiveDiscoverReplayViewType2_.create(context, listenerOf(parameters), viewFromOf(parameters)));
        }
    }
}
