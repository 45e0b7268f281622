/*
 * Builds one shared Retrofit client for the app's API and the text codec around it. getInstance
 * lazily creates the single Client, whose constructor configures OkHttp and binds Retrofit to
 * BASE_URL with a Gson converter. A caller encrypts a request with setApi, posts the hex result
 * through getApi().Get as form field "data", and decodes an encrypted reply with getApi(String).
 */
package apprtc.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class Client {

    // The API server's address; the system property "freelivertalk.api.url" points it elsewhere.
    private static final String BASE_URL = System.getProperty("freelivertalk.api.url", "http://203.0.113.10/random-live-video-call/api/V1/");
    private static Client mInstance;
    private Retrofit retrofit;

    private Client() {
        HttpLoggingInterceptor.Level log = HttpLoggingInterceptor.Level.NONE;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .addInterceptor(new HttpLoggingInterceptor().setLevel(log))
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    // Request customization: add request headers
                    Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .method(original.method(), original.body());

                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                }).build();

        // Retrofit's baseUrl rejects a URL whose path doesn't end in '/', so a value set through
        // the system property needs that trailing slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
    }

    /**
     * synchronized stops two threads from each building a Client on first use.
     */
    public static synchronized Client getInstance() {
        if (mInstance == null) {
            mInstance = new Client();
        }
        return mInstance;
    }

    /**
     * Hex-encodes the ciphertext from a fresh Converter; null or empty input and any cipher error
     * are printed and yield null.
     */
    public static String setApi(String data) {
        String api = null;
        Converter mResponse = new Converter();
        try {
            api = Converter.bytesToHex(mResponse.encrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api;
    }

    public RemoteServices getApi() {
        return retrofit.create(RemoteServices.class);
    }

    public interface RemoteServices {

        @FormUrlEncoded
        @POST(".")
        retrofit2.Call<ResponseBody> Get(
                @Field("data") String api
        );

    }

    public static String getApi(String data) {
        String api = null;
        Converter mResponse = new Converter();
        try {
            api = new String(mResponse.decrypt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api;
    }
}
