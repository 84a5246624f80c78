/*
 * Declares the Retrofit endpoints of the referee backend. These cover initial data, login, the
 * match list and match state changes, and reading and sending a referee report. They also cover
 * licence lookup by DNI, result updates for regular and playa matches, uploading the acta file,
 * and the playa match clock. Most calls other than login, initial data and licences carry the
 * token, and several also carry a numeric id and a match id. Form-encoded POSTs send each argument
 * as a named field, the match list uses query parameters on a GET, and the acta upload is
 * multipart.
 */
package es.velvenex.misquadarbitros.helpers.interfaces;

import es.velvenex.misquadarbitros.helpers.pojos.ArbitrosResponse;
import es.velvenex.misquadarbitros.helpers.pojos.InitialResponse;
import es.velvenex.misquadarbitros.helpers.pojos.LoginResponse;
import es.velvenex.misquadarbitros.helpers.pojos.RESTLastMatches;
import es.velvenex.misquadarbitros.helpers.pojos.RESTLicencias;
import es.velvenex.misquadarbitros.helpers.rest.RESTBaseObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ArbitrosRFEBMAPIEndPointInterface {

    @GET("getInitialData")
    Call<InitialResponse> getInicitalData();

    @FormUrlEncoded
    @POST("loginArbitros")
    Call<LoginResponse> autenticate(@Field("usuario") String usuario, @Field("password") String password);


    /**
     * Because this is a GET, id and token travel in the query string rather than in a form body.
     */
    @GET("partidosArbitros")
    Call<RESTLastMatches> getLastMatchesPPD( @Query("id") long id, @Query("token") String token);


    @FormUrlEncoded
    @POST("setEstadoPartidoArbitro")
    Call<RESTBaseObject> changeEstado(@Field("id") long id, @Field("token") String token, @Field("id_partido") long idMatch, @Field("nuevo_estado") String estado);


    @FormUrlEncoded
    @POST("getInformeArbitro")
    Call<ArbitrosResponse> getInformeArbitro(@Field("idPartido") long idPartido, @Field("token") String token);

    /**
     * Here the token comes first and no referee id is sent, and the whole report travels as the
     * single string field arbitro.
     */
    @FormUrlEncoded
    @POST("setValoracionArbitro")
    Call<RESTBaseObject> sendInformeArbitro(@Field("token") String token , @Field("id_partido") long idPartido, @Field("arbitro") String informeArbitro);

    @FormUrlEncoded
    @POST("consultarLicencias")
    Call<RESTLicencias> consultarLicencias(@Field("dni") String dni);

    @FormUrlEncoded
    @POST("actualizarResultadoArbitro")
    Call<RESTBaseObject> actualizarResultPartido(@Field("id") long id, @Field("token") String token, @Field("id_partido") long idMatch,
                                         @Field("r_local") Integer r_local,
                                         @Field("r_visitante") Integer r_visitante,
                                         @Field("r_local_2") Integer r_local_2,
                                         @Field("r_visitante_2") Integer r_visitante_2,
                                         @Field("r_local_3") Integer r_local_3,
                                         @Field("r_visitante_3") Integer r_visitante_3,
                                         @Field("r_local_4") Integer r_local_4,
                                         @Field("r_visitante_4") Integer r_visitante_4,
                                         @Field("anexo") String anexo,
                                         @Field("es_minibalonmano") String es_minibalonmano);

    /**
     * Every part besides the file is a RequestBody, so callers must wrap id, token and match id
     * themselves. The Accept header asks for a JSON reply.
     */
    @Headers("Accept: application/json")
    @Multipart
    @POST("subirActaArbitro")
    Call<RESTBaseObject> enviarActa(@Part MultipartBody.Part file, @Part("id") RequestBody id, @Part("token") RequestBody token, @Part("id_partido") RequestBody idMatch);

    /**
     * This playa variant posts up to three score pairs to its own path, and null Integers are
     * omitted just as in the regular update.
     */
    @FormUrlEncoded
    @POST("actualizarResultadoPlayaArbitro")
    Call<RESTBaseObject> actualizarResultLive(@Field("id") long id, @Field("token") String token, @Field("id_partido") long idMatch,
                                         @Field("r_local") Integer r_local,
                                         @Field("r_visitante") Integer r_visitante,
                                         @Field("r_local_2") Integer r_local_2,
                                         @Field("r_visitante_2") Integer r_visitante_2,
                                         @Field("r_local_3") Integer r_local_3,
                                         @Field("r_visitante_3") Integer r_visitante_3);

    /**
     * milisegundos_que_quedan carries the remaining clock time in milliseconds, and play_pause is
     * an Integer flag chosen by the caller.
     */
    @FormUrlEncoded
    @POST("playPausePlaya")
    Call<RESTBaseObject> playPausePartidoPlaya(@Field("token") String token, @Field("id_partido") long idMatch, @Field("milisegundos_que_quedan") long milliseconds, @Field("play_pause") Integer play_pause);

    @FormUrlEncoded
    @POST("ajustarTiempoPlaya")
    Call<RESTBaseObject> ajustarTiempoPartidoPlaya(@Field("token") String token, @Field("id_partido") long idMatch, @Field("milisegundos_que_quedan") long milliseconds);

}
