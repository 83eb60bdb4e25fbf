/*
 * Holds one saved word and its row id as read from tbl_bookmark.
 */
package id.web.luqman.dev.kbbi.model;

public class mBookmark {

    private String id_bookmark;
    private String kata_bookmark;

    public mBookmark(String id_bookmark, String kata_bookmark) {
        this.id_bookmark = id_bookmark;
        this.kata_bookmark = kata_bookmark;
    }

    public String getId_bookmark() {
        return id_bookmark;
    }

    public void setId_bookmark(String id_bookmark) {
        this.id_bookmark = id_bookmark;
    }

    public String getKata_bookmark() {
        return kata_bookmark;
    }

    public void setKata_bookmark(String kata_bookmark) {
        this.kata_bookmark = kata_bookmark;
    }
    @Override
    public String toString() {
        // Returns only the word, so views that render an item through toString show the bookmarked
        // word.
        return kata_bookmark;
    }
}
