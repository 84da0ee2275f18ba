package app.db;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

/**
 * Robolectric keeps one class loader for a run but gives each test a new application and data
 * folder: this rule drops the RemedyDatabase singleton before each test.
 */
public class FreshDatabase extends ExternalResource {

    @Override
    protected void before() throws Exception {
        Field instance = RemedyDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
