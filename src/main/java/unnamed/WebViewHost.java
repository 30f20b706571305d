package unnamed;

public interface WebViewHost
{
    /** The page's title in the header bar; a host without its own way shows it as the activity title. */
    default void setPageTitle(String title)
    {
        if (this instanceof android.app.Activity) ((android.app.Activity) this).setTitle(title);
    }

    void setHeaderBar(boolean isVisibility, String headerIcon, String headerTitle, String
            messageType);

    void setHeaderBarButton(boolean isVisibility, String headerIcon, String messageType);

    void showTips(String text);

    void setShareButton(boolean isVisibility);

    void clearCache();

    void setLoadingView(boolean active, String text);

    void setFunctionConfig(String functionName, String functionValue);

    void registerNetWorkChangeReceiver();
}
