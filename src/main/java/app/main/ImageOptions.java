/*
 * Glide request options subclass whose builder methods all return ImageOptions instead of the base
 * type, so chained calls keep this type. Each override only calls the base method and casts its
 * result. The cast holds because the base hands back this object or, for clone and auto-cloning, a
 * copy that keeps the runtime class.
 */
package app.main;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    public ImageOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    public ImageOptions lock() {
        // lock freezes these options; after it, further changes work only through autoClone or on
        // a clone.
        return (ImageOptions) super.lock();
    }

    @Override
    @NonNull
    public ImageOptions clone() {
        // clone copies every option into a new ImageOptions that is not locked.
        return (ImageOptions) super.clone();
    }

    @Override
    @NonNull
    public ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @Override
    @NonNull
    public ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
    }

    @Override
    @NonNull
    public ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    @Override
    @NonNull
    public ImageOptions sizeMultiplier(float sizeMultiplier) {
        // sizeMultiplier takes a fraction of the target size between 0 and 1; for example, 0.5 on
        // a 200 by 100 view loads about 100 by 50.
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    public ImageOptions placeholder(int resourceId) {
        return (ImageOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    public ImageOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public ImageOptions dontAnimate() {
        return (ImageOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    public ImageOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    @NonNull
    public ImageOptions error(int fallbackId) {
        return (ImageOptions) super.error(fallbackId);
    }

    @Override
    @NonNull
    public ImageOptions onlyRetrieveFromCache(boolean retryOnLoadFailure) {
        // With true, the load fails rather than fetching when the image is not already cached.
        return (ImageOptions) super.onlyRetrieveFromCache(retryOnLoadFailure);
    }

    @Override
    @NonNull
    public ImageOptions override(int overrideWidth, int overrideHeight) {
        // override fixes the decoded size in pixels regardless of the view, for example 120 by 120
        // for a square logo.
        return (ImageOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @NonNull
    public ImageOptions signature(@NonNull Key key) {
        return (ImageOptions) super.signature(key);
    }

    @Override
    @NonNull
    public <Y> ImageOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageOptions) super.set(option, value);
    }

    @Override
    @NonNull
    public ImageOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    public ImageOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    public ImageOptions apply(@NonNull BaseRequestOptions<?> other) {
        // apply copies the options the other object has set onto this one; options it leaves unset
        // keep their current value here.
        return (ImageOptions) super.apply(other);
    }

    @Override
    @NonNull
    public ImageOptions autoClone() {
        // autoClone locks these options and makes each later change return a modified copy instead
        // of altering this instance.
        return (ImageOptions) super.autoClone();
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public ImageOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // The one-argument transform is the two-argument overload with true.
        return (ImageOptions) super.transform(transformation);
    }
}
