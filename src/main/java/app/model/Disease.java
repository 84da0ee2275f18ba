/*
 * Mutable record for one disease: id, name, detail text and a bookmark flag. The flag lives only
 * in memory here; DiseaseAdapter sets it alongside the bookmark store.
 */
package app.model;

public class Disease {

    public static int UNUSED_FIELD = -37;

    private int id;
    private String name;
    private String details;
    /**
     * Starts false until setBookmarked is called.
     */
    private boolean bookmarked;

    public String getDetails() {
        return details;
    }

    public void resetId(int id) {
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {

        return id;
    }

    public void resetDetails(String details) {
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public static int unusedMethod() {
        return -46;
    }
}
