// Hand-written form of Glide's generated API (normally emitted by Glide's annotation processor
// for the @GlideModule CustomGlideModule).
package com.galnoza.roulian.widget;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The option type GlideRequests keeps as its default request options.
 */
public final class GlideOptions extends RequestOptions {

    /**
     * Overridden only to narrow the return type, so a chain of calls that starts from GlideOptions
     * keeps that type after apply merges in the other options.
     */
    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }
}
