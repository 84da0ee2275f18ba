package app.db;

import static org.junit.Assert.assertEquals;

import app.model.Category;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RemedyDatabaseTest {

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
}
