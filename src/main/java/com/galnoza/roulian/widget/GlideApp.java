// Hand-written form of Glide's generated API (normally emitted by Glide's annotation processor
// for the @GlideModule CustomGlideModule).
package com.galnoza.roulian.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry point for loads that return the app's GlideRequests. Glide builds its request managers
 * through GeneratedAppGlideModuleImpl's factory, so the managers it hands out are GlideRequests.
 */
public final class GlideApp {
    /**
     * The private constructor prevents instances, so the class only provides the static with
     * method.
     */
    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // Glide.with returns the RequestManager Glide built for this context. The cast succeeds
        // only while that manager is a GlideRequests; any other manager throws ClassCastException
        // here.
        return (GlideRequests) Glide.with(context);
    }
}
