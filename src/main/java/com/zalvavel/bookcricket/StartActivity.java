/*
 * Shows the scoreboard for a game of up to five players and runs each player's turn in
 * PlayActivity. Names and the player count come from the launching intent, rows past the count are
 * hidden, and tapping a row starts that player's turn for a result under request code 1. Each
 * returned result marks the player done, locks and colours the row and shows the score. Once every
 * player in play is done, a delayed handler message triggers the interstitial ad step. The
 * per-player done flags are the only game state; they start false and are only ever set to true.
 */
package com.zalvavel.bookcricket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class StartActivity extends AppCompatActivity {

    private static String TAG = "StartActivity";
    private AdView mAdView;
    private AdView mAdView2;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private LinearLayout layout4;
    private LinearLayout layout5;
    private TextView tvPlayer1;
    private TextView tvPlayer2;
    private TextView tvPlayer3;
    private TextView tvPlayer4;
    private TextView tvPlayer5;
    private TextView tvPlayer1Score;
    private TextView tvPlayer2Score;
    private TextView tvPlayer3Score;
    private TextView tvPlayer4Score;
    private TextView tvPlayer5Score;
    /**
     * The number of rows in play. It is read once in onCreate and used both to hide the extra rows
     * and to decide when the game is done.
     */
    private int playerCount;
    /**
     * Set to true only in setPlayerResult when that player's turn returns. isGameDone looks only
     * at the first playerCount of these flags.
     */
    private boolean isPlayer1Done;
    private boolean isPlayer2Done;
    private boolean isPlayer3Done;
    private boolean isPlayer4Done;
    private boolean isPlayer5Done;

    /**
     * Handles only message 0, which onActivityResult posts once the game is done.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showInterstitialAd();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Initialize Ads
        MobileAds.initialize(getApplicationContext(), getString(R.string.bannerAds));
        mAdView = findViewById(R.id.bannerAdsView);
        mAdView2 = findViewById(R.id.bannerAdsView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView2.loadAd(adRequest);

        final Intent intent = getIntent();
        // The default of 1 applies only if the extra is absent, and it leaves a single row
        // visible.
        playerCount = intent.getIntExtra("PLAYER_COUNT", 1);
        final String player1 = intent.getStringExtra("PLAYER_1");
        final String player2 = intent.getStringExtra("PLAYER_2");
        final String player3 = intent.getStringExtra("PLAYER_3");
        final String player4 = intent.getStringExtra("PLAYER_4");
        final String player5 = intent.getStringExtra("PLAYER_5");



        layout1 = findViewById(R.id.layout1);
        layout2 = findViewById(R.id.layout2);
        layout3 = findViewById(R.id.layout3);
        layout4 = findViewById(R.id.layout4);
        layout5 = findViewById(R.id.layout5);
        tvPlayer1 = findViewById(R.id.tvPlayer1);
        tvPlayer2 = findViewById(R.id.tvPlayer2);
        tvPlayer3 = findViewById(R.id.tvPlayer3);
        tvPlayer4 = findViewById(R.id.tvPlayer4);
        tvPlayer5 = findViewById(R.id.tvPlayer5);
        tvPlayer1Score = findViewById(R.id.tvPlayer1Score);
        tvPlayer2Score = findViewById(R.id.tvPlayer2Score);
        tvPlayer3Score = findViewById(R.id.tvPlayer3Score);
        tvPlayer4Score = findViewById(R.id.tvPlayer4Score);
        tvPlayer5Score = findViewById(R.id.tvPlayer5Score);

        tvPlayer1.setText(player1);
        tvPlayer2.setText(player2);
        tvPlayer3.setText(player3);
        tvPlayer4.setText(player4);
        tvPlayer5.setText(player5);

        // As in PlayerActivity, the cases fall through: a count of 2 hides rows 3 to 5, and a
        // count of 5 or any value outside 1 to 4 hides none.
        switch (playerCount) {
            case 1:
                layout2.setVisibility(View.GONE);
            case 2:
                layout3.setVisibility(View.GONE);
            case 3:
                layout4.setVisibility(View.GONE);
            case 4:
                layout5.setVisibility(View.GONE);
            default:
                break;
        }

        // Each row passes its own name and a fixed code from 1 to 5. The code comes back unchanged
        // in the result and selects the row that setPlayerResult updates.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlaying(player1, 1);
            }
        });

        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlaying(player2, 2);
            }
        });

        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlaying(player3, 3);
            }
        });

        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlaying(player4, 4);
            }
        });

        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlaying(player5, 5);
            }
        });
    }


    /**
     * The name is only shown by PlayActivity, while the code is echoed back as PLAYER_CODE.
     */
    private void startPlaying(String player, int playerCode) {
        Intent intent = new Intent(StartActivity.this, PlayActivity.class);
        intent.putExtra("PLAYER", player);
        intent.putExtra("PLAYER_CODE", playerCode);
        // Request code 1 is the only one that onActivityResult acts on.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves every flag and row
        // unchanged, so that row stays clickable and the player can try again.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // If an extra is missing, the default of 0 matches no case in setPlayerResult, so
                // nothing is marked done.
                int playerCode = data.getIntExtra("PLAYER_CODE", 0);
                int score = data.getIntExtra("SCORE", 0);

                // This runs before the done check because isGameDone reads the flag this call
                // sets.
                setPlayerResult(playerCode, score);

                // Checked after every score, so the delayed message is queued once the final
                // player finishes. The last score then stays on screen for 3 s before the
                // interstitial ad.
                if (isGameDone()) {
                    handler.sendEmptyMessageDelayed(0, 3 * 1000);
                }
            }
        }
    }

    /**
     * Checks only the first playerCount flags. With 3 players, flags 1 to 3 must all be true and
     * flags 4 and 5 are ignored. A count outside 1 to 5 falls to default, so the game is never
     * reported done and no ad is queued.
     */
    private boolean isGameDone() {
        boolean isGameDone = false;
        switch (playerCount) {
            case 1:
                isGameDone = isPlayer1Done;
                break;
            case 2:
                if(isPlayer1Done && isPlayer2Done) {
                    isGameDone = true;
                }
                break;
            case 3:
                if(isPlayer1Done && isPlayer2Done && isPlayer3Done) {
                    isGameDone = true;
                }
                break;
            case 4:
                if(isPlayer1Done && isPlayer2Done && isPlayer3Done && isPlayer4Done) {
                    isGameDone = true;
                }
                break;
            case 5:
                if(isPlayer1Done && isPlayer2Done && isPlayer3Done && isPlayer4Done && isPlayer5Done) {
                    isGameDone = true;
                }
                break;
            default:
                break;
        }
        return isGameDone;
    }

    /**
     * Marks one row finished: sets the flag, disables taps so the turn cannot be replayed, colours
     * the background green_light and shows the score. A code outside 1 to 5 changes nothing.
     */
    private void setPlayerResult(int playerCode, int score) {
        // String concatenation turns the int into its decimal text, for example 17 becomes "17".
        String scoreText = score + "";
        switch (playerCode) {
            case 1:
                isPlayer1Done = true;
                layout1.setClickable(false);
                layout1.setBackgroundColor(ContextCompat.getColor(StartActivity.this, R.color.green_light));
                tvPlayer1Score.setText(scoreText);
                break;
            case 2:
                isPlayer2Done = true;
                layout2.setClickable(false);
                layout2.setBackgroundColor(ContextCompat.getColor(StartActivity.this, R.color.green_light));
                tvPlayer2Score.setText(scoreText);
                break;
            case 3:
                isPlayer3Done = true;
                layout3.setClickable(false);
                layout3.setBackgroundColor(ContextCompat.getColor(StartActivity.this, R.color.green_light));
                tvPlayer3Score.setText(scoreText);
                break;
            case 4:
                isPlayer4Done = true;
                layout4.setClickable(false);
                layout4.setBackgroundColor(ContextCompat.getColor(StartActivity.this, R.color.green_light));
                tvPlayer4Score.setText(scoreText);
                break;
            case 5:
                isPlayer5Done = true;
                layout5.setClickable(false);
                layout5.setBackgroundColor(ContextCompat.getColor(StartActivity.this, R.color.green_light));
                tvPlayer5Score.setText(scoreText);
                break;
            default:
                break;
        }
    }

    /**
     * Hands this activity to Utility as the context. It runs only through handler message 0, 3 s
     * after the last result.
     */
    private void showInterstitialAd() {
        Utility.initializeInterstitialAds(StartActivity.this);
    }

    @Override
    public void onPause() {
        // Both banners are null-checked. They are paused before super.onPause, and in onResume
        // they are resumed after super.onResume.
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mAdView2 != null) {
            mAdView2.pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mAdView2 != null) {
            mAdView2.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Both banners are destroyed before super.onDestroy, in the order they were loaded.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mAdView2 != null) {
            mAdView2.destroy();
        }
        super.onDestroy();
    }
}
