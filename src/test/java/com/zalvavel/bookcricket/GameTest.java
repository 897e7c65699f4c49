/*
 * Drives the app end to end with Robolectric. The launcher shows the name screen, which starts
 * StartActivity for a result with the player count and names. Tapping each row then starts a
 * PlayActivity with request code 1, and the innings result is fed back by hand. The test checks
 * that the score is shown, the row turns green and the row is locked. After the last score it
 * checks that the closing interstitial appears between 2900 and 3000 ms later. A second test
 * checks that each screen shows its banner once set up without extras.
 */
package com.zalvavel.bookcricket;

import static com.zalvavel.bookcricket.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** A whole game of three, from the launcher to the interstitial after the last score. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The ids are in row order, so index i belongs to player i + 1 in all three arrays.
     */
    private static final int[] NAME_FIELDS = {R.id.edtPlayer1, R.id.edtPlayer2, R.id.edtPlayer3,
            R.id.edtPlayer4, R.id.edtPlayer5};
    private static final int[] ROWS = {R.id.layout1, R.id.layout2, R.id.layout3};
    private static final int[] SCORES = {R.id.tvPlayer1Score, R.id.tvPlayer2Score, R.id.tvPlayer3Score};

    @Test
    public void threePlayersPlayFromTheLauncherToTheInterstitial() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalvavel.bookcricket");
        // The launcher is resolved from the manifest's launch intent rather than named, so the
        // test starts whichever activity the app launches.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity player = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int i = 0; i < 5; i++) {
            // Without extras, exactly the first three name fields are shown, which sets the
            // three-player game below.
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, player.findViewById(NAME_FIELDS[i]).getVisibility());
        }
        ((TextInputLayout) player.findViewById(R.id.edtPlayer1)).getEditText().setText("Ann");
        ((TextInputLayout) player.findViewById(R.id.edtPlayer3)).getEditText().setText("Cid");
        tap(player.findViewById(R.id.btnNext2));

        // Robolectric lists every start among those for a result too: take it from there.
        Intent names = shadowOf(player).getNextStartedActivityForResult().intent;
        assertEquals(StartActivity.class.getName(), names.getComponent().getClassName());
        // The count passed on is the number of shown fields (3), not the number of names typed
        // (2).
        assertEquals(3, names.getIntExtra("PLAYER_COUNT", 0));
        StartActivity start = Robolectric.buildActivity(StartActivity.class, names).setup().get();
        assertEquals("Player 2", ((TextView) start.findViewById(R.id.tvPlayer2)).getText().toString());
        assertEquals(View.GONE, start.findViewById(R.id.layout4).getVisibility());

        // The colour a row takes once its player has scored.
        int green = ContextCompat.getColor(start, R.color.green_light);
        for (int i = 0; i < 3; i++) {
            LinearLayout row = start.findViewById(ROWS[i]);
            tap(row);
            IntentForResult innings = shadowOf(start).getNextStartedActivityForResult();
            assertEquals(1, innings.requestCode);
            assertEquals(i + 1, innings.intent.getIntExtra("PLAYER_CODE", 0));
            assertEquals(names.getStringExtra("PLAYER_" + (i + 1)), innings.intent.getStringExtra("PLAYER"));
            // Plays taps until a 0 and waits 2000 ms, so the innings has already set its result
            // and finished.
            PlayActivity play = Screens.playInnings(innings.intent);
            Intent result = shadowOf(play).getResultIntent();
            // This hands the result to StartActivity's onActivityResult with the innings intent
            // that started it, as the system would.
            shadowOf(start).receiveResult(innings.intent, shadowOf(play).getResultCode(), result);

            assertEquals("" + result.getIntExtra("SCORE", -1),
                    ((TextView) start.findViewById(SCORES[i])).getText().toString());
            assertEquals(green, ((ColorDrawable) row.getBackground()).getColor());
            tap(row);
            // A second tap on a scored row must start no new innings.
            assertNull("a scored player bats twice", shadowOf(start).getNextStartedActivityForResult());
            // This is 2900 ms after each score; after the third score, the 100 ms below brings the
            // wait to 3000 ms, so the end must fire in that last window.
            Screens.passTime(2900);
            assertNull("the game ends early", ShadowAlertDialog.getLatestAlertDialog());
        }
        Screens.passTime(100);
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // "Ad" is the message that the stub InterstitialAd's dialog carries, so this dialog is the
        // interstitial and not some other alert.
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
    }

    @Test
    public void everyScreenShowsItsBanners() {
        Activity[] screens = {Robolectric.buildActivity(PlayerActivity.class).setup().get(),
                Robolectric.buildActivity(StartActivity.class).setup().get(),
                Robolectric.buildActivity(PlayActivity.class).setup().get()};
        for (Activity screen : screens) {
            assertEquals(View.VISIBLE, screen.findViewById(R.id.bannerAdsView).getVisibility());
            View second = screen.findViewById(R.id.bannerAdsView2);
            // The second banner is optional; a layout without it gives null here.
            assertTrue(second == null || second.getVisibility() == View.VISIBLE);
        }
    }
}
