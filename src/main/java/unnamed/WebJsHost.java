package unnamed;

/**
 * The web page screen as the page's script calls sees it: the header bar, its buttons, the loading
 * view, tips and the cache.
 */
public interface WebJsHost {
    boolean isWebPage();

    void clearCache();

    void setLoadingView(boolean show, String icon);

    void setHeaderBar(boolean show, String title, String align, String type);

    void setFunctionConfig(String key, String value);

    void setHeaderBarButton(boolean show, String posi, String icon, String text);

    void setShareButton(boolean show);

    void showTips(String tips);

    void registerNetWorkChangeReceiver();
}
