/*
 * Robolectric tests of RemedyDatabase against the data in its asset: category order, substring
 * search on disease names, storing bookmarks, and replacing a stored file whose version is below
 * 2.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.Category;
import app.model.Disease;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RemedyDatabaseTest {

    /**
     * Each test gets a new data folder, and this rule drops the singleton so that getInstance
     * opens the database there again.
     */
    @Rule
    public FreshDatabase freshDatabase = new FreshDatabase();

    @Test
    public void categoriesComeFromTheAssetInIdOrder() {
        ArrayList<Category> categories = RemedyDatabase.getInstance().getCategories();

        assertEquals(4, categories.size());
        String[] names = {"Cold and Flu", "Digestion", "Skin Care", "Aches and Pains"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(i + 1, categories.get(i).getId());
            assertEquals(names[i], categories.get(i).getName());
        }
    }

    private static List<String> names(List<Disease> diseases) {
        List<String> names = new ArrayList<>();
        for (Disease disease : diseases) {
            names.add(disease.getName());
        }
        return names;
    }

    @Test
    public void searchFindsEveryNameHoldingThePart() {
        RemedyDatabase database = RemedyDatabase.getInstance();

        // "ache" matches inside both Headache and Toothache, and the apostrophe query checks that
        // a quote in the search term still matches.
        assertEquals(List.of("Headache", "Toothache"), names(database.searchDiseases("ache")));
        assertTrue(database.searchDiseases("Fever").isEmpty());
        assertEquals(List.of("Athlete's Foot"), names(database.searchDiseases("Athlete's")));
    }

    @Test
    public void storedBookmarkIsListedAndUnknownIdIsRefused() {
        RemedyDatabase database = RemedyDatabase.getInstance();

        // Id 11 is Athlete's Foot, and setBookmark returns true for it but false for an id that
        // has no row.
        assertTrue(database.setBookmark(11, true));
        assertEquals(List.of("Athlete's Foot"), names(database.getBookmarkedDiseases()));
        assertFalse(database.setBookmark(999, true));
    }

    @Test
    public void storedFileBelowVersion2IsReplacedByTheAsset() throws Exception {
        RemedyDatabase old = RemedyDatabase.getInstance();
        old.setBookmark(1, true);
        // The test marks the stored file as version 1, closes it and drops the singleton, so the
        // next getInstance reopens that file; because the bookmark on id 1 is gone, the asset copy
        // must have replaced it.
        old.getWritableDatabase().setVersion(1);
        old.close();
        freshDatabase.before();

        assertTrue(RemedyDatabase.getInstance().getBookmarkedDiseases().isEmpty());
        assertEquals(4, RemedyDatabase.getInstance().getCategories().size());
    }
}
