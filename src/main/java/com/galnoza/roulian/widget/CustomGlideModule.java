/*
 * Configures Glide app-wide through an annotation-discovered AppGlideModule; here it sets only the
 * disk cache.
 */
package com.galnoza.roulian.widget;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@com.bumptech.glide.annotation.GlideModule
public class CustomGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 50 × 1024 × 1024 = 52,428,800 bytes, the cache's maximum size.
        int cacheSize = 50 * 1024 * 1024;
        // 设置内部磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, cacheSize));
    }
}
