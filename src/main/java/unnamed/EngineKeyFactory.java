/*
 * Builds an EngineKey from the model, signature, size, transformations, resource and transcode
 * classes and file options, passing each argument through unchanged.
 */
package unnamed;

import java.util.Map;

public class EngineKeyFactory {
  public EngineKey buildKey(
      Object model,
      Key signature,
      int width,
      int height,
      Map<Class<?>, Transformation<?>> transformations,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      FileOptions fileOptions) {
    return new EngineKey(
        model,
        signature,
        width,
        height,
        transformations,
        resourceClass,
        transcodeClass,
        fileOptions);
  }
}
