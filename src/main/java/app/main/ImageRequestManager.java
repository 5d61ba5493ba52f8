/*
 * Glide request manager that builds every request through ImageRequestBuilder and keeps its
 * default options as ImageOptions. as is the single factory. asBitmap, asDrawable and asGif go
 * through the base versions, which call as, so their results can be cast, and the load methods
 * start from asDrawable.
 */
package app.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(@NonNull Glide glide,
                               @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode,
                               @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are the base class's fields; the builder is tied to this manager so
        // its requests follow this manager's lifecycle.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<Bitmap> asBitmap() {
        // The base asBitmap calls the overridden as with Bitmap.class, so the object it returns is
        // an ImageRequestBuilder and the cast holds.
        return (ImageRequestBuilder) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<GifDrawable> asGif() {
        // Builds a GifDrawable request through as() with the GIF decode options.
        return (ImageRequestBuilder) super.asGif();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Options that are not already ImageOptions are copied into a new ImageOptions, so the
        // stored defaults always have this type, whatever the caller passed.
        if (options instanceof ImageOptions)
            super.setRequestOptions(options);
        else
            super.setRequestOptions(new ImageOptions().apply(options));
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable String string) {
        // Both load overloads go through asDrawable() and return its builder with the model set.
        return (ImageRequestBuilder) asDrawable().load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable Integer resourceId) {
        return (ImageRequestBuilder) asDrawable().load(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadDrawableId(@Nullable Integer resourceId) {
        // loadDrawableId matches the Integer load but is declared to return ImageRequestBuilder,
        // so callers get the subclass type without casting.
        return (ImageRequestBuilder) asDrawable().load(resourceId);
    }
}
