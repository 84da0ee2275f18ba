/*
 * Exposes the generated R.anim ids of the fragment transition animations as public int constants,
 * with a size value and a support check that callers read statically.
 */
package app.animation;

import com.home.remedies.R;

public final class FragmentAnimIds {
    /**
     * Each value is the R.anim id of the same name, usable wherever an animation resource id is
     * expected.
     */
    public static final int fragment_fast_out_extra_slow_in= R.anim.fragment_fast_out_extra_slow_in;
    public static final int fragment_close_enter = R.anim.fragment_close_enter;
    public static final int fragment_close_exit = R.anim.fragment_close_exit;
    public static final int fragment_fade_enter = R.anim.fragment_fade_enter;
    public static final int fragment_fade_exit = R.anim.fragment_fade_exit;
    public static final int fragment_open_enter = R.anim.fragment_open_enter;
    public static final int fragment_open_exit = R.anim.fragment_open_exit;

    public static int animTableSize =5;

    /**
     * Returns true unconditionally, so every caller treats animations as supported.
     */
    public static boolean isAnimationSupported() {
        return true;
    }
}
