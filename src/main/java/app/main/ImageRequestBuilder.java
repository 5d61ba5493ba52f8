/*
 * Glide request builder whose chainable methods return ImageRequestBuilder, so options, listeners
 * and the model can be chained without losing this type. ImageRequestManager.as creates it,
 * passing the resource class that becomes TranscodeType, and asBitmap, asDrawable, asGif and the
 * manager's load overloads all reach it through that path. Each override calls the base method and
 * casts the result. The cast holds because the base returns this builder or, for clone, a copy of
 * the same class.
 */
package app.main;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder(@NonNull Glide glide,
                               @NonNull RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass,
                               @NonNull Context context) {
        // The manager passed here owns the request's lifecycle, and transcodeClass decides what
        // the finished request delivers, for example Drawable.class when built through asDrawable.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // sizeMultiplier scales the target size by a fraction; for example, 0.25 on a 400 pixel
        // wide view decodes about 100 pixels wide.
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder) super.centerCrop();
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder) super.fitCenter();
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder) super.centerInside();
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (ImageRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> setPlaceholderId(int resourceId) {
        return (ImageRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> error(int resourceId) {
        return (ImageRequestBuilder) super.error(resourceId);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder) super.dontAnimate();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> clone() {
        // clone gives an independent builder with copied options and model, so one configured base
        // can start several requests.
        return (ImageRequestBuilder) super.clone();
    }

    @NonNull
    public ImageRequestBuilder<TranscodeType> setSizeOverride(int width) {
        return (ImageRequestBuilder) super.error(width);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean retryOnLoadFailure) {
        // With true, the request fails rather than going to the network when nothing is cached.
        return (ImageRequestBuilder) super.onlyRetrieveFromCache(retryOnLoadFailure);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // addListener keeps any listeners added before and appends this one; a null argument adds
        // nothing.
        return (ImageRequestBuilder) super.addListener(requestListener);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // override pins the decoded width and height in pixels instead of the view's measured
        // size.
        return (ImageRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        return (ImageRequestBuilder) super.signature(key);
    }

    @Override
    @NonNull
    public <Y> ImageRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Each load overload stores its argument as the model and returns this builder; for
        // example, a URL string is fetched over the network.
        return (ImageRequestBuilder) super.load(model);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (ImageRequestBuilder) super.load(string);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> apply(@Nullable BaseRequestOptions<?> options) {
        // apply merges the options the argument has set into this builder's options, leaving the
        // unset ones unchanged.
        return (ImageRequestBuilder) super.apply(options);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnailBuilder(@NonNull BaseRequestOptions<?> other) {
        return (ImageRequestBuilder) super.apply(other);
    }

    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Integer resourceId) {
        // An Integer model is read as an Android resource id rather than a URL.
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // transform applies the given bitmap transformation to the decoded image before it reaches
        // the target.
        return (ImageRequestBuilder) super.transform(transformation);
    }
}
