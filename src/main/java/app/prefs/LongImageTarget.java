/*
 * A Glide target that shows a loaded bitmap either in a zoomable subsampling view or in a plain
 * ImageView, depending on its shape. It reports the start and end of loading to an optional
 * picture-library callback. onLoadStarted and onLoadFailed call setResource(null), which only
 * hides loading, and then put the placeholder or error drawable on the target view.
 */
package app.prefs;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.listener.OnImageCompleteCallback;

public class LongImageTarget extends ImageViewTarget<Bitmap> {

  public final OnImageCompleteCallback callback;
  public final SubsamplingScaleImageView longImageView;
  public final ImageView imageView;

  public LongImageTarget(ImageLoader loader, ImageView view, OnImageCompleteCallback callback, SubsamplingScaleImageView longImageView, ImageView imageView) {
    super(view);
    this.callback = callback;
    this.longImageView = longImageView;
    this.imageView = imageView;
  }

  @Override
  protected void setResource(Bitmap resource) {
    Bitmap bitmap = resource;
    if (callback != null) {
      // 通知预览页面：加载结束
      callback.onHideLoading();
    }
    if (bitmap != null) {
      int w = bitmap.getWidth();
      int h = bitmap.getHeight();
      // Example: 1000 x 3001 counts as long but 1000 x 3000 does not, because the height must be
      // more than three times the width.
      boolean isLongIamge = isLongImage(w, h);
      // Only one of the two views is visible at a time; the other is set to GONE.
      longImageView.setVisibility(isLongIamge ? View.VISIBLE : View.GONE);
      imageView.setVisibility(isLongIamge ? View.GONE : View.VISIBLE);
      if (isLongIamge) {
        longImageView.setQuickScaleEnabled(true);
        longImageView.setZoomEnabled(true);
        longImageView.setDoubleTapZoomDuration(100);
        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
        longImageView.setDoubleTapZoomDpi(2);
        longImageView.setImage(
            ImageSource.bitmap(bitmap),
            null, new ImageViewState(0.0F, new PointF(0.0F, 0.0F), SubsamplingScaleImageView.ORIENTATION_0));
      } else {
        imageView.setImageBitmap(bitmap);
      }
    }
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    setResource(null);
    view.setImageDrawable(placeholder);
    if (callback != null) {
      // 通知预览页面：开始加载
      callback.onShowLoading();
    }
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    setResource(null);
    view.setImageDrawable(errorDrawable);
    if (callback != null) {
      // 通知预览页面：加载结束
      callback.onHideLoading();
    }
  }

  private boolean isLongImage(int w, int h) {
    return h > w * 3;
  }
}
