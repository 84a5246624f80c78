/*
 * Declares the Retrofit endpoints used for rugby referees: login, the match list and a result
 * update. Their paths match those of the RFEBM interface, so which server they reach depends on
 * the base URL of the Retrofit instance built from this interface.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

import es.velvenex.misquadarbitros.helpers.pojos.LoginResponse;
import es.velvenex.misquadarbitros.helpers.pojos.RESTLastMatches;
import es.velvenex.misquadarbitros.helpers.rest.RESTBaseObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ArbitrosRugbyAPIEndPointInterface {

    @FormUrlEncoded
    @POST("loginArbitros")
    Call<LoginResponse> autenticateRugby(@Field("usuario") String usuario, @Field("password") String password);


    @GET("partidosArbitros")
    Call<RESTLastMatches> getLastMatchesPPD(@Query("id") long id, @Query("token") String token);


    /**
     * Unlike the RFEBM update, every score here is a primitive int. All eight values are therefore
     * always sent and none can be left out.
     */
    @FormUrlEncoded
    @POST("actualizarResultadoArbitro")
    Call<RESTBaseObject> actualizarResultPartido(@Field("id") long id, @Field("token") String token, @Field("id_partido") long idMatch,
                                                 @Field("r_local") int r_local,
                                                 @Field("r_visitante") int r_visitante,
                                                 @Field("e_local") int e_local,
                                                 @Field("e_visitante") int e_visitante,
                                                 @Field("p_local") int p_local,
                                                 @Field("p_visitante") int p_visitante,
                                                 @Field("p_b_local") int p_b_local,
                                                 @Field("p_b_visitante") int p_b_visitante);

}
