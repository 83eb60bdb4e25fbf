/*
 * Declares the single GET call that looks a word up on the dictionary API.
 */
package id.web.luqman.dev.kbbi.rest;

import id.web.luqman.dev.kbbi.model.mResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {
    /**
     * The leading "/" makes Retrofit resolve the path from the host root of BASE_URL. The keyword
     * "makan" requests /v2/kbbi/kbbi?keyword=makan.
     */
    @GET("/v2/kbbi/kbbi")
    Call<mResponse> getKbbi(@Query("keyword") String keyword);
}
