/*
 * Declares the app's Retrofit calls. Every method returns the raw response as a Gson JsonElement
 * for the caller to read. All of them except postDataDEL take their address through @Url, so one
 * method can serve many endpoints. The Authorization header is passed on each call as a string,
 * except in the first postDataGET overload, which sends none.
 */
package com.renlaDex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * Serialises the JsonObject as the JSON body, and fills the api_version, language and
     * Authorization headers from the arguments.
     */
    @POST
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<JsonElement> postData(@Url String url, @Body JsonObject object, @Header("api_version") String api_version,
                               @Header("language") String language, @Header("Authorization") String auth);

    @PUT
    Call<JsonElement> putData(@Url String url, @Body JsonObject object,
                              @Header("Authorization") String auth);

    /**
     * Sends a DELETE with a form-encoded body built from the field map. hasBody is what lets a
     * DELETE carry a body at all.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", hasBody = true)
    Call<JsonElement> deleteAPI(@Url String url, @FieldMap Map<String, String> field,
                                @Header("Authorization") String auth);

    /**
     * The relative path is resolved against the base URL; for example, ChildId "42" gives
     * child/42.
     */
    @DELETE("child/{ChildId}")
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<JsonElement> postDataDEL(@Path("ChildId") String userID, @Header("Authorization") String auth);


    /**
     * Each map entry becomes one query parameter; this overload sends no Authorization header.
     */
    @GET
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<JsonElement> postDataGET(@Url String url, @QueryMap Map<String, String> field);

    @GET
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<JsonElement> postDataGET(@Url String url, @QueryMap Map<String, String> field, @Header("Authorization") String auth);

    /**
     * Each map entry becomes a named multipart part, and receiptImage is added as one more part.
     */
    @Multipart
    @POST
    Call<JsonElement> uploadImage(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part receiptImage, @Url String url, @Header("Authorization") String auth);

    /**
     * PostId goes in the query string, and the contentType argument also supplies a Content-Type
     * header on each call.
     */
    @DELETE
    @Headers({"Accept: application/json",
            "Content-Type: application/json"})
    Call<JsonElement> postDeleteAPI(@Url String url, @Query("PostId") String child_id, @Header("Authorization") String auth,@Header("Content-Type") String contentType);
}
