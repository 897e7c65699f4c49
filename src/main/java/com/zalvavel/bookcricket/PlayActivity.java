/*
 * Runs one player's turn. Each tap on the screen rolls a run from 0 to 5, spins the score view and
 * adds the run to a running total. A roll of 0 ends the turn: taps are disabled, the handler shows
 * OUT after one second, and after two seconds it returns the player code and total to the caller
 * as the activity result and finishes. Back presses are ignored, so Back cannot end the turn
 * early.
 */
package com.zalvavel.bookcricket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class PlayActivity extends AppCompatActivity {

    private TextView tvPlayer;
    private TextView tvTotalScore;
    private TextView tvScore;
    /**
     * Sum of every run rolled in this turn. It starts at 0 and is the value sent back as SCORE.
     */
    private int totalScore = 0;
    /**
     * Read from the caller's PLAYER_CODE extra (0 if absent) and echoed back unchanged, so the
     * caller knows which row the score belongs to.
     */
    private int playerCode;
    private Animation animRotate;
    private AdView mAdView;
    private AdView mAdView2;
    /**
     * Takes the two delayed messages queued by the tap listener. Message 0 shows OUT and message 1
     * sends the result and finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Smaller than the size of 250 that each tap sets for a digit.
                    tvScore.setTextSize(100);
                    tvScore.setText("OUT");
                    break;
                case 1:
                    setPlayerScoreResult();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);

        // Initialize Ads
        mAdView = findViewById(R.id.bannerAdsView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final Intent intent = getIntent();
        playerCode = intent.getIntExtra("PLAYER_CODE", 0);
        tvPlayer = findViewById(R.id.tvPlayer);
        tvTotalScore = findViewById(R.id.tvTotalScore);
        tvScore = findViewById(R.id.tvScore);
        animRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);

        tvPlayer.setText(intent.getStringExtra("PLAYER"));

        final Random random = new Random();

        final RelativeLayout relativeLayout = findViewById(R.id.activity_play);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvScore.startAnimation(animRotate);
                tvScore.setTextSize(250);
                // nextInt(6) yields 0 to 5, so 6 is never rolled and 0 means out.
                int num = random.nextInt(6);
                // A 0 adds nothing, so the total at out is the sum of the earlier rolls. For
                // example, rolls of 4, 2 and 0 give 6.
                totalScore = totalScore + num;
                if (num == 0) {
                    // Stops further taps, so no roll after the out can change the total before it
                    // is sent.
                    relativeLayout.setClickable(false);
                    // Both delays run from this tap: "0" stays on screen for 1 s, OUT for the next
                    // 1 s, then the result is sent.
                    handler.sendEmptyMessageDelayed(0, 1 * 1000);
                    handler.sendEmptyMessageDelayed(1, 2 * 1000);
                }
                tvScore.setText("" + num);
                tvTotalScore.setText("" + totalScore);
            }
        });
    }

    /**
     * Left empty so the activity can only finish through setPlayerScoreResult once a 0 is rolled.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    private void setPlayerScoreResult() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("PLAYER_CODE", playerCode);
        returnIntent.putExtra("SCORE", totalScore);
        // StartActivity reads PLAYER_CODE and SCORE only when the result code is RESULT_OK.
        setResult(RESULT_OK, returnIntent);
        finish();
    }


    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
