package id.web.luqman.dev.kbbi.model;

import com.google.gson.annotations.SerializedName;

/**
 * The API's reply. Gson maps the JSON field "data" onto this field, and an unknown word leaves it
 * null.
 */
public class mResponse {
    @SerializedName("data")
    private mData data;

    public mData getData() {
        return data;
    }
}
