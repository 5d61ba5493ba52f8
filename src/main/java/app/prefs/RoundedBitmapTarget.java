package app.prefs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows loaded bitmaps in imageView with corners rounded to a radius of 8 pixels.
 */
public class RoundedBitmapTarget extends f.c.a.r.i.b {

  public final Context context;
  public final ImageView imageView;

  public RoundedBitmapTarget(ImageLoader loader, ImageView view, Context context, ImageView imageView) {
    super(view);
    this.context = context;
    this.imageView = imageView;
  }

  @Override
  public void a(Object resource) {
    Bitmap bitmap = (Bitmap) resource;
    Resources resources = context.getResources();
    // The drawable is built from the context's resources so the bitmap is scaled for the screen
    // density.
    d.j.c.k.b rounded = new d.j.c.k.a(resources, bitmap);
    rounded.a(8.0F);
    imageView.setImageDrawable(rounded);
  }

  @Override
  public void a(Bitmap resource) {
    Resources resources = context.getResources();
    d.j.c.k.b rounded = new d.j.c.k.a(resources, resource);
    rounded.a(8.0F);
    imageView.setImageDrawable(rounded);
  }
}
