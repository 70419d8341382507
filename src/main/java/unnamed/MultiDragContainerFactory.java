/*
 * Picks one of nine fixed grid layouts by photo count, attaches the root view that dragged cells
 * float in, and fills the grid with the photo states. create is static and keeps no state, so
 * callers do not need the singleton instance to use it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.photoeditor.views.dragviews.MultiDragContainer;
import com.quaronia.live.photoeditor.views.dragviews.impl.EightGridView;
import com.quaronia.live.photoeditor.views.dragviews.impl.FiveGridView;
import com.quaronia.live.photoeditor.views.dragviews.impl.FourGridView;
import com.quaronia.live.photoeditor.views.dragviews.impl.NineGridView;
import com.quaronia.live.photoeditor.views.dragviews.impl.OneGridView;
import com.quaronia.live.photoeditor.views.dragviews.impl.SevenGridView;
import com.quaronia.live.photoeditor.views.dragviews.impl.SixGridView;
import com.quaronia.live.photoeditor.views.dragviews.impl.ThreeGridView;
import com.quaronia.live.photoeditor.views.dragviews.impl.TwoGridView;

import java.util.List;

/**
 * Builds the publish screen's drag grid for a number of photos: one grid layout per count from one
 * to nine. The dragged copy of a cell floats in the given root view.
 */
public final class MultiDragContainerFactory {
    private static final MultiDragContainerFactory INSTANCE = new MultiDragContainerFactory();

    private MultiDragContainerFactory() {
    }

    public static MultiDragContainerFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The grid filled with the states, or null when there are no states or more than nine.
     */
    public static MultiDragContainer create(Context context, List<ImageOperationState> states, ViewGroup root) {
        // A null context or null list gives null, and an empty list also gives null through the
        // default branch.
        if (context == null || states == null) {
            return null;
        }
        MultiDragContainer container;
        // Each count maps to its own layout class: three states give ThreeGridView and nine give
        // NineGridView, while zero, ten or more fall through to default.
        switch (states.size()) {
            case 1:
                container = new OneGridView(context);
                break;
            case 2:
                container = new TwoGridView(context);
                break;
            case 3:
                container = new ThreeGridView(context);
                break;
            case 4:
                container = new FourGridView(context);
                break;
            case 5:
                container = new FiveGridView(context);
                break;
            case 6:
                container = new SixGridView(context);
                break;
            case 7:
                container = new SevenGridView(context);
                break;
            case 8:
                container = new EightGridView(context);
                break;
            case 9:
                container = new NineGridView(context);
                break;
            default:
                return null;
        }
        // The root is stored on the container before setData, so it is already in place while the
        // grid is filled; a null root is stored as given.
        container.draggableContainer = root;
        // The caller's list is handed over in its own order, after the layout has been chosen from
        // its size.
        container.setData(states);
        return container;
    }
}
