package unnamed;

public interface WebViewHost
{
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
