/*
 * Caches views found under one root by id so repeated lookups skip findViewById, and adds
 * shortcuts that set a click listener or text by id.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;

public class ViewHolder { //缓存View

    public final View rootView;
    public final View view;
    public final SparseArray<View> views;

    public ViewHolder(View rootView) {
        this.rootView = rootView;
        this.view = rootView;
        this.views = new SparseArray<>();
    }

    public static ViewHolder of(View rootView) {
        return new ViewHolder(rootView);
    }


    /**
     * The cast is unchecked, so a wrong view type fails with ClassCastException at the caller. An
     * id not found stores null, and since SparseArray returns null for absent keys too, the next
     * call searches again.
     */
    public <T extends View> T findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener click) {
        View view = findView(id);
        view.setOnClickListener(click);
    }

    public void setText(@IdRes int id, String text) {
        TextView view = findView(id);
        view.setText(text);
    }
}
