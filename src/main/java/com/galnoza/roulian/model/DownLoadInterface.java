/*
 * Declares a streaming GET of a URL the caller supplies. The body is not buffered in memory, so
 * the caller must read and close it.
 */
package com.galnoza.roulian.model;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadInterface {
    //下载的接口
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
