/*
 * Adapter over Retrofit's Callback: onResponse forwards to the single abstract success method,
 * while onFailure only logs through MyLog, so subclasses get no call when a request fails.
 */
package com.galnoza.roulian.base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that hands every response to success(). The body may be null there, for
 * example on an HTTP error status.
 */
public abstract class BaseCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        success(response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        MyLog.print("onFailure", String.valueOf(t));
    }

    public abstract void success(Response<T> response);
}
