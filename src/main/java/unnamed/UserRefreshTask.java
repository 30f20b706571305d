/*
 * Runnable that logs the current user's id, then clears the session store and the current user in
 * UserManager, in that order.
 */
package unnamed;

final class UserRefreshTask implements Runnable {
    private final UserManager userManager;

    UserRefreshTask(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public final void run() {
        UserManager userManager = this.userManager;
        // Any exception, including one from the log line, skips the remaining steps and is only
        // reported.
        try {
            Logger.debug("UserManager", "currentUser id is: " + userManager.getCurrentUser().userId);
            SessionStore.getInstance().clear();
            userManager.clearCurrentUser();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
