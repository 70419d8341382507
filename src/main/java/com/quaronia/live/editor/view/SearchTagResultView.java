/*
 * A list of brand search results with a progress bar, reporting selection and scroll state to one
 * BrandSelectListener. setData shows a fetched list. setSearchWord and updateSearchWord instead
 * show a single new brand built from the typed word, with its type taken from the mode set by
 * setSource. A tapped item goes to the listener and is then logged through SearchTagLogger with
 * the source, keyword, statId, position and tag type. init runs in every constructor to inflate
 * the layout and wire the adapter and listeners.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.quaronia.common.data.enumerable.Brand;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrandAdapter;
import unnamed.SearchTagLogger;

public class SearchTagResultView extends FrameLayout {
    public ListView listView;
    public BrandAdapter adapter;
    public ProgressBar progressBar;
    /**
     * The mode that decides created brand types and logged tag types; setSource keeps it when
     * passed null.
     */
    public Brand.PoiType type = Brand.PoiType.BRAND;
    public String source;
    public String statId = "";
    public String searchWord;
    /**
     * brand stays null if the adapter is not a BrandAdapter; the listener then gets null and
     * reportStat skips it. If the listener throws, the exception is printed and nothing is logged.
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
            Brand brand = null;
            try {
                if (adapterView.getAdapter() instanceof BrandAdapter) {
                    brand = (Brand) adapterView.getAdapter().getItem(i);
                }
                SearchTagResultView.this.notifyBrandSelected(brand);
                reportStat(brand, SearchTagResultView.this.source, SearchTagResultView.this.searchWord, SearchTagResultView.this.statId, i, SearchTagResultView.this.type);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    /**
     * Despite the name, this listener receives both brand selections and scroll state changes.
     */
    public BrandSelectListener scrollListener;

    public interface BrandSelectListener {
        void onBrandSelected(Brand brand);
        void onStateChanged(int i);
    }

    public SearchTagResultView(Context context) {
        super(context);
        init();
    }

    public SearchTagResultView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SearchTagResultView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    /**
     * The id is 0. Mode OFFICIAL_GEOLOCATION gives CUSTOM_GEOLOCATION and USER gives USER; every
     * other mode, CUSTOM_GEOLOCATION included, gives CUSTOM.
     */
    public final Brand createBrand(String title, boolean z) {
        Brand.PoiType type = Brand.PoiType.CUSTOM;
        if (isGeolocationType()) {
            type = Brand.PoiType.CUSTOM_GEOLOCATION;
        }
        if (isUserType()) {
            type = Brand.PoiType.USER;
        }
        Brand brand = new Brand();
        brand.id = 0;
        brand.title = title;
        brand.type = type;
        brand.personal = z;
        return brand;
    }

    public final void init() {
        inflate(getContext(), 2131559165, this);
        this.listView = (ListView) findViewById(2131363133);
        this.progressBar = (ProgressBar) findViewById(2131363753);
        this.adapter = new BrandAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.itemClickListener);
        // Only scroll state changes are passed on; onScroll does nothing.
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (scrollListener != null) {
                    scrollListener.onStateChanged(i);
                }
            }

            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            }
        });
    }

    /**
     * Position 0, the top row and the only row after showBrand, is logged as "new"; later
     * positions are logged as "search". brandType comes from the brand's own type, and tagType
     * comes from the view's mode.
     */
    public final void reportStat(Brand brand, String str, String str2, String str3, int i, Brand.PoiType type) {
        if (brand != null) {
            String statAction = "new";
            if (i > 0) {
                statAction = "search";
            }
            try {
                SearchTagLogger.Event event = new SearchTagLogger.Event();
                event.source = str;
                event.action = statAction;
                event.tagName = brand.title;
                event.brandType = brand.type.raw;
                event.statId = str3;
                event.tagType = typeToString(type);
                event.position = i;
                event.keyword = str2;
                SearchTagLogger.log(event);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * For example, CUSTOM_GEOLOCATION and OFFICIAL_GEOLOCATION give "location", USER gives "user",
     * and BRAND or CUSTOM give "tag".
     */
    public final String typeToString(Brand.PoiType type) {
        String result = "tag";
        switch (type) {
            case CUSTOM_GEOLOCATION:
            case OFFICIAL_GEOLOCATION:
                result = "location";
                break;
            case USER:
                result = "user";
                break;
            default:
                break;
        }
        return result;
    }

    public final void notifyBrandSelected(Brand brand) throws Exception {
        if (this.scrollListener != null) {
            this.scrollListener.onBrandSelected(brand);
        }
    }

    public final boolean isGeolocationType() {
        return Brand.PoiType.OFFICIAL_GEOLOCATION == this.type;
    }

    public final boolean isUserType() {
        return Brand.PoiType.USER == this.type;
    }

    /**
     * A null type keeps the current mode, but the source is always replaced, even with null.
     */
    public void setSource(Brand.PoiType type, String str) {
        if (type != null) {
            this.type = type;
        }
        this.source = str;
    }

    /**
     * An empty word or the current word is ignored; a new word replaces the list with one
     * non-personal brand.
     */
    public void setSearchWord(String str) {
        if (!TextUtils.isEmpty(str) && (this.searchWord == null || !this.searchWord.equals(str))) {
            this.searchWord = str;
            showBrand(this.searchWord, false);
        }
    }

    /**
     * If the list holds a CUSTOM brand whose title equals the word, the first such match sets the
     * personal flag; otherwise the created brand is not personal.
     */
    public void updateSearchWord(List<Brand> list, String str) {
        if (!TextUtils.isEmpty(str) && (this.searchWord == null || !this.searchWord.equals(str))) {
            this.searchWord = str;
            for (Brand brand : list) {
                if (brand.type == Brand.PoiType.CUSTOM && brand.title.equals(str)) {
                    showBrand(this.searchWord, brand.personal);
                    return;
                }
            }
            showBrand(this.searchWord, false);
        }
    }

    /**
     * Replaces the whole adapter content with this one created brand.
     */
    public final void showBrand(String str, boolean z) {
        List<Brand> arrayList = new ArrayList<>();
        arrayList.add(0, createBrand(str, z));
        this.adapter.setItems(arrayList);
    }

    /**
     * A null or empty list is ignored and the current items stay.
     */
    public void setData(List<Brand> list) {
        if (list != null && list.size() > 0) {
            this.adapter.setItems(list);
        }
    }

    public void setOnScrollListener(BrandSelectListener brandSelectListener) {
        this.scrollListener = brandSelectListener;
    }

    public void setStatID(String str) {
        this.statId = str;
    }
}
