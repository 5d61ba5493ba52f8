/*
 * A modal dialog with a title, content text, cancel and confirm texts, a close icon and a circular
 * avatar image. onCreate binds the views, hides the avatar and progress bar, and wires the cancel
 * and confirm texts to a Listener. The dialog ignores the back key and outside touches, so closing
 * it is left to code that handles those callbacks. loadImage fills the avatar through Glide with a
 * bordered circular transformation and falls back to a bundled default photo.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnetra.cheku.App;
import com.dalnetra.cheku.R;

import app.prefs.ScreenUtil;
import app.support.transform.CircleBitmapTransformation;

import app.util.CommonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageDialog extends Dialog {
    public TextView cancelView;
    public TextView confirmView;
    public ImageView closeButton;
    public TextView contentView;
    public ImageView fullImageView;
    public ImageView imageView;
    /**
     * This may be null, and every click handler here checks it before calling.
     */
    public Listener listener;
    public ProgressBar progressBar;
    public TextView titleView;

    public interface Listener {
        void onCancel(ImageDialog imageDialog);

        /**
         * The flag is false from the confirm text view and true from CloseClickListener, so one
         * listener can tell the two sources apart.
         */
        void onConfirm(ImageDialog imageDialog, boolean closed);
    }

    public ImageDialog(Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_image);
        this.contentView = (TextView) findViewById(R.id.txt_content);
        this.closeButton = (ImageView) findViewById(R.id.iv_close);
        this.titleView = (TextView) findViewById(R.id.txt_title);
        this.confirmView = (TextView) findViewById(R.id.txtsubmit);
        this.cancelView = (TextView) findViewById(R.id.txt_cancel);
        this.fullImageView = (ImageView) findViewById(R.id.imageAll);
        this.imageView = (ImageView) findViewById(R.id.iv_icon);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The avatar and the progress bar both start hidden.
        this.imageView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageDialog.this.listener != null) {
                    ImageDialog.this.listener.onCancel(ImageDialog.this);
                }
            }
        });
        this.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ImageDialog.this.listener != null) {
                    ImageDialog.this.listener.onConfirm(ImageDialog.this, false);
                }
            }
        });
        // Back presses and touches outside are both ignored, so the dialog stays up until code
        // dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * This works only after onCreate has bound imageView, because both branches skip loading while
     * it is null. An empty or null url loads the default photo with the same circular border,
     * coloured colorResult and 2 dp wide.
     */
    public void loadImage(String url) {
        if (TextUtils.isEmpty(url) || this.imageView == null) {
            ImageView imageView = this.imageView;
            if (imageView != null) {
                int color = getContext().getResources().getColor(R.color.colorResult);
                CircleBitmapTransformation circleBitmapTransformation = new CircleBitmapTransformation(App.context, color, ScreenUtil.dp2px(2.0f));
                CommonUtils.getImageLoader(App.context).load(Integer.valueOf(R.drawable.icon_default_photo)).apply(RequestOptions.bitmapTransform(circleBitmapTransformation)).into(imageView);
            }
        } else {
            ImageView imageView = this.imageView;
            if (imageView != null) {
                int color = getContext().getResources().getColor(R.color.colorResult);
                CircleBitmapTransformation circleBitmapTransformation = new CircleBitmapTransformation(App.context, color, ScreenUtil.dp2px(2.0f));
                // For a real url, the default photo is shown while the image loads and also if the
                // load fails.
                RequestBuilder<Drawable> requestBuilder = CommonUtils.getImageLoader(App.context).asDrawable().load(url).apply(RequestOptions.bitmapTransform(circleBitmapTransformation)).placeholder(R.drawable.icon_default_photo).error(R.drawable.icon_default_photo);
                int borderWidth = ScreenUtil.dp2px(2.0f);
                RequestBuilder<Drawable> thumbnail = Glide.with(imageView.getContext()).load(Integer.valueOf(R.drawable.icon_default_photo));
                RequestOptions thumbnailOptions = new RequestOptions().dontAnimate();
                // While the image loads, the default photo is shown with the same circular border
                requestBuilder = requestBuilder.thumbnail(thumbnail.apply(thumbnailOptions.transform(new CircleBitmapTransformation(App.context, color, borderWidth))));
                requestBuilder.into(imageView);
            }
        }
    }
}
