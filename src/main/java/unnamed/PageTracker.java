package unnamed;

/**
 * Tracks the current and previous page
 */
public interface PageTracker {

    /**
     * get current page name
     */
    String getCurrentPage();

    /**
     * set current page name
     */
    void setCurrentPage(String pageName);

    /**
     * get previous page name
     */
    String getPreviousPage();

    /**
     * set previous page name
     */
    void setPreviousPage(String pageName);
}
