package app.main;

import android.content.Context;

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

import java.util.ArrayList;

/**
 * Request builder that keeps the subclass type through chained calls by casting each inherited
 * result back to ImageRequestBuilder.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    @SuppressWarnings("unchecked")
    public ImageRequestBuilder(@NonNull Glide glide,
                               @NonNull RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass,
                               @NonNull Context context) {
        // Glide, the owning manager, the result class and the context are all passed through
        // unchanged.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @NonNull
    public BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (ImageRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    public BaseRequestOptions b(boolean b) {
        return (ImageRequestBuilder) super.b(b);
    }

    @Override
    @NonNull
    public BaseRequestOptions d() {
        return (ImageRequestBuilder) super.d();
    }

    @Override
    @NonNull
    public BaseRequestOptions e() {
        return (ImageRequestBuilder) super.e();
    }

    @Override
    @NonNull
    public BaseRequestOptions f() {
        return (ImageRequestBuilder) super.f();
    }

    @Override
    @NonNull
    public BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    @NonNull
    public BaseRequestOptions b(int resourceId) {
        return (ImageRequestBuilder) super.b(resourceId);
    }

    @Override
    @NonNull
    public BaseRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestBuilder) super.priority(priority);
    }

    /**
     * Named alias that calls the same inherited method as b(int), but is typed to return the
     * builder directly.
     */
    @NonNull
    public ImageRequestBuilder<TranscodeType> setPlaceholderId(int resourceId) {
        // Passes the resource id through unchanged.
        return (ImageRequestBuilder) super.b(resourceId);
    }

    @Override
    @NonNull
    public BaseRequestOptions a(int resourceId) {
        return (ImageRequestBuilder) super.a(resourceId);
    }

    @Override
    @NonNull
    public BaseRequestOptions b() {
        return (ImageRequestBuilder) super.b();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    public ImageRequestBuilder<TranscodeType> clone() {
        // The clone keeps the subclass type, so chained configuration can continue on the copy.
        return (ImageRequestBuilder) super.clone();
    }

    /**
     * Named alias that calls the same inherited method as a(int) with a single value.
     */
    @NonNull
    public ImageRequestBuilder<TranscodeType> setSizeOverride(int width) {
        return (ImageRequestBuilder) super.a(width);
    }

    @Override
    @NonNull
    public BaseRequestOptions a(boolean retryOnLoadFailure) {
        return (ImageRequestBuilder) super.a(retryOnLoadFailure);
    }

    @NonNull
    @Override
    public RequestBuilder a(@Nullable RequestListener requestListener) {
        if (requestListener != null) {
            // The list is created lazily on the first non-null listener, so it stays null while
            // none has been added.
            if (this.G == null)
                this.G = new ArrayList<>();
            this.G.add(requestListener);
        }
        return this;
    }

    @Override
    @NonNull
    public BaseRequestOptions override(int overrideWidth, int overrideHeight) {
        return (ImageRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @NonNull
    public BaseRequestOptions signature(@NonNull Key key) {
        return (ImageRequestBuilder) super.signature(key);
    }

    @Override
    @NonNull
    public <Y> BaseRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (ImageRequestBuilder) super.set(option, value);
    }

    @Override
    @NonNull
    public BaseRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (ImageRequestBuilder) super.decode(resourceClass);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @NonNull
    public BaseRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder) super.downsample(strategy);
    }

    @NonNull
    @Override
    public RequestBuilder load(@Nullable Object model) {
        // Sets the model fields directly instead of going through the superclass, so both load
        // overloads behave the same for any model, including null.
        this.F = model;
        // Sets the flag that records that a model has been assigned; a later load call overwrites
        // the model and sets it again.
        this.J = true;
        return this;
    }

    @NonNull
    @Override
    public RequestBuilder load(@Nullable String string) {
        this.F = string;
        this.J = true;
        return this;
    }

    @Override
    @NonNull
    public RequestBuilder a_5(@Nullable BaseRequestOptions<?> options) {
        return (ImageRequestBuilder) super.a_5(options);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @Override
    @NonNull
    public BaseRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Routes apply through the same inherited merge method as a_5 rather than calling
        // super.apply.
        return (ImageRequestBuilder) super.a_5(other);
    }

    @SuppressWarnings({"CheckResult", "unchecked"})
    @NonNull
    public ImageRequestBuilder<TranscodeType> thumbnailBuilder(@NonNull BaseRequestOptions<?> other) {
        return (ImageRequestBuilder) super.a_5(other);
    }

    @Override
    @NonNull
    public RequestBuilder load(@Nullable Integer resourceId) {
        return (ImageRequestBuilder) super.load(resourceId);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public BaseRequestOptions a(@NonNull Transformation transformation) {
        return (ImageRequestBuilder) a(transformation, true);
    }
}
