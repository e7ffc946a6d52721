/*
 * Loads remote URLs or drawable resources into ImageViews with Glide. The overloads combine a
 * shared set of steps: load, an optional listener, size override or transform, a placeholder
 * picked from DEFAULT_BG by index, disk caching and a cross-fade. The int constants are indices
 * into DEFAULT_BG, and getDefaultBg maps any index to a drawable, so an out-of-range index still
 * yields a placeholder. The shorter overloads delegate to longer ones with a null listener.
 */
package com.galnoza.roulian.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.galnoza.roulian.R;
import com.galnoza.roulian.widget.CircleBitmapTarget;
import com.galnoza.roulian.widget.GlideApp;

public class GlideRequestOptionHelper {

    /**
     * Indexed by the constants below; GRAY_BG and DEFAULT_IMG select the same drawable.
     */
    public static int[] DEFAULT_BG = new int[]{
            R.drawable.icon_default_img,
            R.drawable.icon_default_avatar,
            R.drawable.icon_default_img,
            R.drawable.icon_default_banner,
            R.drawable.icon_default_goods_detail,
            R.drawable.empty_black
    };

    /**
     * These are indices into DEFAULT_BG, not drawable ids, and are passed as the bg or defaultImg
     * argument.
     */
    public static final int GRAY_BG = 0;
    public static final int DEFAULT_LOGO = 1;
    public static final int DEFAULT_IMG = 2;
    public static final int DEFAULT_IMG_BANNER = 3;
    public static final int DEFAULT_IMG_GD = 4;
    public static final int DEFAULT_IMG_LOADING = 5;



    /**
     * Builds a fresh RequestOptions holding only the placeholder, so each call site gets its own
     * options object.
     */
    public static RequestOptions getDefaultOption(int bg) {
        return new RequestOptions().placeholder(getDefaultBg(bg));
    }

    /**
     * Sets only the placeholder, the same as getDefaultOption; no transform is added here.
     */
    public static RequestOptions getCircleOption(int bg) {
        return new RequestOptions().placeholder(getDefaultBg(bg));

    }

    public static void bindUrl(ImageView imageView, String url, Context context, int defaultImg) {
        // The null literal cannot be an int, so this resolves to the RequestListener overload,
        // which loads with no listener and no cross-fade.
        bindUrl(imageView, url, context, defaultImg, null);
    }

    public static void bindUrl(ImageView imageView, String url, Context context, int defaultImg, int width, int height) {
        // Likewise resolves to the listener-plus-size overload with a null listener, which adds
        // the size override and a cross-fade.
        bindUrl(imageView, url, context, defaultImg, null, width, height);
    }



    /**
     * error is a drawable resource id shown when the load fails, while defaultImg is a DEFAULT_BG
     * index; the two ints are different kinds of value.
     */
    public static void bindUrl(ImageView imageView, String url, Context context, int defaultImg, int error) {
        GlideApp.with(context).load(url)
                .error(error)
                .apply(getDefaultOption(defaultImg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Like the error overload, but each decoded bitmap passes through transformation before it is
     * shown.
     */
    public static void bindUrl(ImageView imageView, String url, Context context, int defaultImg, int error,
                               Transformation<Bitmap> transformation) {
        GlideApp.with(context).load(url)
                .error(error)
                .apply(getDefaultOption(defaultImg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(transformation)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        ;
    }

    /**
     * Unlike the bindUrl overload that takes a transformation, this one sets no cross-fade and no
     * error drawable.
     */
    public static void bindUrlTrans(ImageView imageView, String url, Context context, int defaultImg,
                                    Transformation<Bitmap> transformation ) {
        GlideApp.with(context).load(url)
                .apply(getDefaultOption(defaultImg))
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void bindUrl(ImageView imageView, String url, Context context, int defaultImg,
                               RequestListener<Drawable> requestListener) {
        // When the listener is null, as the four-argument bindUrl passes, no callback is
        // registered; no transition is set either.
        GlideApp.with(context).load(url)
                .listener(requestListener)
                .apply(getDefaultOption(defaultImg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        ;

    }

    public static void bindUrl(ImageView imageView, String url, Context context, int defaultImg,
                               RequestListener<Drawable> requestListener, Transformation<Bitmap> transformation) {
        // The 300 is the fade duration in milliseconds; with cross-fade enabled the placeholder
        // fades out while the image fades in, rather than the image simply drawing over it.
        DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true)
                .build();
        GlideApp.with(context).load(url)
                .listener(requestListener)
                .apply(getDefaultOption(defaultImg))
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.with(crossFade))
                .into(imageView);
    }

    public static void bindUrlCircle(ImageView imageView, String url, Context context, int defaultImg,
                                     RequestListener<Bitmap> requestListener, Transformation<Bitmap> transformation) {
        DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true)
                .build();
        // asBitmap makes the request decode to a Bitmap, which is why the listener is typed on
        // Bitmap and the target is a CircleBitmapTarget wrapping the view.
        GlideApp.with(context).asBitmap().load(url)
                .listener(requestListener)
                .apply(getDefaultOption(defaultImg))
                .transform(transformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CircleBitmapTarget(imageView));
    }

    public static void bindUrl(ImageView imageView, String url, Context context, int defaultImg,
                               RequestListener<Drawable> requestListener, int width, int height) {
        // override requests the image at width by height pixels instead of the view's measured
        // size; for example, 200 and 200 load a 200x200 image whatever the view's size.
        GlideApp.with(context).load(url)
                .override(width, height)
                .listener(requestListener)
                .apply(getDefaultOption(defaultImg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        ;

    }

    /**
     * centerCrop scales the image to fill the view and trims whatever falls outside it.
     */
    public static void bindCircleImage(ImageView imageView, String url, Context context, int defaultImg) {
        GlideApp.with(context).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(getCircleOption(defaultImg))
                .centerCrop()
                .into(imageView);
    }


    /**
     * The url argument is a drawable resource id loaded through Glide with a 300 ms cross-fade,
     * and the placeholder is fixed at GRAY_BG.
     */
    public static void bindSource(ImageView imageView, int url, Context context, int defaultImg) {
        DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true)
                .build();
        GlideApp.with(context).load(url)
                .apply(getDefaultOption(GRAY_BG))
                .transition(DrawableTransitionOptions.with(crossFade))
                .into(imageView)
        ;

    }

    public static int getDefaultBg(int bg) {
        // Index 0 also takes the fallback branch, which gives the same DEFAULT_BG[0];
        // getDefaultBg(3) returns DEFAULT_BG[3], while -1 or 6 fall back to DEFAULT_BG[0].
        if (bg > 0 && bg < DEFAULT_BG.length) {
            return DEFAULT_BG[bg];
        }
        return DEFAULT_BG[0];
    }


}
