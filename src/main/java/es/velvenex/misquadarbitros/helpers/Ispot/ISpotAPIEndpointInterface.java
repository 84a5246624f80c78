/*
 * Declares two form-encoded POST calls to an ad service as Retrofit endpoints. One registers a
 * device token under an app id and a system name, and the other fetches that app's direct ads.
 */
package es.velvenex.misquadarbitros.helpers.Ispot;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ISpotAPIEndpointInterface {

    @FormUrlEncoded
    @POST("adduser")
    Call<ResponseBody> addUser( @Field("pid") String app_id, @Field("sistem") String sistem,@Field("token") String token);

    @FormUrlEncoded
    @POST("getappdirectpubli")
    Call<DirectAdsResponse> getDirectAds( @Field("pid") String app_id);

}
