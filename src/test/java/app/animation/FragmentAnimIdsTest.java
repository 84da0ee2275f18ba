/*
 * Checks that every id in FragmentAnimIds resolves to a resource that loads in a Robolectric
 * application; the six enter and exit ids go through AnimationUtils.loadAnimation.
 */
package app.animation;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentAnimIdsTest {

    @Test
    public void everyIdLoads() {
        Context app = RuntimeEnvironment.getApplication();
        int[] animations = {FragmentAnimIds.fragment_close_enter, FragmentAnimIds.fragment_close_exit,
                FragmentAnimIds.fragment_fade_enter, FragmentAnimIds.fragment_fade_exit,
                FragmentAnimIds.fragment_open_enter, FragmentAnimIds.fragment_open_exit};
        for (int id : animations) {
            assertNotNull(AnimationUtils.loadAnimation(app, id));
        }
        // The fast-out-extra-slow-in id is loaded with loadInterpolator rather than loadAnimation,
        // so it is checked apart from the others.
        assertNotNull(AnimationUtils.loadInterpolator(app, FragmentAnimIds.fragment_fast_out_extra_slow_in));
    }
}
