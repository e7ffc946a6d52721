// Hand-written form of Glide's generated API (normally emitted by Glide's annotation processor
// for the @GlideModule CustomGlideModule).
package com.galnoza.roulian.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * The request type GlideRequests creates for every load. The chained option and listener methods
 * are RequestBuilder's own; they return this same instance.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    /**
     * Package-private, so only code in this package, such as GlideRequests, can create requests.
     * transcodeClass is the type the load produces, for example Drawable.class for a
     * GlideRequest<Drawable>.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
