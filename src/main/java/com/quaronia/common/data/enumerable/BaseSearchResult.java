/*
 * Default SearchResult whose getters return null, an empty string or zero, with the row type
 * starting as NORMAL; PoiSearchResult extends it and overrides the getters it fills.
 */
package com.quaronia.common.data.enumerable;

public class BaseSearchResult implements SearchResult{
    public SearchResultType searchResultType;

    public BaseSearchResult(){
        this.searchResultType = SearchResultType.NORMAL;
    }

    @Override
    public String getPic() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public Object getResult() {
        return null;
    }

    @Override
    public SearchResultType getSearchResultType() {
        return searchResultType;
    }

    @Override
    public long getId() {
        return 0;
    }

}
