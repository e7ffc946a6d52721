/*
 * Glide ImageView target that clips loaded bitmaps to a circle. It does the same for any
 * placeholder or error drawable backed by a bitmap, and sets other drawables unchanged.
 */
package com.galnoza.roulian.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.ImageViewTarget;

public class CircleBitmapTarget extends ImageViewTarget<Bitmap> {
    public CircleBitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        bindCircleBitmapToImageView(resource);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        // Only a BitmapDrawable exposes a bitmap to round; vector, color or animated drawables
        // fall through and are shown as they are.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bindCircleBitmapToImageView(bitmap);
        } else {
            view.setImageDrawable(drawable);
        }
    }

    /**
     * setCircular makes the drawable clip to a circle whose diameter is the bitmap's shorter side.
     */
    private void bindCircleBitmapToImageView(Bitmap bitmap) {
        RoundedBitmapDrawable circularBitmapDrawable =
                RoundedBitmapDrawableFactory.create(view.getContext().getResources(), bitmap);
        circularBitmapDrawable.setCircular(true);
        view.setImageDrawable(circularBitmapDrawable);
    }
}
