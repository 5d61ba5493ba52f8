package app.main;

import android.content.Context;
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

/**
 * Request manager that hands out ImageRequestBuilder instances, so requests started from it get
 * the subclass overrides.
 */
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
    public <ResourceType> RequestBuilder as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed builder created by this manager is an ImageRequestBuilder, which keeps the
        // casts in the methods below valid.
        return new ImageRequestBuilder<>(a_4, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder d() {
        return (ImageRequestBuilder) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder e() {
        return (ImageRequestBuilder) super.e();
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder f() {
        // Builds a GifDrawable request through as() and then merges the options held in
        // RequestManager.m.
        return (ImageRequestBuilder) as(GifDrawable.class).a_5(RequestManager.m);
    }

    @Override
    public void a(@NonNull RequestOptions options) {
        // Options that are not already ImageOptions are copied into a new ImageOptions first, so
        // the stored options always have the subclass type.
        if (options instanceof ImageOptions)
            super.a(options);
        else
            super.a(new ImageOptions().apply(options));
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable String string) {
        // Both load overloads go through e() and return its builder with the model set.
        return (ImageRequestBuilder) e().load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public RequestBuilder load(@Nullable Integer resourceId) {
        return (ImageRequestBuilder) e().load(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadDrawableId(@Nullable Integer resourceId) {
        return (ImageRequestBuilder) e().load(resourceId);
    }
}
