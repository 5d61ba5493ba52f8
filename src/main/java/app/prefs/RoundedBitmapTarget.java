/*
 * A Glide target that wraps each loaded bitmap in a rounded-corner drawable. It sets the drawable
 * on the ImageView passed in separately, which need not be the view Glide loads into.
 */
package app.prefs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class RoundedBitmapTarget extends BitmapImageViewTarget {

  public final Context context;
  public final ImageView imageView;

  public RoundedBitmapTarget(ImageLoader loader, ImageView view, Context context, ImageView imageView) {
    super(view);
    this.context = context;
    this.imageView = imageView;
  }

  @Override
  protected void setResource(Bitmap resource) {
    Resources resources = context.getResources();
    RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(resources, resource);
    // The radius is 8 pixels, not dp, so the corners look smaller on denser screens.
    rounded.setCornerRadius(8.0F);
    imageView.setImageDrawable(rounded);
  }
}
