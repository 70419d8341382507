/*
 * Pairs a public WebData field with a subclass-defined URL and a restore from Bundle.
 */
package unnamed;

import android.os.Bundle;

import com.sina.weibo.sdk.web.WebData;

public abstract class WebDataHolder {
    public WebData webData;

    public abstract String getUrl();

    public abstract void readFromBundle(Bundle bundle);
}
