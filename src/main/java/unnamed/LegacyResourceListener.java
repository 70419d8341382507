package unnamed;

/**
 * Gives onResourceRemoved an empty body, so subclasses only implement handleResource.
 */
@Deprecated
public abstract class LegacyResourceListener<ResourceT> implements ResourceListener<ResourceT> {
  public void onResourceRemoved(Object resourceBeingRemoved) {
  }

  public abstract boolean handleResource(
      ResourceT resource, Object model, ImageTarget<ResourceT> target, DataSource dataSource,
      boolean isFirstResource, boolean isSynchronous);
}
