/*
 * Contract for one row in a search list: display picture and text, the wrapped payload, a row type
 * that selects how the row is treated, and a numeric id.
 */
package com.quaronia.common.data.enumerable;

public interface SearchResult {
    enum SearchResultType {
        ADD_CUSTOM_TAG,//添加自定义标签
        USER_TIPS,//个人小贴士
        SEARCH_TAG, //搜索标签
        NO_RESULT,
        DIANPING_HEADER,
        USER_SEARCH,//搜索用户
        USER_ADD,//添加用户
        NORMAL,
    }

    String getPic();
    String getTitle();
    String getSubtitle();
    Object getResult();
    SearchResultType getSearchResultType();
    long getId();

}
