/*
 * Base activity that records the current and previous page for analytics by delegating to a
 * PageTracker it creates in onCreate. On create and on resume, the class's simple name with
 * underscores removed becomes the current page. On pause, the same name becomes the previous page.
 * A flag lets only the first previous-page write after each current-page change take effect,
 * unless the two-argument overload is given false. Page names are turned into ids through
 * PageNames.PAGE_NAMES, and the result falls back to "" when a name is not mapped or the lookup
 * throws.
 */
package com.quaronia.common.analytics.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import unnamed.AppInfoHolder;
import unnamed.AppLogger;
import unnamed.ErrorReporter;
import unnamed.PageNames;
import unnamed.PageTracker;
import unnamed.PageTrackerImpl;

public abstract class AbsActivity extends AppCompatActivity implements PageTracker {
    private PageTracker pageMsg;
    /**
     * Set once a previous page has been saved and cleared by setCurrentPage(String), so a second
     * pause with no resume in between does not overwrite the stored previous page.
     */
    private boolean previousPageReported = false;

    /**
     * Reads the previous page from AppInfoHolder.provider, not from this activity's tracker, and
     * returns "" if the name is unmapped or any exception is reported.
     */
    public static final String getPreviousPageId() {
        String prePageId = "";

        try {
            String name = AppInfoHolder.provider.getPreviousPage();
            prePageId = lookupPageId(name);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return prePageId;
    }

    /**
     * Returns "" when the name is not a key of PAGE_NAMES.
     */
    private static final String lookupPageId(String name) throws Exception {
        String pageId = "";

        if (PageNames.PAGE_NAMES.containsKey(name)) {
            pageId = PageNames.PAGE_NAMES.get(name);
        }

        return pageId;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracker must exist before updateCurrentPage below writes through it.
        pageMsg = new PageTrackerImpl();
        super.onCreate(savedInstanceState);
        updateCurrentPage();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // For example, a class named Home_Activity is recorded as "HomeActivity". Nothing is
        // stored if a previous page was already saved since the last current-page change.
        setPreviousPage(this.getClass().getSimpleName().replace("_", ""));
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateCurrentPage();
    }

    private void updateCurrentPage() {
        setCurrentPage(this.getClass().getSimpleName().replace("_", ""));

    }

    public abstract void onResumeFromBackground();

    public abstract void onPauseToBackground();

    public final PageTracker getIPageMsg() {
        return pageMsg;
    }

    @Override
    public final String getCurrentPage() {
        return pageMsg.getCurrentPage();
    }

    @Override
    public void setCurrentPage(String value) {
        // Clearing the flag lets the next pause record this page as the previous one.
        previousPageReported = false;
        saveCurrentPage(value);
    }

    private void saveCurrentPage(String value) {
        try {
            pageMsg.setCurrentPage(value);
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }
    }

    private void savePreviousPage(String value) {
        try {
            pageMsg.setPreviousPage(value);
        } catch (Exception e) {
            ErrorReporter.report(e);
            AppLogger.logException(e);
        }
    }

    @Override
    public final String getPreviousPage() {
        return pageMsg.getPreviousPage();
    }

    @Override
    public void setPreviousPage(String value) {
        if (!previousPageReported) {
            previousPageReported = true;
            savePreviousPage(value);
        }
    }

    public void setPreviousPage(String value, boolean overrideCheck) {
        // Passing false skips the once-only check and always saves. Passing true goes through the
        // checked path.
        if (!overrideCheck) {
            previousPageReported = true;
            savePreviousPage(value);
        } else {
            setPreviousPage(value);
        }
    }

    public void setCurrentPage(String value, boolean overrideCheck) {
        // Passing false saves without clearing the flag, so a later checked setPreviousPage may
        // still be ignored.
        if (!overrideCheck) {

            saveCurrentPage(value);
        } else {
            setCurrentPage(value);
        }
    }

    /**
     * Falls back to "" if reading the current page or the lookup throws.
     */
    public final String getCurrentPageId() {
        String id = "";
        try {
            String currentPage = getCurrentPage();
            id = lookupPageId(currentPage);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return id;
    }
}
