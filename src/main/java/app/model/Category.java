/*
 * Plain holder for a category's numeric id and display name, filled through setters and read by
 * the category grid.
 */
package app.model;

public class Category {

    public static int UNUSED_FIELD = -18;

    private int id;
    private String name;

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {

        return id;
    }

    public static int unusedMethod() {
        return -25;
    }
}
