/*
 * WebDataHolder variant that reads nothing from a Bundle and reports a null URL.
 */
package unnamed;

import android.os.Bundle;

public final class EmptyBundleHandler extends WebDataHolder {

    @Override
    public final void readFromBundle(Bundle bundle) {
        return;
    }

    @Override
    public final String getUrl() {
        return null;
    }

}
