/*
 * Banner adapter that shows each string in its list as an image loaded through GlideApp.
 * onCreateHolder builds one bare, full-size ImageView per page. onBindView then loads that page's
 * string into the view, using the context given at construction rather than the parent's.
 */
package com.galnoza.roulian.view.newadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.galnoza.roulian.widget.GlideApp;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<String, ImageAdapter.BannerViewHolder> {
    private final Context context;

    public ImageAdapter(List<String> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageview = new ImageView(parent.getContext());
        // -1 is MATCH_PARENT on both sides, so the image fills the whole banner page.
        imageview.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageview);
    }
    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        FitCenter fitCenter = new FitCenter();
        // The same FitCenter is used for plain bitmaps and, wrapped, for animated WebP drawables,
        // so both scale alike. optionalTransform skips resource types it cannot transform rather
        // than failing the load.
        RequestOptions options = new RequestOptions().optionalTransform(fitCenter).optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(fitCenter));

        GlideApp.with(context).load(data).apply(options).into(holder.imageView);
    }



    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }


}
