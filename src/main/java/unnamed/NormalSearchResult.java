/*
 * The basic SearchResult, with its result type field starting as NORMAL.
 */
package unnamed;

import com.quaronia.common.data.enumerable.SearchResult;

/**
 * 最基本的SearchResult类型
 *
 */

public class NormalSearchResult implements SearchResult {

    public SearchResult.SearchResultType resultType = SearchResult.SearchResultType.NORMAL;

}
