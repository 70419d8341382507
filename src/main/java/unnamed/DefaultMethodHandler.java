package unnamed;

import android.annotation.TargetApi;
import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * 处理默认方法
 */
public class DefaultMethodHandler {

  /**
   * @return "parameter #3" for a method and the third argument.
   */
  public String parameterName(Method method, int i) {
    // The index is zero-based and the label is one-based, so i = 2 gives "parameter #3".
    return "parameter #" + (i + 1);
  }

  /** Perform invokeDefault with android version specific code. */
  @Nullable
  public Object invokeDefault(Method method, Class<?> declaringClass, Object proxy, @Nullable Object[] args)
      throws Throwable {
    // isDefaultMethod returns false in this class, so this path is treated as unreachable and
    // fails loudly.
    throw new AssertionError();
  }

  /** The base implementation has no default method support. */
  public boolean isDefaultMethod(Method method) {
    return false;
  }

  /** Detects default methods; invoking them needs API 26 or higher. */
  @TargetApi(24)
  @IgnoreJRERequirement
  public static final class Api24DefaultHandler extends DefaultMethodHandler {
    @Override
    public Object invokeDefault(Method method, Class<?> declaringClass, Object proxy, @Nullable Object[] args)
        throws Throwable {
      // On API 24 and 25 default methods are detected through isDefault, but invoking them is
      // refused until API 26.
      if (Build.VERSION.SDK_INT < 26) {
        throw new UnsupportedOperationException(
                "Calling default methods on API 24 and 25 is not supported");
      }
      return DefaultMethodInvoker.invoke(method, declaringClass, proxy, args);
    }

    @Override
    public boolean isDefaultMethod(Method method) {
      return method.isDefault();
    }
  }

  /**
   * Uses reflected parameter names where present and invokes default methods without a version
   * check.
   */
  @IgnoreJRERequirement
  public static class ReflectionDefaultHandler extends DefaultMethodHandler {

    @Override
    public String parameterName(Method method, int i) {
      // Names are present only when the class was compiled with parameter metadata. Otherwise this
      // falls back to the numbered label.
      Parameter parameter = method.getParameters()[i];
      if (parameter.isNamePresent()) {
        return "parameter '" + parameter.getName() + "'";
      }
      return super.parameterName(method, i);
    }

    @Override
    public Object invokeDefault(Method method, Class<?> declaringClass, Object proxy, @Nullable Object[] args)
        throws Throwable {
      // There is no SDK check here, unlike Api24DefaultHandler.
      return DefaultMethodInvoker.invoke(method, declaringClass, proxy, args);
    }

    @Override
    public boolean isDefaultMethod(Method method) {
      return method.isDefault();
    }
  }
}
