/*
 * Wraps a drawable as a Glide resource; the constructor rejects null through Preconditions. get
 * hands out a copy made from the drawable's constant state when there is one, and otherwise the
 * wrapped instance. initialize prepares the bitmap behind bitmap and GIF drawables for drawing,
 * and subclasses supply the rest of Resource.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
    this.drawable = Preconditions.checkNotNull(drawable);
  }

  @Override
  @NonNull
  public final T get() {
    Drawable.ConstantState constantState = this.drawable.getConstantState();
    // Each call may return a new Drawable sharing the constant state, so callers can change
    // per-instance state such as bounds without touching the stored one; with no constant state,
    // every caller shares one instance.
    return constantState == null ? this.drawable : (T) constantState.newDrawable();
  }

  @Override
  public void initialize() {
    // For a GIF only the first frame is prepared; other drawable types are left as they are.
    if (this.drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) this.drawable).getBitmap().prepareToDraw();
    } else if (this.drawable instanceof GifDrawable) {
      ((GifDrawable) this.drawable).getFirstFrame().prepareToDraw();
    }

  }
}
