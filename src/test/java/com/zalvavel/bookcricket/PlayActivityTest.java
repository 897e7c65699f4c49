/*
 * Checks PlayActivity as started with a player name and code. Each tap on the screen rolls a
 * number from 0 to 5 with a rotation on the roll view and adds it to the total. A 0 ends the
 * innings, shows "OUT" a second later and closes the screen with RESULT_OK, the same code and the
 * sum a second after that. A further test checks that Back does not close the innings.
 */
package com.zalvavel.bookcricket;

import static com.zalvavel.bookcricket.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    private static PlayActivity play() {
        // Code 3 rather than 1 shows that the code is echoed back from the intent and is not a
        // fixed value.
        Intent intent = new Intent().putExtra("PLAYER", "Ann").putExtra("PLAYER_CODE", 3);
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    @Test
    public void rollsAddUpUntilAZeroThenOutAndTheTotalReturns() {
        PlayActivity play = play();
        assertEquals("Ann", ((TextView) play.findViewById(R.id.tvPlayer)).getText().toString());
        View screen = play.findViewById(R.id.activity_play);
        TextView score = play.findViewById(R.id.tvScore);
        TextView total = play.findViewById(R.id.tvTotalScore);
        int sum = 0;
        int roll;
        do {
            // Clearing first makes get(0) the animation started by this tap alone.
            shadowOf(score).clearAnimations();
            tap(screen);
            assertTrue(shadowOf(score).getAnimations().get(0) instanceof RotateAnimation);
            roll = Integer.parseInt(score.getText().toString());
            assertTrue(roll >= 0 && roll <= 5);
            sum += roll;
            assertEquals("" + sum, total.getText().toString());
        } while (roll != 0);

        // Ten taps after the 0 must leave both the total and the shown roll as they were.
        for (int i = 0; i < 10; i++) {
            tap(screen);
        }
        assertEquals("a tap after the out rolls again", "" + sum, total.getText().toString());
        assertEquals("0", score.getText().toString());
        // One second after the 0, "OUT" is shown but the screen stays open; the second second
        // finishes it.
        Screens.passTime(1000);
        assertEquals("OUT", score.getText().toString());
        assertFalse(play.isFinishing());
        Screens.passTime(1000);
        assertTrue(play.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(play).getResultCode());
        assertEquals(3, shadowOf(play).getResultIntent().getIntExtra("PLAYER_CODE", 0));
        assertEquals(sum, shadowOf(play).getResultIntent().getIntExtra("SCORE", -1));
    }

    @Test
    public void backDoesNotCloseTheInnings() {
        PlayActivity play = play();
        play.onBackPressed();
        assertFalse(play.isFinishing());
    }
}
