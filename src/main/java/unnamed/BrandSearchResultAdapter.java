/*
 * Backs an AdapterView list of SearchResult rows for one Brand.PoiType, using a regular or compact
 * row layout. setItems swaps in the caller's list and refreshes. getView then builds or recycles a
 * row, picks its holder, and fills title, subtitle, show count and avatar from the item. Header
 * and tips items get their own layouts, and their holders carry only the item, so every view write
 * is guarded by a null check. The static build*Text helpers turn a result into title text, chosen
 * by the row position.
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

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.avatars.AvatarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BrandSearchResultAdapter extends BaseAdapter {

    /**
     * Decides which title formatting and count display apply, and is shared by every row.
     */
    public Brand.PoiType brandType;
    /**
     * Held weakly, so get() returns null once the context has been collected. Rows that format a
     * string resource need it to still be alive.
     */
    public WeakReference<Context> contextRef;
    public LayoutInflater inflater;
    /**
     * Refers to the caller's list, and setItems replaces it wholesale.
     */
    public List<SearchResult> items;
    /**
     * Set only by the three-argument constructor and read by getLayoutResId.
     */
    public boolean compactLayout = false;

    /**
     * Per-row cache of child views plus the item the row was first inflated for. Header and tips
     * holders leave every view field null.
     */
    public static class ViewHolder {
        public AvatarView avatarView;
        public NiceEmojiTextView titleView;
        public NiceEmojiTextView subtitleView;
        public NiceEmojiTextView countView;
        public SearchResult item;
    }

    /**
     * Returns the result's title unchanged as a Spannable, whatever the result type.
     */
    public static Spannable buildFirstLineText(Context context, Brand.PoiType brandType, SearchResult searchResult) {
        Logger.d("SearchBrandResultAdapte", "getFirstLineText " + searchResult.getId() + " " + searchResult.getTitle() + " " + searchResult.getSearchResultType());
        String title = searchResult.getTitle();

        if (searchResult.getSearchResultType() == SearchResult.SearchResultType.ADD_CUSTOM_TAG) {
            brandType.ordinal();
        }

        return SpannableString.valueOf(title);
    }

    /**
     * Only a SEARCH_TAG result under CUSTOM_GEOLOCATION or OFFICIAL_GEOLOCATION gets a string
     * resource, with the title as its format argument. Any other combination leaves stringRes at 0
     * and returns the plain title. The context is touched only in the formatted case.
     */
    public static Spannable buildSecondLineText(Context context, Brand.PoiType brandType, SearchResult searchResult) {

        Logger.d("SearchBrandResultAdapte", "getSecondLineText " + searchResult.getId() + " " + searchResult.getTitle());

        int stringRes = 0;
        String title = searchResult.getTitle();

        if (searchResult.getSearchResultType() == SearchResult.SearchResultType.SEARCH_TAG) {
            switch (brandType) {
                case CUSTOM_GEOLOCATION:
                case OFFICIAL_GEOLOCATION:
                    stringRes = 2131822217;
                    break;
                default:
                    stringRes = 0;
                    break;
            }
        }

        if (stringRes != 0) {
            title = String.format(context.getString(stringRes), searchResult.getTitle());
        }

        return SpannableString.valueOf(title);
    }

    /**
     * Index 0 and index 1 go to the two builders. Any other index falls back to the plain title
     * built up front.
     */
    public static Spannable buildLineText(Context context, Brand.PoiType brandType, SearchResult searchResult, int lineIndex) {
        Spannable text = SpannableString.valueOf(searchResult.getTitle());
        if (lineIndex == 0) {
            text = buildFirstLineText(context, brandType, searchResult);
        } else if (lineIndex == 1) {
            text = buildSecondLineText(context, brandType, searchResult);
        }
        return text;
    }

    /**
     * Runs the two-argument constructor first, then overrides the layout choice.
     */
    public BrandSearchResultAdapter(Context context, Brand.PoiType brandType, boolean isCompact) {
        this(context, brandType);
        compactLayout = isCompact;
    }

    /**
     * Starts with an empty list, so getCount is 0 until setItems is called.
     */
    public BrandSearchResultAdapter(Context context, Brand.PoiType brandType) {
        contextRef = new WeakReference<>(context);
        inflater = LayoutInflater.from(context);
        this.brandType = brandType;
        items = new ArrayList<>();
    }

    /**
     * The compact flag chooses between two row layout resources, used for every regular row.
     */
    public final int getLayoutResId() {
        return compactLayout ? 2131559052 : 2131559051;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchResult getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    /**
     * Keeps the given list itself and asks attached views to redraw. Later edits to that list
     * appear only after another notify.
     */
    public void setItems(List<SearchResult> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Reuses convertView unless it was built for a header or tips row and the new item is not a header. Header
     * and tips rows are always inflated fresh.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final SearchResult searchResult = getItem(position);
        // A fresh regular row is inflated with no parent, and its four child views and the item
        // are cached in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutResId(), null);
            ViewHolder holder = new ViewHolder();
            holder.titleView = (NiceEmojiTextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (NiceEmojiTextView) convertView.findViewById(R.id.subtitle);
            holder.countView = (NiceEmojiTextView) convertView.findViewById(R.id.txt_brand_show_count);
            holder.avatarView = (AvatarView) convertView.findViewById(R.id.avatar);
            holder.item = searchResult;
            convertView.setTag(holder);
        }

        // A recycled header or tips view cannot be reused for a regular item
        SearchResult.SearchResultType recycledType = ((ViewHolder) convertView.getTag()).item.getSearchResultType();
        // holder.item is set only when a view is inflated. So recycledType is the type of the item
        // this view was first built for, not the last item shown in it.
        if ((recycledType == SearchResult.SearchResultType.DIANPING_HEADER || recycledType == SearchResult.SearchResultType.USER_TIPS)
                && searchResult.getSearchResultType() != SearchResult.SearchResultType.DIANPING_HEADER) {
            convertView = inflater.inflate(getLayoutResId(), null);
            ViewHolder holder = new ViewHolder();
            holder.titleView = (NiceEmojiTextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (NiceEmojiTextView) convertView.findViewById(R.id.subtitle);
            holder.countView = (NiceEmojiTextView) convertView.findViewById(R.id.txt_brand_show_count);
            holder.avatarView = (AvatarView) convertView.findViewById(R.id.avatar);
            holder.item = searchResult;
            convertView.setTag(holder);
        }

        // Header and tips items always replace whatever view was chosen above with their own
        // layout, and their holder keeps only the item.
        if (searchResult.getSearchResultType() == SearchResult.SearchResultType.DIANPING_HEADER) {
            convertView = inflater.inflate(2131559050, null);
            ViewHolder holder = new ViewHolder();
            holder.item = searchResult;
            convertView.setTag(holder);
        }
        if (searchResult.getSearchResultType() == SearchResult.SearchResultType.USER_TIPS) {
            convertView = inflater.inflate(2131559060, null);
            ViewHolder holder = new ViewHolder();
            holder.item = searchResult;
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();

        Logger.i("SearchBrandResultAdapte", "searchResult " + searchResult.getId() + " " + searchResult.getSubtitle());

        // The row position is passed as the line index. Row 0 uses buildFirstLineText, row 1 uses
        // buildSecondLineText, and later rows show the raw title. For example, a SEARCH_TAG
        // geolocation result gets formatted text only at position 1.
        if (holder.titleView != null) {
            holder.titleView.setText(buildLineText(contextRef.get(), brandType, searchResult, position));
        }

        if (holder.subtitleView != null) {
            holder.subtitleView.setText(searchResult.getSubtitle());
            // An empty or null subtitle hides the view instead of leaving a blank line.
            holder.subtitleView.setVisibility(TextUtils.isEmpty(searchResult.getSubtitle()) ? View.GONE : View.VISIBLE);
        }


        if (holder.countView != null) {
            // Only BRAND adapters show a count, and they assume each result's payload is a Brand.
            // A count of 0 or less hides the view, and a positive count is passed as a string into
            // a format resource.
            if (brandType == Brand.PoiType.BRAND && ((Brand) searchResult.getResult()).showCount > 0) {
                String formatterString = contextRef.get().getString(2131822369);
                String countString = String.format(formatterString, String.valueOf(((Brand) searchResult.getResult()).showCount));
                holder.countView.setText(countString);
                holder.countView.setVisibility(View.VISIBLE);
            } else {
                holder.countView.setVisibility(View.GONE);
            }
        }
        //显示用户头像
        if (!TextUtils.isEmpty(searchResult.getPic())) {
            User user = new User();
            user.avatar = searchResult.getPic();
            user.verified = searchResult instanceof User ? ((User) searchResult).verified : "no";
            if (holder.avatarView != null) {
                holder.avatarView.setData(user);
                holder.avatarView.setVisibility(View.VISIBLE);
            }

        } else {
            // With no picture, the avatar is hidden so a recycled row does not keep a previous
            // image visible.
            if (holder.avatarView != null) {
                holder.avatarView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
