/*
 * Plain holder for a word and its description, with Gson mapping the JSON keys "keyword" and
 * "deskripsi" onto the fields.
 */
package id.web.luqman.dev.kbbi.model;

import com.google.gson.annotations.SerializedName;

public class mData {
    /**
     * SerializedName fixes the JSON key, so renaming the field does not change what Gson reads or
     * writes.
     */
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("deskripsi")
    private String deskripsi;

    public mData(String keyword, String deskripsi) {
        this.keyword = keyword;
        this.deskripsi = deskripsi;
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public void setDeskripsi(String deskripsi) {
        this.deskripsi = deskripsi;
    }
}
