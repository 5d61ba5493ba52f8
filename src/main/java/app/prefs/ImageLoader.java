/*
 * Loads a URL into an ImageView through Glide. It also hands out one lazily created shared
 * instance, created under a class lock with a second null check, for use as the picture selector's
 * image engine.
 */
package app.prefs;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载类
 */

public class ImageLoader implements com.luck.picture.lib.engine.ImageEngine {

  public void loadImage(Context context, String url, ImageView imageView) {
    com.bumptech.glide.Glide.with(context).load(url).into(imageView);
  }

  // 单例
  public static ImageLoader instance;

  public static ImageLoader getInstance() {
    if (instance == null) {
      synchronized (ImageLoader.class) {
        if (instance == null) {
          instance = new ImageLoader();
        }
      }
    }
    return instance;
  }
}
