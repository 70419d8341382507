/*
 * Pairs an integer search type with a keyword string as a plain event object.
 */
package com.quaronia.common.events;

public class SearchEvent {
    public SearchEvent(int searchType, String keyword) {
        this.searchType = searchType;
        this.keyword = keyword;
    }

    public int searchType;
    public String keyword;
}
