/*
 * Holds one definition of a word and its source, built from a joined row in getDetail.
 */
package id.web.luqman.dev.kbbi.model;

public class mDeskripsi {
    /**
     * The empty defaults are overwritten by the constructor, so a null argument stays null.
     */
    String definisi = "";
    String sumber = "";

    public mDeskripsi(String definisi, String sumber) {
        this.definisi = definisi;
        this.sumber = sumber;
    }

    public String getDefinisi() {
        return definisi;
    }

    public void setDefinisi(String definisi) {
        this.definisi = definisi;
    }

    public String getSumber() {
        return sumber;
    }

    public void setSumber(String sumber) {
        this.sumber = sumber;
    }
}
