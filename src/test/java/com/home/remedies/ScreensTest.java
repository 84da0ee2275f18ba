/*
 * Robolectric tests that drive the real screens: the launcher started from the manifest, the
 * category grid and its image loading, the click that opens DiseasesActivity, and the disease list
 * of one category with its bookmark box. Views are read after the main looper idles, and analytics
 * events are checked in the log that FirebaseAnalytics writes under its tag.
 */
package com.home.remedies;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.db.FreshDatabase;
import app.db.RemedyDatabase;
import app.model.Disease;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public FreshDatabase freshDatabase = new FreshDatabase();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Creates, starts and resumes the activity with the given intent, then runs posted main-thread
     * work so that list and grid children exist before the test looks them up.
     */
    private static <T extends Activity> T show(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Goes through StartApp.launch, so the launcher class comes from the manifest rather than
     * being named here.
     */
    private static GridView launcherGrid() throws Exception {
        return StartApp.launch().findViewById(R.id.category_grid);
    }

    /**
     * Category id 2 with the name Digestion is the same pair that a click on the second grid cell
     * sends.
     */
    private DiseasesActivity showDigestion() {
        return show(DiseasesActivity.class, new Intent(app, DiseasesActivity.class)
                .putExtra("KEY_CATEGORY_ID", 2).putExtra("KEY_CATEGORY_NAME", "Digestion"));
    }

    private static boolean analyticsLogged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            // Matches the whole message, which is the event name followed by each parameter as
            // key=value.
            if (item.msg.equals(event)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launcherShowsCategoriesAndGlideLoadsTheImage() throws Exception {
        GridView grid = launcherGrid();

        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Cold and Flu",
                ((TextView) grid.getChildAt(0).findViewById(R.id.view_cat_name)).getText());
        ImageView image = grid.getChildAt(0).findViewById(R.id.view_cat_image);
        // The image arrives asynchronously, so this polls up to 200 times at 10 ms each, about two
        // seconds, and idles the main looper each round to deliver the result.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void categoryClickOpensDiseasesWithExtrasAndLogsEvent() throws Exception {
        GridView grid = launcherGrid();

        // Child 1 is Digestion, the second category, which has id 2.
        grid.getChildAt(1).findViewById(R.id.grid_item_layout).performClick();

        Intent started = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(DiseasesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("KEY_CATEGORY_ID", 0));
        assertEquals("Digestion", started.getStringExtra("KEY_CATEGORY_NAME"));
        // The event holds one parameter, Category, whose value is the category name followed by "
        // category clicked".
        assertTrue(analyticsLogged("select_item Category=Digestion category clicked"));
    }

    @Test
    public void diseasesAreListedByTheNumberInDetailsUnderTheCategoryName() {
        DiseasesActivity activity = showDigestion();

        assertEquals("Digestion", activity.getTitle().toString());
        ListView list = activity.findViewById(R.id.disease_list);
        String[] names = {"Heartburn", "Indigestion", "Nausea", "Constipation"};
        assertEquals(names.length, list.getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((Disease) list.getItemAtPosition(i)).getName());
        }
    }

    @Test
    public void bookmarkBoxStoresAndClearsTheBookmark() {
        ListView list = showDigestion().findViewById(R.id.disease_list);
        CheckBox box = list.getChildAt(0).findViewById(R.id.bookmark_view);

        // The first click stores the bookmark for the first row, Heartburn, and the second click
        // must remove it again.
        box.performClick();
        ArrayList<Disease> stored = RemedyDatabase.getInstance().getBookmarkedDiseases();
        assertEquals(1, stored.size());
        assertEquals("Heartburn", stored.get(0).getName());
        assertTrue(analyticsLogged("select_item Category=Bookmark true for Heartburn"));

        box.performClick();
        assertTrue(RemedyDatabase.getInstance().getBookmarkedDiseases().isEmpty());
    }
}
