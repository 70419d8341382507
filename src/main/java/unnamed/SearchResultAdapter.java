/*
 * Backs an Android list of search results and turns each SearchResult into a row whose layout
 * depends on its result type. Callers fill it through setItems or addItems, which notify
 * observers, and the framework then calls getCount, getItem and getView. getView picks a recycled
 * view or inflates a new one, reads its child views from a ViewHolder stored as the view tag, and
 * fills the title, subtitle, count and avatar wherever that layout has them. Through
 * buildSpannable the row position decides whether the title is plain or wrapped in a confirmation
 * string.
 */
package unnamed;

import com.quaronia.live.R;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    /**
     * Held weakly, so the adapter does not by itself keep the Context alive; get() returns null
     * once the Context has been collected.
     */
    public WeakReference<Context> contextRef;
    /**
     * Decides whether the count badge can appear and which confirmation string buildTitle uses.
     */
    public Brand.PoiType brandType;
    public LayoutInflater inflater;
    public List<SearchResult> items;

    /**
     * Caches a row's child views and the item the row was inflated for; for the header and tips
     * layouts the view fields stay null, so getView's null checks skip them.
     */
    public static class ViewHolder {
        public AvatarView avatarView;
        public NiceEmojiTextView countView;
        public SearchResult item;
        public NiceEmojiTextView subtitleView;
        public NiceEmojiTextView titleView;

        public ViewHolder() {
        }
    }

    /**
     * The inflater is created once from the given Context, and the list starts empty, so getCount
     * returns 0 until items are supplied.
     */
    public SearchResultAdapter(Context contextRef, Brand.PoiType brandType) {
        this.contextRef = new WeakReference<>(contextRef);
        this.inflater = LayoutInflater.from(contextRef);
        this.brandType = brandType;
        this.items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public SearchResult getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or removed.
        return (long) position;
    }

    public void setItems(List<SearchResult> list) {
        // Keeps the caller's list itself rather than a copy, so a later addItems changes that
        // list, and the list must support addAll.
        this.items = list;
        notifyDataSetChanged();
    }

    public void addItems(List<SearchResult> list) {
        // Appends in order and keeps duplicates.
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SearchResult item = getItem(position);
        // A view is inflated here only when none is offered for reuse; its holder records the item
        // it was built for, and the check below relies on that.
        if (view == null) {
            view = this.inflater.inflate(R.layout.editor_location_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.titleView = (NiceEmojiTextView) view.findViewById(R.id.title);
            viewHolder.subtitleView = (NiceEmojiTextView) view.findViewById(R.id.sub_title);
            viewHolder.countView = (NiceEmojiTextView) view.findViewById(R.id.text_show_count);
            viewHolder.avatarView = (AvatarView) view.findViewById(R.id.avatar);
            viewHolder.item = item;
            view.setTag(viewHolder);
        }
        // A recycled view that was built for a header row has the logo layout and no text views,
        // so a normal row needs a fresh item layout instead.
        if (((ViewHolder) view.getTag()).item.getSearchResultType() == SearchResult.SearchResultType.DIANPING_HEADER && item.getSearchResultType() != SearchResult.SearchResultType.DIANPING_HEADER) {
            view = this.inflater.inflate(R.layout.editor_location_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.titleView = (NiceEmojiTextView) view.findViewById(R.id.title);
            viewHolder.subtitleView = (NiceEmojiTextView) view.findViewById(R.id.sub_title);
            viewHolder.countView = (NiceEmojiTextView) view.findViewById(R.id.text_show_count);
            viewHolder.avatarView = (AvatarView) view.findViewById(R.id.avatar);
            viewHolder.item = item;
            view.setTag(viewHolder);
        }
        // Header rows always get a fresh logo layout whatever view was offered, and their holder
        // has no text views, so the filling steps below do nothing for them.
        if (item.getSearchResultType() == SearchResult.SearchResultType.DIANPING_HEADER) {
            view = this.inflater.inflate(R.layout.editor_location_logo, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.item = item;
            view.setTag(viewHolder);
        }
        // Tips rows are handled the same way, with their own layout.
        if (item.getSearchResultType() == SearchResult.SearchResultType.USER_TIPS) {
            view = this.inflater.inflate(R.layout.editor_location_tips, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.item = item;
            view.setTag(viewHolder);
        }
        // Reads the holder of whichever view was finally chosen, recycled or new.
        ViewHolder viewHolder2 = (ViewHolder) view.getTag();
        TextView titleView = viewHolder2.titleView;
        if (titleView != null) {
            // the list position selects how the title is built
            titleView.setText(buildSpannable(this.contextRef.get(), this.brandType, item, position));
        }
        if (viewHolder2.subtitleView != null) {
            viewHolder2.subtitleView.setText(item.getSubtitle());
            // An empty subtitle takes no space.
            viewHolder2.subtitleView.setVisibility(TextUtils.isEmpty(item.getSubtitle()) ? View.GONE : View.VISIBLE);
        }
        if (viewHolder2.countView != null) {
            // The cast to Brand is evaluated only when brandType is BRAND, because the ||
            // short-circuits. A showCount of 0 or less hides the badge.
            if (this.brandType != Brand.PoiType.BRAND || ((Brand) item.getResult()).showCount <= 0) {
                viewHolder2.countView.setVisibility(View.GONE);
            } else {
                // Puts showCount into the localized template; for example, a showCount of 12
                // becomes the template text with 12 inserted.
                viewHolder2.countView.setText(String.format(this.contextRef.get().getString(R.string.editor_location_limit_count), new Object[]{Integer.valueOf(((Brand) item.getResult()).showCount)}));
                viewHolder2.countView.setVisibility(View.VISIBLE);
            }
        }
        // Rows without a picture hide the avatar, so a recycled row does not keep an older image
        // showing.
        if (TextUtils.isEmpty(item.getPic())) {
            if (viewHolder2.avatarView != null) {
                viewHolder2.avatarView.setVisibility(View.GONE);
            }
        } else {
            User user = new User();
            user.avatar = item.getPic();
            // The verified value is "no" unless the item is itself a User, in which case its own
            // value is copied.
            user.verified = !(item instanceof User) ? "no" : ((User) item).verified;
            if (viewHolder2.avatarView != null) {
                viewHolder2.avatarView.setData(user);
                viewHolder2.avatarView.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Position 0 gives the plain title, position 1 goes through buildTitle, and any other
     * position, such as 5, returns the plain title built on the first line. Only the second row
     * can therefore get the confirmation wording.
     */
    public static Spannable buildSpannable(Context context, Brand.PoiType brandType, SearchResult item, int mode) {
        Spannable spannable = SpannableString.valueOf(item.getTitle());
        if (mode == 0) {
            return plainTitle(context, brandType, item);
        }
        return mode == 1 ? buildTitle(context, brandType, item) : spannable;
    }

    /**
     * Ignores context and brandType and wraps the title unchanged.
     */
    public static Spannable plainTitle(Context context, Brand.PoiType brandType, SearchResult item) {
        return SpannableString.valueOf(item.getTitle());
    }

    public static Spannable buildTitle(Context context, Brand.PoiType brandType, SearchResult item) {
        String title = item.getTitle();
        int resId = 0;
        // Only SEARCH_TAG items are formatted, and only for OFFICIAL_GEOLOCATION or
        // CUSTOM_GEOLOCATION; both map to the same string resource.
        if (item.getSearchResultType() == SearchResult.SearchResultType.SEARCH_TAG) {
            switch (brandType) {
                case OFFICIAL_GEOLOCATION:
                    resId = R.string.editor_confirm_custom_location;
                    break;
                case CUSTOM_GEOLOCATION:
                    resId = R.string.editor_confirm_custom_location;
                    break;
                default:
                    break;
            }
        }
        // A resId of 0 means no template applies. Otherwise the title fills the template's
        // placeholder; for example, a SEARCH_TAG item titled "Park" under CUSTOM_GEOLOCATION
        // becomes the confirm string with "Park" inserted.
        return SpannableString.valueOf(resId != 0 ? String.format(context.getString(resId), new Object[]{item.getTitle()}) : title);
    }
}
