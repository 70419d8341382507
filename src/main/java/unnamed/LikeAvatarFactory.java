package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.quaronia.live.views.feedview.LikeAvatarBaseView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the avatar rows of multi-user likes. A row is made for a fixed number of avatars; rows
 * given back with release(view) are kept per size and reused by the next create for that size.
 */
public class LikeAvatarFactory {

    private final WeakReference<Context> contextRef;
    private final SparseArray<List<LikeAvatarBaseView>> pool = new SparseArray<>();

    public LikeAvatarFactory(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Returns a row showing these avatars, or null for an empty list or a context already gone.
     */
    public LikeAvatarBaseView create(List<AvatarItem> avatars) {
        if (avatars == null || avatars.isEmpty()) {
            return null;
        }
        int size = avatars.size();
        LikeAvatarBaseView view = null;
        List<LikeAvatarBaseView> cached = pool.get(size);
        if (cached != null && !cached.isEmpty()) {
            view = cached.remove(cached.size() - 1);
        }
        if (view == null) {
            Context context = contextRef.get();
            if (context == null) {
                return null;
            }
            view = new LikeAvatarBaseView(context, null, size);
        }
        view.setData(avatars);
        return view;
    }

    /**
     * Gives a row back for reuse.
     */
    public void release(LikeAvatarBaseView view) {
        if (view == null) {
            return;
        }
        view.setOnSingleClickListener(null);
        int size = view.getDisplayAvatarSize();
        List<LikeAvatarBaseView> cached = pool.get(size);
        if (cached == null) {
            cached = new ArrayList<>();
            pool.put(size, cached);
        }
        cached.add(view);
    }

    /**
     * Drops every kept row.
     */
    public void clear() {
        pool.clear();
    }

    /**
     * Drops every kept row and the context.
     */
    public void release() {
        clear();
        contextRef.clear();
    }
}
