package app.prefs;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载类
 */

public class ImageLoader implements f.g.a.a.c1.a {

  /**
   * Loads url into imageView using the context's lifecycle for the request.
   */
  public void a(Context context, String url, ImageView imageView) {
    f.c.a.c_2.c(context).a(url).a(imageView);
  }

  // 单例
  public static ImageLoader instance;

  /**
   * Double-checked lazy creation; the field is not volatile, unlike LoginHelper's.
   */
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
