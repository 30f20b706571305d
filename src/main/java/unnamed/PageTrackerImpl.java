/*
 * Keeps the current page in this instance but passes the previous page through to
 * AppInfoHolder.provider, so that value is shared with other users of the provider, which must be
 * set first.
 */
package unnamed;

public final class PageTrackerImpl implements PageTracker {
    private String currentPage;

    @Override
    public final String getCurrentPage() {
        return currentPage;
    }

    @Override
    public final void setCurrentPage(String pageName) {
        currentPage = pageName;
    }

    @Override
    public final String getPreviousPage() {
        return AppInfoHolder.provider.getPreviousPage();
    }

    @Override
    public final void setPreviousPage(String pageName) {
        AppInfoHolder.provider.setPreviousPage(pageName);
    }
}
