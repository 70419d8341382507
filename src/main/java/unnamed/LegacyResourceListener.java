/*
 * Deprecated abstract Glide RequestListener base. It adds an empty onResourceRemoved hook and an
 * abstract handleResource callback with source and load flags.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;

@Deprecated
public abstract class LegacyResourceListener<ResourceT> implements RequestListener<ResourceT> {
  public void onResourceRemoved(Object resourceBeingRemoved) {
  }

  public abstract boolean handleResource(
      ResourceT resource, Object model, ImageTarget<ResourceT> target, DataSource dataSource,
      boolean isFirstResource, boolean isSynchronous);
}
