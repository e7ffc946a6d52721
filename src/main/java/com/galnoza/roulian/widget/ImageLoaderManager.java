/*
 * Static helpers that load a URL into an ImageView, centre-cropped and with all four corners
 * rounded, caching both the source and the transformed images on disk. Both return silently when
 * the ImageView is null.
 */
package com.galnoza.roulian.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoaderManager {
    /**
     * 加载方形圆角
     */
    public static void loadSquareRoundImage2(String url, final ImageView imageView, int roundingRadius, Context context) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH)
                .dontAnimate();


        // A margin of 0 rounds right at the bitmap edge, after CenterCrop has sized the bitmap to
        // the view.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(roundingRadius, 0, RoundedCornersTransformation.CornerType.ALL);
        options = options.transform(new MultiTransformation<Bitmap>(new CenterCrop(), roundedCornersTransformation, roundedCornersTransformation));
        // DiskCacheStrategy.ALL keeps both the downloaded data and the cropped, rounded result, so
        // a later load with the same size and radius can skip decoding.
        Glide.with(context).load(url).centerCrop().apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions.withCrossFade()).into(imageView);
    }
    /**
     * 加载方形圆角
     */
    public static void loadSquareRoundImage(String url, final ImageView imageView, int roundingRadius, Context context) {
        if (imageView == null) return;
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(roundingRadius, 0, RoundedCornersTransformation.CornerType.ALL);
        MultiTransformation<Bitmap> bitmapMultiTransformation = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation, roundedCornersTransformation);
        // Unlike loadSquareRoundImage2, this sets no priority or transition, so the request runs
        // at normal priority without a cross-fade.
        Glide.with(context).load(url).apply(new RequestOptions().transform(bitmapMultiTransformation))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
