/*
 * Callbacks a view implements to show loading, errors and events, and to hide loading.
 */
package unnamed;

import com.crashlytics.android.answers.SessionEvent;

interface LoadingView extends BaseView {

    void showLoading();

    void showError(ErrorType type, String message);

    void showEvent(SessionEvent.a event);

    void hideLoading();
}
