package id.web.luqman.dev.kbbi.model;

/**
 * One word of the offline list. toString returns the word, so list adapters that print objects
 * show it.
 */
public class mKeyword {

    private String kata;

    public mKeyword(String kata) {
        this.kata = kata;
    }

    @Override
    public String toString() {
        return kata;
    }
}
