/*
 * Robolectric tests for two adapter helpers: DiseaseAdapter.setBookmark on a list that holds a
 * repeated id and gets an unknown id, and ImageTouchListener across a sequence of touch events on
 * a real ImageView.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.db.FreshDatabase;
import app.model.Disease;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    /**
     * Drops the database singleton before each test, so any database access starts from this
     * test's application.
     */
    @Rule
    public FreshDatabase freshDatabase = new FreshDatabase();

    private final Context app = RuntimeEnvironment.getApplication();

    private static Disease disease(int id) {
        Disease disease = new Disease();
        disease.setId(id);
        return disease;
    }

    @Test
    public void setBookmarkChangesOnlyTheFirstRowWithThatId() {
        ArrayList<Disease> rows = new ArrayList<>();
        rows.add(disease(4));
        rows.add(disease(7));
        rows.add(disease(7));
        DiseaseAdapter adapter = new DiseaseAdapter(app, rows);

        // Id 7 appears at rows 1 and 2, yet only row 1 must change; id 99 matches no row and must
        // leave every row as it was.
        adapter.setBookmark(7, true);
        adapter.setBookmark(99, true);

        assertFalse(rows.get(0).isBookmarked());
        assertTrue(rows.get(1).isBookmarked());
        assertFalse(rows.get(2).isBookmarked());
    }

    @Test
    public void touchDarkensTheImageWhilePressedAndLetsTheClickThrough() {
        ImageView image = new ImageView(app);
        ImageTouchListener listener = new ImageTouchListener(image);
        PorterDuffColorFilter pressed = new PorterDuffColorFilter(0xAA000000, PorterDuff.Mode.SRC_ATOP);
        PorterDuffColorFilter resting = new PorterDuffColorFilter(0x8A000000, PorterDuff.Mode.SRC_ATOP);

        // Each pair is an action and whether the pressed filter is expected after it: DOWN and
        // MOVE keep the pressed filter, while UP and CANCEL restore the resting one.
        int[][] steps = {
                {MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_MOVE, 1}, {MotionEvent.ACTION_UP, 0},
                {MotionEvent.ACTION_DOWN, 1}, {MotionEvent.ACTION_CANCEL, 0}};
        for (int[] step : steps) {
            MotionEvent event = MotionEvent.obtain(0, 0, step[0], 0, 0, 0);
            // The listener must return false so the touch still reaches the view's own click
            // handling.
            assertFalse(listener.onTouch(image, event));
            assertEquals(step[1] == 1 ? pressed : resting, image.getColorFilter());
        }
    }
}
