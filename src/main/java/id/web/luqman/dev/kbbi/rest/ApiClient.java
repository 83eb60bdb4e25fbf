/*
 * Builds a single Retrofit instance with long timeouts and lenient Gson parsing for the dictionary
 * web API.
 */
package id.web.luqman.dev.kbbi.rest;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Read from the "kbbi.api.url" system property, with the built-in address used when the
     * property is unset.
     */
    public static final String BASE_URL = System.getProperty("kbbi.api.url", "https://api.kbbi-service.example/");
    /**
     * Static, so every ApiClient shares it. The first getClient call builds it with that
     * instance's OkHttp client and Gson, and later instances get that same object back.
     */
    private static Retrofit retrofit = null;
    /**
     * Connect, read and write each time out after 100 seconds.
     */
    final OkHttpClient okHttpClient = new OkHttpClient()
            .newBuilder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .build();

    /**
     * Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names.
     */
    Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    public Retrofit getClient() {

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
        }
        return retrofit;
    }
}
