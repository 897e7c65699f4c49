/*
 * Checks StartActivity's rows and result handling. The count extra decides how many rows show. An
 * innings result is recorded only when it is RESULT_OK and its player code names a shown row. With
 * a count outside 1 to 5, the end of the game never comes even after all five rows have scored.
 */
package com.zalvavel.bookcricket;

import static com.zalvavel.bookcricket.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * The ids are in row order; index row - 1 belongs to player code row.
     */
    private static final int[] ROWS = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.layout5};
    private static final int[] SCORES = {R.id.tvPlayer1Score, R.id.tvPlayer2Score, R.id.tvPlayer3Score,
            R.id.tvPlayer4Score, R.id.tvPlayer5Score};

    private static StartActivity start(int count) {
        Intent intent = new Intent().putExtra("PLAYER_COUNT", count);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** Starts the row's innings and hands back the result, as PlayActivity would. */
    private static void score(Activity start, int row, int resultCode, int playerCode) {
        tap(start.findViewById(ROWS[row - 1]));
        Intent innings = shadowOf(start).getNextStartedActivityForResult().intent;
        // The score is fixed at 7 and the player code is the caller's, so a mismatch between code
        // and row can be tested.
        Intent result = new Intent().putExtra("PLAYER_CODE", playerCode).putExtra("SCORE", 7);
        shadowOf(start).receiveResult(innings, resultCode, result);
    }

    @Test
    public void countHidesTheRowsAfterItByFallingThrough() {
        // With count 6, i < 6 holds for all five rows, so every row shows.
        for (int count : new int[]{1, 4, 6}) {
            StartActivity start = start(count);
            for (int i = 0; i < 5; i++) {
                assertEquals("count " + count + ", row " + (i + 1), i < count ? View.VISIBLE : View.GONE,
                        start.findViewById(ROWS[i]).getVisibility());
            }
        }
    }

    @Test
    public void onlyAnOkResultForAKnownRowIsRecorded() {
        StartActivity start = start(2);
        // Row 1's result is cancelled and row 2's result carries code 6, which no row has, so no
        // score text is set at all.
        score(start, 1, Activity.RESULT_CANCELED, 1);
        score(start, 2, Activity.RESULT_OK, 6);
        for (int i = 0; i < 5; i++) {
            assertEquals("", ((TextView) start.findViewById(SCORES[i])).getText().toString());
        }
        tap(start.findViewById(R.id.layout1));
        // Row 1 has no score, so a tap still starts an innings.
        assertNotNull("the row stays open", shadowOf(start).getNextStartedActivityForResult());
    }

    @Test
    public void gameNeverEndsWithACountOutsideOneToFive() {
        StartActivity start = start(6);
        for (int code = 1; code <= 5; code++) {
            // Each row is scored with its own code, so every result is recorded.
            score(start, code, Activity.RESULT_OK, code);
        }
        // This is well past the 3000 ms that the game test needs for its end dialog.
        Screens.passTime(10000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
