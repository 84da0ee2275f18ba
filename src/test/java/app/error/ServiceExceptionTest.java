/*
 * Checks that ServiceException takes its message from the description it is given, keeps a passed
 * cause as its own, and has no cause when built without one.
 */
package app.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ServiceExceptionTest {

    @Test
    public void messageComesFromErrorInfoAndCauseIsKept() {
        Exception cause = new IllegalStateException();
        ServiceException withCause = new ServiceException(500, "Database unavailable", cause);

        assertEquals("Database unavailable", withCause.getMessage());
        assertSame(cause, withCause.getCause());
        assertNull(new ServiceException(404, "Not found").getCause());
    }
}
