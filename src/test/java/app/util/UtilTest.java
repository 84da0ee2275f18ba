/*
 * Robolectric tests of PreferenceStore and AnalyticsManager: typed values written and read back
 * per preference file, defaults for missing keys, refusal of unsupported classes, and the
 * select_item events that analytics writes to the Android log and ShadowLog reads back.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    private final PreferenceStore store = PreferenceStore.Instance;

    @Test
    public void storedValuesComeBackInTheDefaultAndANamedFile() {
        // A null file name selects the default preference file, and each of the four supported
        // classes is written to both files in turn.
        for (String file : new String[]{null, "named"}) {
            assertTrue(store.putValue(String.class, file, "s", "text"));
            assertTrue(store.putValue(Integer.class, file, "i", 7));
            assertTrue(store.putValue(Long.class, file, "l", 8L));
            assertTrue(store.putValue(Boolean.class, file, "b", true));

            assertEquals("text", store.getValue(String.class, file, "s", null));
            assertEquals(Integer.valueOf(7), store.getValue(Integer.class, file, "i", null));
            assertEquals(Long.valueOf(8L), store.getValue(Long.class, file, "l", null));
            assertEquals(Boolean.TRUE, store.getValue(Boolean.class, file, "b", null));
        }
        // A value stored under "s" in the other files is not seen in a file that was never
        // written.
        assertNull(store.getValue(String.class, "other", "s", null));
    }

    @Test
    public void missingKeyWithNullDefaultGivesZeroOrFalse() {
        assertNull(store.getValue(String.class, null, "missing", null));
        // With a null default, a missing number reads as zero and a missing Boolean as false,
        // while a String stays null.
        assertEquals(Integer.valueOf(0), store.getValue(Integer.class, null, "missing", null));
        assertEquals(Long.valueOf(0L), store.getValue(Long.class, null, "missing", null));
        assertEquals(Boolean.FALSE, store.getValue(Boolean.class, null, "missing", null));
    }

    @Test
    public void unsupportedClassIsRefused() {
        assertThrows(IllegalArgumentException.class,
                () -> store.getValue(Double.class, null, "d", 1.0));
        assertThrows(IllegalArgumentException.class,
                () -> store.putValue(Double.class, null, "d", 1.0));
    }

    /**
     * Returns the message of the newest log entry under the analytics tag; it throws if no event
     * has been logged.
     */
    private static String lastEvent() {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        return events.get(events.size() - 1).msg;
    }

    @Test
    public void trackSelectItemCutsLongCategoriesAndSendsOnlyGivenFields() {
        // A 98-character category is logged unchanged, but a 99-character one is cut to 97
        // characters.
        String category98 = "c".repeat(98);
        AnalyticsManager.Instance.trackSelectItem(category98);
        assertEquals("select_item Category=" + category98, lastEvent());

        AnalyticsManager.Instance.trackSelectItem("c".repeat(99));
        assertEquals("select_item Category=" + "c".repeat(97), lastEvent());

        // A null action or label leaves that parameter out of the event.
        AnalyticsManager.Instance.trackSelectItem("c", null, "label");
        assertFalse(lastEvent().contains("Action="));
        assertTrue(lastEvent().contains(" Label=label"));

        AnalyticsManager.Instance.trackSelectItem("c", "action", null);
        assertTrue(lastEvent().contains(" Action=action"));
        assertFalse(lastEvent().contains("Label="));
    }
}
