/*
 * Deepens an image's dark SRC_ATOP tint on ACTION_DOWN and restores the lighter tint on ACTION_UP
 * or ACTION_CANCEL, invalidating so the change shows at once.
 */
package app.adapter;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

// Darkens the image further while it is pressed
public class ImageTouchListener implements View.OnTouchListener {

    private ImageView image;

    public ImageTouchListener(ImageView image) {
        this.image = image;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                image.setColorFilter(0xAA000000, PorterDuff.Mode.SRC_ATOP);
                image.invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                image.setColorFilter(0x8A000000, PorterDuff.Mode.SRC_ATOP);
                image.invalidate();
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // and its click listener fires.
        return false;
    }
}
