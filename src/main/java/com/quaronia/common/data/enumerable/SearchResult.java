/*
 * Names the kinds of search result rows through a nested enum; the interface declares no methods.
 */
package com.quaronia.common.data.enumerable;

public interface SearchResult {

    enum SearchResultType {
        ADD_CUSTOM_TAG,
        USER_TIPS,
        SEARCH_TAG,
        NO_RESULT,
        DIANPING_HEADER,
        USER_SEARCH,
        USER_ADD,
        NORMAL

    }
}
