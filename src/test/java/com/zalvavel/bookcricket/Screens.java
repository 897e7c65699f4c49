/*
 * Test helpers shared by the screen tests. tap sends a down and an up touch and then runs the main
 * looper, so a clickable view's click handler has run on return. passTime moves the paused main
 * looper's clock, running whatever falls due. playInnings combines the two to play a whole
 * PlayActivity innings through to its result.
 */
package com.zalvavel.bookcricket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Helpers that drive the screens as a user's finger and the passing time do. */
final class Screens {

    private Screens() {
    }

    /** A finger's tap: a view that is not clickable takes none, as on a device. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and point, so the view sees a press and release with no
        // movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // A view posts its click on release rather than running it, so the looper must run once
        // before the tap takes effect.
        passTime(0);
    }

    static void passTime(int millis) {
        // The looper's clock moves forward by this amount and every task due by then runs in
        // order; zero runs only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Plays the innings that the intent asks for: taps until a 0, then waits for its result. */
    static PlayActivity playInnings(Intent intent) {
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        TextView score = play.findViewById(R.id.tvScore);
        do {
            tap(play.findViewById(R.id.activity_play));
        } while (!score.getText().toString().equals("0"));
        // This covers the one second to "OUT" and the second to the finish, after which the result
        // is set.
        passTime(2000);
        return play;
    }
}
