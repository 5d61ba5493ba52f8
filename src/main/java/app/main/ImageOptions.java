package app.main;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Overrides the inherited option methods so that each returns the same instance cast to
 * ImageOptions, letting chained calls keep the subclass type.
 */
public final class ImageOptions extends RequestOptions implements Cloneable {
    @Override
    @NonNull
    public BaseRequestOptions b(boolean b) {
        // The cast holds only while the superclass returns this instance or a clone of it; a
        // different type would throw ClassCastException here.
        return (ImageOptions) super.b(b);
    }

    @Override
    @NonNull
    public BaseRequestOptions c() {
        // Sets the flag directly and returns this without calling the superclass, so any other
        // work the inherited method does is skipped.
        this.t = true;
        return this;
    }

    @Override
    @NonNull
    public BaseRequestOptions clone() {
        // The clone must also be an ImageOptions, or this cast fails at runtime.
        return (ImageOptions) super.clone();
    }

    @Override
    @NonNull
    public BaseRequestOptions d() {
        return (ImageOptions) super.d();
    }

    @Override
    @NonNull
    public BaseRequestOptions e() {
        return (ImageOptions) super.e();
    }

    @Override
    @NonNull
    public BaseRequestOptions f() {
        return (ImageOptions) super.f();
    }

    @Override
    @NonNull
    public BaseRequestOptions sizeMultiplier(float f) {
        return (ImageOptions) super.sizeMultiplier(f);
    }

    @Override
    @NonNull
    public BaseRequestOptions b(int i) {
        return (ImageOptions) super.b(i);
    }

    @Override
    @NonNull
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public BaseRequestOptions b() {
        return (ImageOptions) super.b();
    }

    @Override
    @NonNull
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @Override
    @NonNull
    public BaseRequestOptions a(int fallbackId) {
        return (ImageOptions) super.a(fallbackId);
    }

    @Override
    @NonNull
    public BaseRequestOptions a(boolean retryOnLoadFailure) {
        return (ImageOptions) super.a(retryOnLoadFailure);
    }

    @Override
    @NonNull
    public BaseRequestOptions override(int overrideWidth, int overrideHeight) {
        return (ImageOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @NonNull
    public BaseRequestOptions signature(@NonNull Key key) {
        return (ImageOptions) super.signature(key);
    }

    @Override
    @NonNull
    public <Y> BaseRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageOptions) super.set(option, value);
    }

    @Override
    @NonNull
    public BaseRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @Override
    @NonNull
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageOptions) super.downsample(strategy);
    }

    @Override
    @NonNull
    public ImageOptions apply(@NonNull BaseRequestOptions<?> other) {
        return (ImageOptions) super.apply(other);
    }

    @Override
    @NonNull
    public BaseRequestOptions a() {
        return (ImageOptions) super.a();
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public BaseRequestOptions a(@NonNull Transformation transformation) {
        // Delegates to the two-argument overload with true instead of calling super with one
        // argument.
        return (ImageOptions) a(transformation, true);
    }
}
