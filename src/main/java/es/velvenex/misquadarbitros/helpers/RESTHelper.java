/*
 * Sends every network request the app makes and holds a little shared screen state, all through
 * one lazily created instance. The constructor builds one OkHttp client, with a TLS setup chosen
 * by Android version, and three Retrofit services on top of it, one per base URL, each parsing
 * JSON with Gson. Most request methods work the same way: log a Crashlytics breadcrumb, cancel the
 * previous call of the same kind held in a field, enqueue the new call, and turn the reply into an
 * OK or KO callback on the given listener. Cancelled calls report nothing, so a listener hears
 * only about the newest request of each kind, and the matching stop or cancel method drops a
 * pending one. enviarActa first joins images into a PDF through obtenerPdf and prepareFilePart,
 * then uploads it as multipart form data.
 */
package es.velvenex.misquadarbitros.helpers;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.PdfWriter;

import es.velvenex.misquadarbitros.R;
import es.velvenex.misquadarbitros.helpers.Ispot.ISpotAPIEndpointInterface;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMAPIEndPointInterface;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMActualizarListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMEstado;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMInformeArbitroListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMInitailData;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMLastMatchListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMLicencias;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMLoginListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMPartidoLiveListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMPlayPausePlayaListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMSendInfromeArbitroListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRFEBMenviarActaListener;
import es.velvenex.misquadarbitros.helpers.interfaces.ArbitrosRugbyAPIEndPointInterface;
import es.velvenex.misquadarbitros.helpers.interfaces.IspotAddUserListener;
import es.velvenex.misquadarbitros.helpers.pojos.ArbitroInforme;
import es.velvenex.misquadarbitros.helpers.pojos.ArbitrosResponse;
import es.velvenex.misquadarbitros.helpers.pojos.InitialResponse;
import es.velvenex.misquadarbitros.helpers.pojos.LoginResponse;
import es.velvenex.misquadarbitros.helpers.pojos.Match;
import es.velvenex.misquadarbitros.helpers.pojos.Player;
import es.velvenex.misquadarbitros.helpers.pojos.RESTLastMatches;
import es.velvenex.misquadarbitros.helpers.pojos.RESTLicencias;
import es.velvenex.misquadarbitros.helpers.pojos.TipoDeporte;
import es.velvenex.misquadarbitros.helpers.rest.RESTBaseObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Used as a singleton, so the match, roles, players and pending calls below are shared by every
 * caller of getInstance.
 */
public class RESTHelper {

    /**
     * Created on the first getInstance call and only assigned there, so the instance and its state
     * last as long as the process.
     */
    private static RESTHelper mInstance = null;

    //Retrofit services
    private ArbitrosRFEBMAPIEndPointInterface rfebmService;
    /**
     * Together with rfebmService above, which serves most endpoints: iSpotService is used only by
     * addUser, and rugbyService only for rugby login, last matches and rugby results.
     */
    private ISpotAPIEndpointInterface iSpotService;
    private ArbitrosRugbyAPIEndPointInterface rugbyService;

    /**
     * Stored for callers and returned by getPartido; no request method here reads it, since each
     * one takes its ids as parameters.
     */
    private Match partido = null;
    /**
     * A plain stored int, changed only through setPosBotonera and read back by getPosBotonera.
     */
    private int posBotonera = 0;
    private InitialResponse.RolResponse roles = null;
    /**
     * Public fields shared through the singleton; callers read and write them directly, and no
     * request method in this class touches them.
     */
    public List<Player> playerList = null;
    public String teamLogo = null;
    public int position = 0;
    public boolean isStaff = false;

    /**
     * Each field holds the newest Call of one kind of request. The next request of that kind
     * cancels it, and the matching stop or cancel method can drop it. All start as null until
     * their first request.
     */
    private Call<InitialResponse> callInitialData = null;
    private Call<LoginResponse> callAutenticate = null;
    private Call<RESTLicencias> callConsultarLicencia = null;
    private Call<RESTLastMatches> callGetLastMatches = null;
    private Call<RESTBaseObject> callActualizarResultPartido = null;
    private Call<ArbitrosResponse> callArbitrosInforme = null;
    private Call<RESTBaseObject> callSetInformeArbitro = null;
    private Call<RESTBaseObject> callActualizarResultRugby = null;
    private Call<RESTBaseObject> callActualizarResultPartidoPlaya = null;
    private Call<RESTBaseObject> callActualizarResultPartidoPlayaLive = null;
    private Call<RESTBaseObject> callActualizarResultPartidoMini = null;
    /**
     * Unlike the other Call fields, callSendActa and callSendEstado have package access, so other
     * code in this package can reach them directly.
     */
    Call<RESTBaseObject> callSendActa = null;
    Call<RESTBaseObject> callSendEstado = null;
    private Call<RESTBaseObject> callPlayPausePartidoPlaya = null;
    private Call<RESTBaseObject> callTiempoPlaya = null;


    /**
     * @return the instance
     */
    public static RESTHelper getInstance() {
        // Creates the instance on the first call; every later call returns that same object with
        // the same services and stored state.
        if (mInstance == null)
            mInstance = new RESTHelper();

        return mInstance;
    }

    /**
     * Builds one OkHttp client and gives it to all three Retrofit services, so they share its TLS
     * setup, timeouts and connection pool.
     */
    private RESTHelper(){
        // En versiones antiguas de Android se configura el socket factory explicitamente con TLS
        OkHttpClient client = null;
        try {
            // Below API 22 (LOLLIPOP_MR1), an SSLContext for TLS is initialised with the default
            // key managers, trust managers and random source. On API 19 and lower its socket
            // factory is wrapped in TLSSocketFactory, while API 20 and 21 use it as is.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                SSLContext sslcontext = SSLContext.getInstance("TLS");
                sslcontext.init(null, null, null);
                SSLSocketFactory extSSLSocketFactory = null;
                if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    extSSLSocketFactory = new TLSSocketFactory(sslcontext.getSocketFactory());
                }else{
                    extSSLSocketFactory = sslcontext.getSocketFactory();
                }
                // This older-device client sets no timeouts, so OkHttp's own defaults apply
                // instead of the 15 and 30 second values used on the other branches.
                client = new OkHttpClient.Builder().sslSocketFactory(extSSLSocketFactory, provideX509TrustManager()).build();
            }
            else{
                // From API 22 on, the platform socket factory is left in place and only timeouts
                // are set: 15 seconds to read, 30 to write and 30 to connect.
                client = new OkHttpClient.Builder()
                        .readTimeout(15, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // If the SSLContext cannot be created or initialised, the client falls back to the
            // same setup newer devices get: default TLS with the 15/30/30 second timeouts.
            client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();
        }

        // Each Retrofit instance pairs a base URL from ConstantsHelper with the shared client and
        // a Gson converter. The interface it creates defines the paths and parameters.
        Retrofit rfebmRetrofit = new Retrofit.Builder()
                .baseUrl(ConstantsHelper.RFEBM_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        rfebmService = rfebmRetrofit.create(ArbitrosRFEBMAPIEndPointInterface.class);

        //Retrofit REST ISPOT
        Retrofit iSpotRetrofit = new Retrofit.Builder()
                .baseUrl(ConstantsHelper.ISPOT_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        iSpotService = iSpotRetrofit.create(ISpotAPIEndpointInterface.class);

        //Retrofit REST Rugby
        Retrofit rugbyRetrofit = new Retrofit.Builder()
                .baseUrl(ConstantsHelper.RUGBY_BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        rugbyService = rugbyRetrofit.create(ArbitrosRugbyAPIEndPointInterface.class);
    }

    /**
     * Returns the platform's default X509 trust manager. It gets it by initialising a
     * TrustManagerFactory with a null KeyStore, which makes the factory load the system trust
     * store. If the algorithm or key store is unavailable, the error is logged and null is
     * returned.
     */
    private X509TrustManager provideX509TrustManager() {
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (NoSuchAlgorithmException e) {
            Log.e(this.getClass().getSimpleName(), "not trust manager available", e);
        } catch (KeyStoreException e) {
            Log.e(this.getClass().getSimpleName(), "not trust manager available", e);
        }
        return trustManager;
    }


    public int getPosBotonera() {
        return posBotonera;
    }

    public void setPosBotonera(int posBotonera) {
        this.posBotonera = posBotonera;
    }

    public Match getPartido() {
        return partido;
    }

    public void setPartido(Match partido) {
        this.partido = partido;
    }

    public InitialResponse.RolResponse getRoles(){
        return roles;
    }

    public void setRoles(InitialResponse.RolResponse roles){
        this.roles = roles;
    }

    /**
     * Builds a fresh list on every call with two entries, ids 0 and 1. These ids are the
     * tipoDeporte values that autenticate and getLastMatches switch on: 1 picks rugbyService, and
     * 0 or any other value picks rfebmService.
     */
    public List<TipoDeporte> getDeportes() {
        List<TipoDeporte> deportes = new ArrayList<>();

        TipoDeporte balonmano = new TipoDeporte(0,"Balonmano");
        TipoDeporte rugby = new TipoDeporte(1,"Rugby");

        deportes.add(balonmano);
        deportes.add(rugby);

        return deportes;
    }

    /**
     * Registers a token with iSpotService, passing the fixed id and system values from
     * ConstantsHelper. Unlike the other requests, this call is not kept in a field, so repeated
     * calls all run and each one reports back.
     */
    public void addUser(final IspotAddUserListener listener, final String token) {
        Call<ResponseBody> call = iSpotService.addUser(ConstantsHelper.ISPOT_ID,ConstantsHelper.ISPOT_SYSTEM, token);
        FirebaseCrashlytics.getInstance().log("llamada addUser parametros: token:" + token );
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {

                // A reply without a body, such as an HTTP error, sends the error body text to
                // addUserKO, or null if reading it throws. A missing response object sends an
                // empty string.
                if (response == null || response.body() == null) {
                    try {
                        if(response != null) {
                            listener.addUserKO(response.errorBody().string());
                        }
                        else{
                            listener.addUserKO("");
                        }
                    } catch (final Exception e) {
                        listener.addUserKO(null);
                    }
                } else {
                    try {
                        // On success the raw response text is passed on. string() consumes the
                        // body, so it can only be read once.
                        listener.addUserOK(response.body().string());
                    } catch (final Exception e) {
                        listener.addUserKO(null);
                    }
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                // Network or conversion failures report the throwable's localized message, which
                // may itself be null.
                listener.addUserKO(t.getLocalizedMessage());
            }
        });
    }



    /**
     * Obtiene los datos iniciales necesarios para toda la aplicacion
     */
    public void getInitialData(final ArbitrosRFEBMInitailData listener) {
        // Loads the start-up data from rfebmService. A second call made before the first one
        // answers cancels the first, and only the second reaches the listener.
        FirebaseCrashlytics.getInstance().log("Llamada a getInitialData");
        if(this.callInitialData != null)
            this.callInitialData.cancel();

        this.callInitialData = this.rfebmService.getInicitalData();
        this.callInitialData.enqueue(new Callback<InitialResponse>() {
            @Override
            public void onResponse(Call<InitialResponse> call, Response<InitialResponse> response) {
                // Cancelled calls return silently. A request replaced by a newer one, or stopped
                // by stopGetInititalData, never reaches the listener.
                if (response == null || call.isCanceled())
                    return;
                // Both failure kinds share this branch. A body with OK false passes its getError
                // text. A null body, for example after an HTTP 500 reply, makes getError throw a
                // NullPointerException, which the catch turns into initialDataKO(null). The same
                // pattern repeats in the later request methods.
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.initialDataKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.initialDataKO(null);
                    }
                } else {
                    // The whole parsed InitialResponse is handed to the listener; nothing is
                    // stored here, so the caller must keep what it needs.
                    listener.initialDataOK(response.body());
                }
            }

            @Override
            public void onFailure(Call<InitialResponse> call, Throwable t) {
                // A call cancelled here also ends in onFailure, so this check keeps a cancellation
                // from being reported as an error.
                if (call.isCanceled())
                    return;
                listener.initialDataKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Cancelling makes the callbacks return early, so no result is delivered. With nothing
     * pending, or a call already cancelled, this does nothing.
     */
    public void stopGetInititalData(){
        if(this.callInitialData != null && !this.callInitialData.isCanceled())
            this.callInitialData.cancel();
    }

    /**
     * Realiza la llamada HTTP para autenticar con user/password en la aplicacion
     */
    public void autenticate(final ArbitrosRFEBMLoginListener listener, final String user, final String password, int tipoDeporte) {
        FirebaseCrashlytics.getInstance().log("Llamada a autenticate user:" + user);

        if(this.callAutenticate != null)
            this.callAutenticate.cancel();

        // tipoDeporte 1 logs in against rugbyService; 0 and any unknown value use rfebmService, so
        // an id such as 5 behaves like 0.
        switch (tipoDeporte){
            case 0:
                this.callAutenticate = this.rfebmService.autenticate(user, password);
                break;
            case 1:
                this.callAutenticate = this.rugbyService.autenticateRugby(user, password);
                break;
            default:
                this.callAutenticate = this.rfebmService.autenticate(user, password);
                break;
        }

        this.callAutenticate.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(final Call<LoginResponse> call, final Response<LoginResponse> response) {

                // As in the other methods, a call cancelled by a newer autenticate reports nothing.
                if (response == null || call.isCanceled())
                    return;
                // The HTTP status message and the body's string form are written to logcat and
                // standard output before the result is checked.
                Log.e("response","x: "+response.message());
                System.out.println("Msg:" + response.body());
                // A response without a body (an HTTP error) reports loginKO(null).
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.loginKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.loginKO(null);
                    }
                } else {
                    // The login id arrives as a string and is parsed to a long, so "42" becomes
                    // 42L. The other login fields are passed in order, as the server returned
                    // them.
                    listener.loginOK(Long.parseLong(response.body().getLoginData().getId()),response.body().getLoginData().getCaducidad(),response.body().getLoginData().getToken(),
                            response.body().getLoginData().getNombre(),response.body().getLoginData().getApellidos(),response.body().getLoginData().getDni(),
                            response.body().getLoginData().getFecha_nacimiento(),response.body().getLoginData().getTelefono(), response.body().getLoginData().getId_equipo());
                }
            }

            @Override
            public void onFailure(final Call<LoginResponse> call, final Throwable t) {
                if (call.isCanceled())
                    return;
                listener.loginKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Looks up licences for the given dni on rfebmService. A new lookup cancels the previous one.
     * There is no stop method for this call, so a pending lookup can only be replaced by another.
     */
    public void consultarLicencia(final ArbitrosRFEBMLicencias listener, final String dni) {
        FirebaseCrashlytics.getInstance().log("Llamada a consultaLicencia dni:" + dni);

        if(this.callConsultarLicencia != null)
            this.callConsultarLicencia.cancel();

        this.callConsultarLicencia = this.rfebmService.consultarLicencias(dni);
        this.callConsultarLicencia .enqueue(new Callback<RESTLicencias>() {
            @Override
            public void onResponse(Call<RESTLicencias> call, Response<RESTLicencias> response) {
                if (response == null || call.isCanceled())
                    return;
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.licenciasKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.licenciasKO(null);
                    }
                } else {
                    // licenciasOK gets only the payload from getResponse, not the wrapper with its
                    // OK flag and error text.
                    listener.licenciasOK(response.body().getResponse());
                }
            }
            @Override
            public void onFailure(Call<RESTLicencias> call, Throwable t) {
                if (call.isCanceled())
                    return;
                listener.licenciasKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the referee's last matches from the service chosen by tipoDeporte, using the same 0,
     * 1 and default mapping as autenticate.
     */
    public void getLastMatches(final ArbitrosRFEBMLastMatchListener listener, final long idArbitro, final String token, int tipoDeporte) {
        FirebaseCrashlytics.getInstance().log("Llamada a getLastMatches idUsuario:" + idArbitro);

        if(this.callGetLastMatches != null)
            this.callGetLastMatches.cancel();

        switch (tipoDeporte){
            case 0:
                this.callGetLastMatches = this.rfebmService.getLastMatchesPPD(idArbitro, token);
                break;
            case 1:
                this.callGetLastMatches = this.rugbyService.getLastMatchesPPD(idArbitro, token);
                break;
            default:
                this.callGetLastMatches = this.rfebmService.getLastMatchesPPD(idArbitro, token);
                break;
        }

        this.callGetLastMatches .enqueue(new Callback<RESTLastMatches>() {
            @Override
            public void onResponse(Call<RESTLastMatches> call, Response<RESTLastMatches> response) {
                if (response == null || call.isCanceled())
                    return;

                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.lastMatchKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.lastMatchKO(null);
                    }
                } else {
                    // Only the payload list object is passed on; an OK body is not checked for an
                    // empty list here.
                    listener.lastMatchOK(response.body().getResponse());
                }
            }
            @Override
            public void onFailure(Call<RESTLastMatches> call, Throwable t) {
                if (call.isCanceled())
                    return;
                listener.lastMatchKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Drops a pending last-matches request without any callback, which is useful when its screen
     * goes away before the reply.
     */
    public void stopGetLastMatches(){
        if(this.callGetLastMatches != null && !this.callGetLastMatches.isCanceled())
            this.callGetLastMatches.cancel();
    }

    /**
     * Sends a final score for a regular match through the shared actualizarResultPartido endpoint.
     * That endpoint also takes beach and mini values, so here those six values go as null and the
     * last argument is "0".
     */
    public void actualizarResultPartido(final ArbitrosRFEBMActualizarListener listener, final long idUsuario, final String token, final long idPartido, final int golesLocal, final int golesVisitante, final String comentarios) {
        FirebaseCrashlytics.getInstance().log("Llamada a actualizarResultPartido idUsuario:" + idUsuario + " -- idPartido:"+ idPartido);

        if(this.callActualizarResultPartido != null)
            this.callActualizarResultPartido.cancel();

        this.callActualizarResultPartido = this.rfebmService.actualizarResultPartido(idUsuario, token, idPartido, golesLocal, golesVisitante, null, null, null, null, null, null, comentarios, "0");
        this.callActualizarResultPartido.enqueue(new Callback<RESTBaseObject>() {
            @Override
            public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                if (response == null || call.isCanceled())
                    return;
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.updateKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.updateKO(null);
                    }
                } else {
                    listener.updateOK();
                }
            }
            @Override
            public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                if (call.isCanceled())
                    return;
                listener.updateKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Cancels only the regular-result upload. Beach, live, mini and rugby uploads each keep their
     * own Call field and are unaffected.
     */
    public void stopActualizarResultPartido(){
        if(this.callActualizarResultPartido != null && !this.callActualizarResultPartido.isCanceled())
            this.callActualizarResultPartido.cancel();
    }

    /**
     * Loads the referee report for one match from rfebmService. The breadcrumb text reuses the
     * actualizarResultPartido label.
     */
    public void getInformeArbitro(final ArbitrosRFEBMInformeArbitroListener listener, final String token, final long idPartido) {
        FirebaseCrashlytics.getInstance().log("Llamada a actualizarResultPartido idPartido:"+ idPartido);

        if(this.callArbitrosInforme != null)
            this.callArbitrosInforme.cancel();

        this.callArbitrosInforme = this.rfebmService.getInformeArbitro(idPartido, token);

        this.callArbitrosInforme.enqueue(new Callback<ArbitrosResponse>() {
            @Override
            public void onResponse(Call<ArbitrosResponse> call, Response<ArbitrosResponse> response) {
                if (response == null || call.isCanceled())
                    return;
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.informeKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        // When the body cannot supply an error, this method reports an empty
                        // string rather than the null most other methods use.
                        listener.informeKO("");
                    }
                } else {
                    // Only the first referee in the returned list is passed on: a list of two
                    // gives the first one. An empty list gives informeOK(null), so an OK result
                    // may carry no report.
                    if(response.body().getArbitros().size()>0) {
                        listener.informeOK(response.body().getArbitros().get(0));
                    }
                    else{
                        listener.informeOK(null);
                    }
                }
            }
            @Override
            public void onFailure(Call<ArbitrosResponse> call, Throwable t) {
                if (call.isCanceled())
                    return;
                listener.informeKO(t.getLocalizedMessage());
            }
        });
    }

    public void stopGetInformeArbitro(){
        if(this.callArbitrosInforme != null && !this.callArbitrosInforme.isCanceled())
            this.callArbitrosInforme.cancel();
    }

    public void sendInformeArbitro(final ArbitrosRFEBMSendInfromeArbitroListener listener, final String token, final long idPartido, ArbitroInforme arbitroInforme) {
        FirebaseCrashlytics.getInstance().log("Llamada a sendInformeArbitro idPartido:"+ idPartido);

        if(this.callSetInformeArbitro != null)
            this.callSetInformeArbitro.cancel();

        // The report is serialised to a JSON string with a new Gson instance and sent as a single
        // parameter, so ArbitroInforme's Gson field mapping decides the JSON keys.
        this.callSetInformeArbitro = this.rfebmService.sendInformeArbitro(token, idPartido, new Gson().toJson(arbitroInforme));

        this.callSetInformeArbitro.enqueue(new Callback<RESTBaseObject>() {
            @Override
            public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                if (response == null || call.isCanceled())
                    return;
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.sendKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.sendKO("");
                    }
                } else {
                    // This branch is reached only when isOK() is true, so sendOK always receives
                    // true.
                    listener.sendOK(response.body().isOK());
                }
            }
            @Override
            public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                if (call.isCanceled())
                    return;
                listener.sendKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Cancels a pending report upload; the listener then gets neither sendOK nor sendKO.
     */
    public void stopSendInformeArbitro(){
        if(this.callSetInformeArbitro != null && !this.callSetInformeArbitro.isCanceled())
            this.callSetInformeArbitro.cancel();
    }

    /**
     * Sends the eight rugby score values to rugbyService as plain ints, so none can be null. The
     * outcome goes to the same updateOK and updateKO callbacks as the handball results.
     */
    public void actualizarResultRugby(final ArbitrosRFEBMActualizarListener listener, final long idUsuario, final String token, final long idPartido, final int puntosLocal, final int puntosVisitante, final int ensayosLocal, final int ensayosVisitante, final int conversionesLocal, final int conversionesVisitante, final int penalesLocal, final int penalesVisitante) {
        FirebaseCrashlytics.getInstance().log("Llamada a actualizarResultRugby idUsuario:" + idUsuario + " -- idPartido:"+ idPartido);

        if(this.callActualizarResultRugby != null)
            this.callActualizarResultRugby.cancel();

        this.callActualizarResultRugby = this.rugbyService.actualizarResultPartido(idUsuario, token, idPartido, puntosLocal, puntosVisitante, ensayosLocal, ensayosVisitante,conversionesLocal, conversionesVisitante, penalesLocal, penalesVisitante);
        this.callActualizarResultRugby.enqueue(new Callback<RESTBaseObject>() {
            @Override
            public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                if (response == null || call.isCanceled())
                    return;
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.updateKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.updateKO(null);
                    }
                } else {
                    listener.updateOK();
                }
            }
            @Override
            public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                if (call.isCanceled())
                    return;
                listener.updateKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Drops a pending rugby result upload, which then reports nothing.
     */
    public void stopActualizarResultRugby(){
        if(this.callActualizarResultRugby != null && !this.callActualizarResultRugby.isCanceled())
            this.callActualizarResultRugby.cancel();
    }


    /**
     * Sends a beach match result. Goals, points and the two times are boxed Integers, so callers
     * may pass null for any of them, and only the time pair is changed before sending.
     */
    public void actualizarResultPartidoPlaya(final ArbitrosRFEBMActualizarListener listener, final long idUsuario, final String token, final long idPartido, final Integer golesLocal, final Integer golesVisitante, final Integer puntosLocal, final Integer puntosVisitante, final Integer tiempoLocal, final Integer tiempoVisitante, final String comentarios) {
        FirebaseCrashlytics.getInstance().log("Llamada a actualizarResultPartido idUsuario:" + idUsuario + " -- idPartido:"+ idPartido);

        if(this.callActualizarResultPartidoPlaya != null)
            this.callActualizarResultPartidoPlaya.cancel();

        // Si ambos tiempos son 0 no se envian
        Integer tiempoLocal_ = tiempoLocal;
        Integer tiempoVisitante_ = tiempoVisitante;
        // Example: times 0 and 0 become null and null; 0 and 2 are sent unchanged. If either value
        // is null, both pass through as given.
        if(tiempoLocal != null && tiempoVisitante != null){
            // Comparing an Integer with the int literal 0 unboxes it, so the test is by value; the
            // null check above keeps that unboxing from throwing.
            if (tiempoLocal == 0 && tiempoVisitante == 0){
                tiempoLocal_ = null;
                tiempoVisitante_ = null;
            }
        }

        // Points go in the positions where actualizarResultPartidoMini puts ensayos. The two
        // trailing optional values stay null, and the last argument stays "0", as for the regular
        // result.
        this.callActualizarResultPartidoPlaya = this.rfebmService.actualizarResultPartido(idUsuario, token, idPartido, golesLocal, golesVisitante, puntosLocal, puntosVisitante, tiempoLocal_, tiempoVisitante_, null, null, comentarios, "0");
        this.callActualizarResultPartidoPlaya.enqueue(new Callback<RESTBaseObject>() {
            @Override
            public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                if (response == null || call.isCanceled())
                    return;
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.updateKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.updateKO(null);
                    }
                } else {
                    listener.updateOK();
                }
            }
            @Override
            public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                if (call.isCanceled())
                    return;
                listener.updateKO(t.getLocalizedMessage());
            }
        });
    }

    public void stopActualizarResultPartidoPlaya(){
        if(this.callActualizarResultPartidoPlaya != null && !this.callActualizarResultPartidoPlaya.isCanceled())
            this.callActualizarResultPartidoPlaya.cancel();
    }

    /**
     * Pushes an in-progress beach score to the live endpoint. Unlike actualizarResultPartidoPlaya,
     * it sends no comments, leaves 0/0 times as they are, and reports through updateLiveOK and
     * updateLiveKO.
     */
    public void actualizarResultPartidoPlayaLive(final ArbitrosRFEBMPartidoLiveListener listener, final long idUsuario, final String token, final long idPartido, final Integer golesLocal, final Integer golesVisitante, final Integer puntosLocal, final Integer puntosVisitante, final Integer tiempoLocal, final Integer tiempoVisitante) {
        FirebaseCrashlytics.getInstance().log("Llamada a actualizarResultLive idUsuario:" + idUsuario + " -- idPartido:"+ idPartido);

        // The live update has its own Call field, so a newer live update replaces an older one but
        // never cancels a final beach result upload, and vice versa.
        if(this.callActualizarResultPartidoPlayaLive != null)
            this.callActualizarResultPartidoPlayaLive.cancel();

        this.callActualizarResultPartidoPlayaLive = this.rfebmService.actualizarResultLive(idUsuario, token, idPartido, golesLocal, golesVisitante, puntosLocal, puntosVisitante, tiempoLocal, tiempoVisitante);
        this.callActualizarResultPartidoPlayaLive.enqueue(new Callback<RESTBaseObject>() {
            @Override
            public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                if (response == null || call.isCanceled())
                    return;
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.updateLiveKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.updateLiveKO(null);
                    }
                } else {
                    listener.updateLiveOK();
                }
            }
            @Override
            public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                if (call.isCanceled())
                    return;
                listener.updateLiveKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Cancels only the pending live update; callers sending frequent updates need not call this
     * first, because each new update already cancels the last.
     */
    public void stopActualizarResultPartidoPlayaLive(){
        if(this.callActualizarResultPartidoPlayaLive != null && !this.callActualizarResultPartidoPlayaLive.isCanceled())
            this.callActualizarResultPartidoPlayaLive.cancel();
    }

    /**
     * Sends a mini match result with goals, ensayos, times and penalties. The time pair is cleared
     * with the same rule as the beach result, and the last argument is "1", the only request in
     * this class that sends that value.
     */
    public void actualizarResultPartidoMini(final ArbitrosRFEBMActualizarListener listener, final long idUsuario, final String token, final long idPartido, final Integer golesLocal, final Integer golesVisitante, final Integer ensayosLocal, final Integer ensayosVisitante, final Integer tiempoLocal, final Integer tiempoVisitante, final Integer penaltiesLocal, final Integer penaltiesVisitante, final String comentarios) {
        FirebaseCrashlytics.getInstance().log("Llamada a actualizarResultPartidoMini idUsuario:" + idUsuario + " -- idPartido:"+ idPartido);

        if(this.callActualizarResultPartidoMini != null)
            this.callActualizarResultPartidoMini.cancel();

        // Si ambos tiempos son 0 no se envian
        Integer tiempoLocal_ = tiempoLocal;
        Integer tiempoVisitante_ = tiempoVisitante;
        // Same rule as the beach result: times 0 and 0 are sent as null, and any other pair, or a
        // pair with a null, is sent as given.
        if(tiempoLocal != null && tiempoVisitante != null){
            if (tiempoLocal == 0 && tiempoVisitante == 0){
                tiempoLocal_ = null;
                tiempoVisitante_ = null;
            }
        }

        this.callActualizarResultPartidoMini = this.rfebmService.actualizarResultPartido(idUsuario, token, idPartido, golesLocal, golesVisitante, ensayosLocal, ensayosVisitante, tiempoLocal_, tiempoVisitante_, penaltiesLocal, penaltiesVisitante, comentarios, "1");
        this.callActualizarResultPartidoMini.enqueue(new Callback<RESTBaseObject>() {
            @Override
            public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                if (response == null || call.isCanceled())
                    return;
                if (response.body() == null || !response.body().isOK()) {
                    try {
                        listener.updateKO(response.body().getError());
                    } catch (final Exception e) {
                        e.printStackTrace();
                        listener.updateKO(null);
                    }
                } else {
                    listener.updateOK();
                }
            }
            @Override
            public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                if (call.isCanceled())
                    return;
                listener.updateKO(t.getLocalizedMessage());
            }
        });
    }

    public void stopActualizarResultPartidoMini(){
        if(this.callActualizarResultPartidoMini != null && !this.callActualizarResultPartidoMini.isCanceled())
            this.callActualizarResultPartidoMini.cancel();
    }

    /**
     * Uploads the match acta as one PDF built from the given images. The PDF is written on the
     * calling thread before the request is enqueued, so a long list of images delays the caller.
     */
    public void enviarActa(final ArbitrosRFEBMenviarActaListener listener, final long idUsuario, final String token,final long idPartido, final List<Uri> paths, final Context context){
        if(this.callSendActa != null)
            this.callSendActa.cancel();

        MultipartBody.Part filetePart = null;
        try {
            // If building the PDF fails, the listener is told and nothing is sent.
            filetePart = prepareFilePart("filete",obtenerPdf(paths, context), context);
        } catch (IOException e) {
            e.printStackTrace();
            listener.enviarKO(e.getLocalizedMessage());
            return;
        } catch (DocumentException e) {
            e.printStackTrace();
            listener.enviarKO(e.getLocalizedMessage());
            return;
        }

        // Numbers become text parts by string concatenation: idUsuario 17 becomes "17". The parts
        // are passed as file, referee id, token and match id.
        RequestBody idArbitro = createPartFromString(idUsuario+"");
        RequestBody tokenArbitro = createPartFromString(token);
        RequestBody idPartidoRequest = createPartFromString(idPartido+"");

        this.callSendActa = this.rfebmService.enviarActa(filetePart,idArbitro, tokenArbitro, idPartidoRequest);
        this.callSendActa.enqueue(new Callback<RESTBaseObject>() {
            @Override
            public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                // A cancelled call reports nothing, as in onFailure.
                if (response != null && response.body() != null && !call.isCanceled()){
                    // When isOK is false, the error body text is reported; any failure to read it,
                    // including a missing error body, becomes "-".
                    if (response.body().isOK()) {
                        listener.enviarOK();
                    }
                    else{
                        try {
                            listener.enviarKO(response.errorBody().string());
                        } catch (Exception e) {
                            listener.enviarKO("-");
                        }
                    }
                }
                else if (!call.isCanceled()){
                    // No response or no body, on a call that was not cancelled, reports "-".
                    listener.enviarKO("-");
                }
            }

            @Override
            public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                if(!call.isCanceled())
                    listener.enviarKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Cancels the pending acta upload. The PDF already written by obtenerPdf stays on storage.
     */
    public void cancelSendNotice(){
        if (this.callSendActa != null && !this.callSendActa.isCanceled()){
            this.callSendActa.cancel();
        }
    }

    public void cambiarEstado(final ArbitrosRFEBMEstado listener, final long idUsuario, final String token, final long idPartido, final String estado){
        if(this.callSendEstado != null)
            this.callSendEstado.cancel();

        FirebaseCrashlytics.getInstance().log("Llamada a actualizarResultPartido idUsuario:" + idUsuario + " -- idPartido:"+ idPartido + " -- estado" + estado);

        // Se notifica OK antes de recibir la respuesta del servidor
        listener.estadoOK(true);
        // Because estadoOK(true) was already sent, a successful reply calls estadoOK(true) a
        // second time, and a failure follows it with estadoKO. The listener must accept both
        // sequences. A cancelled call leaves only the first estadoOK.
        this.callSendEstado = this.rfebmService.changeEstado(idUsuario, token, idPartido, estado);
        this.callSendEstado.enqueue(new Callback<RESTBaseObject>() {
            @Override
            public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                // Same handling as enviarActa. An empty body reports estadoKO("-"); a cancelled call
                // reports nothing.
                if (response != null && response.body() != null && !call.isCanceled()){
                    if (response.body().isOK()) {
                        listener.estadoOK(true);
                    }
                    else{
                        try {
                            listener.estadoKO(response.errorBody().string());
                        } catch (Exception e) {
                            listener.estadoKO("-");
                        }
                    }
                }
                else if (!call.isCanceled()){
                    listener.estadoKO("-");
                }
            }

            @Override
            public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                if(!call.isCanceled())
                    listener.estadoKO(t.getLocalizedMessage());
            }
        });
    }

    /**
     * Cancelling after the early estadoOK(true) means the listener never hears the server's real
     * answer.
     */
    public void cancelCambiarEstado(){
        if (this.callSendEstado != null && !this.callSendEstado.isCanceled()){
            this.callSendEstado.cancel();
        }
    }

    /**
     * Transforma un string a RequestBody para enviar al servicio
     */
    private RequestBody createPartFromString(String descriptionString) {
        // MultipartBody.FORM is multipart/form-data; OkHttp encodes the string as UTF-8 because
        // that media type names no charset.
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    /**
     * Transforma un fichero a un objeto Part para enviar al servicio
     */
    private MultipartBody.Part prepareFilePart(String partName, File file, Context context) {
        // create RequestBody instance from file

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/pdf"), file);
        // The part's file name is taken from the file itself, so obtenerPdf's output is always
        // sent as result.pdf. The request body reads the file only when the request is written.
        return MultipartBody.Part.createFormData(partName, file.getName() , requestFile);
    }

    /**
     * Writes one PDF page per image to result.pdf, in a folder named after the app on external
     * storage, and returns a File for that path. Each call overwrites the same file. The folder
     * must already exist, because FileOutputStream otherwise throws FileNotFoundException, an
     * IOException that enviarActa reports as enviarKO.
     */
    public File obtenerPdf(List<Uri> paths, Context context) throws IOException, DocumentException {
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(Environment.getExternalStorageDirectory() +"/"+ context.getResources().getString(R.string.app_name)+"/result.pdf"));
        document.open();
        for (Uri uri : paths)
        {
            // Only the Uri's path component is read, so each Uri must name a file path that iText
            // can open directly.
            Image image = Image.getInstance(uri.getPath());
            // setPageSize applies to the page that the next newPage starts, so each page takes the
            // current image's size. Drawing at 0,0 then fills that page: an 800 by 600 image gets
            // an 800 by 600 page.
            document.setPageSize(image);
            document.newPage();
            image.setAbsolutePosition(0f, 0f);
            document.add(image);
        }
        // Closing the document finishes the PDF and closes the output stream opened above, so the
        // file is complete before it is returned.
        document.close();

        return new File(Environment.getExternalStorageDirectory() +"/"+ context.getResources().getString(R.string.app_name)+"/result.pdf");
    }

    /**
     * Sends a play or pause change for a beach match, with a millisecond value and the playPause
     * int passed to the server unchanged. The result goes to playPauseOK or playPauseKO.
     */
    public void playPausePartidoPlaya(final ArbitrosRFEBMPlayPausePlayaListener listener, final String token, final long idPartido, final long milis, final int playPause){
            FirebaseCrashlytics.getInstance().log("Llamada a playPausePartidoPlaya millis:" + milis + " -- idPartido:"+ idPartido + " -- playPause: " + playPause);

            if (this.callPlayPausePartidoPlaya != null)
                this.callPlayPausePartidoPlaya.cancel();

            this.callPlayPausePartidoPlaya = this.rfebmService.playPausePartidoPlaya(token, idPartido, milis, playPause);
            this.callPlayPausePartidoPlaya.enqueue(new Callback<RESTBaseObject>() {
                @Override
                public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                    if (response == null || call.isCanceled())
                        return;
                    if (response.body() == null || !response.body().isOK()) {
                        try {
                            listener.playPauseKO(response.body().getError());
                        } catch (final Exception e) {
                            e.printStackTrace();
                            listener.playPauseKO(null);
                        }
                    } else {
                        listener.playPauseOK();
                    }
                }
                @Override
                public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                    if (call.isCanceled())
                        return;
                    listener.playPauseKO(t.getLocalizedMessage());
                }
            });
        }

        /**
         * Drops a pending play/pause request so its listener gets no callback.
         */
        public void cancelPlayPausePartidoPlaya(){
            if(this.callPlayPausePartidoPlaya != null && !this.callPlayPausePartidoPlaya.isCanceled())
                this.callPlayPausePartidoPlaya.cancel();
        }

        /**
         * Sends a millisecond value to the adjust-time endpoint. It shares the listener type with
         * playPausePartidoPlaya but has its own Call field, so the two requests never cancel each
         * other.
         */
        public void tiempoPlaya(final ArbitrosRFEBMPlayPausePlayaListener listener, final String token, final long idPartido, final long milis){
            FirebaseCrashlytics.getInstance().log("Llamada a playPausePartidoPlaya millis:" + milis + " -- idPartido:"+ idPartido);

            if (this.callTiempoPlaya != null)
                this.callTiempoPlaya.cancel();

            this.callTiempoPlaya = this.rfebmService.ajustarTiempoPartidoPlaya(token, idPartido, milis);
            this.callTiempoPlaya.enqueue(new Callback<RESTBaseObject>() {
                @Override
                public void onResponse(Call<RESTBaseObject> call, Response<RESTBaseObject> response) {
                    if (response == null || call.isCanceled())
                        return;
                    if (response.body() == null || !response.body().isOK()) {
                        try {
                            listener.ajustarTiempoKO(response.body().getError());
                        } catch (final Exception e) {
                            e.printStackTrace();
                            listener.ajustarTiempoKO(null);
                        }
                    } else {
                        listener.ajustarTiempoOK();
                    }
                }
                @Override
                public void onFailure(Call<RESTBaseObject> call, Throwable t) {
                    if (call.isCanceled())
                        return;
                    listener.ajustarTiempoKO(t.getLocalizedMessage());
                }
            });
        }

        /**
         * Drops a pending time adjustment, which then reports neither ajustarTiempoOK nor
         * ajustarTiempoKO.
         */
        public void canceltiempoPlaya(){
            if(this.callTiempoPlaya != null && !this.callTiempoPlaya.isCanceled())
                this.callTiempoPlaya.cancel();
        }
}
