/*
 * Checks that PlayerActivity shows name fields by PLAYER_COUNT: field i + 1 shows when i <= count,
 * one field more than the count. With count 1, two fields show; with count 4, all five show.
 */
package com.zalvavel.bookcricket;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void raisedCountHidesTheFieldsAfterItByFallingThrough() {
        int[] fields = {R.id.edtPlayer1, R.id.edtPlayer2, R.id.edtPlayer3, R.id.edtPlayer4, R.id.edtPlayer5};
        for (int count : new int[]{1, 4}) {
            Intent intent = new Intent().putExtra("PLAYER_COUNT", count);
            Activity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            for (int i = 0; i < 5; i++) {
                // For count 1 and i = 1, 1 <= 1 gives VISIBLE for field 2; for i = 2 it gives
                // GONE.
                assertEquals("count " + count + ", field " + (i + 1), i <= count ? View.VISIBLE : View.GONE,
                        player.findViewById(fields[i]).getVisibility());
            }
        }
    }
}
