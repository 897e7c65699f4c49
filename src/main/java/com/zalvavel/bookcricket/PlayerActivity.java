/*
 * Collects names for a game of up to five players and starts the scoreboard screen. The incoming
 * PLAYER_COUNT is raised by one, and that count decides how many name fields stay visible. On
 * Next, every field is read whether visible or not, blanks are replaced with "Player N", and all
 * five names plus the count go to StartActivity. Two banner ads are loaded in onCreate and follow
 * the activity through pause, resume and destroy.
 */
package com.zalvavel.bookcricket;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class PlayerActivity extends AppCompatActivity {

    private AdView mAdView;
    private AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // Initialize Ads
        MobileAds.initialize(getApplicationContext(), getString(R.string.bannerAds));
        mAdView = findViewById(R.id.bannerAdsView);
        mAdView2 = findViewById(R.id.bannerAdsView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView2.loadAd(adRequest);

        Intent intent = getIntent();
        // The default of 2 applies only when the extra is missing.
        int playerCount = intent.getIntExtra("PLAYER_COUNT", 2);
        // The field count is the extra plus one, so an extra of 2 (or none) gives 3 visible
        // fields.
        playerCount = playerCount + 1;

        final TextInputLayout player1 = findViewById(R.id.edtPlayer1);
        final TextInputLayout player2 = findViewById(R.id.edtPlayer2);
        final TextInputLayout player3 = findViewById(R.id.edtPlayer3);
        final TextInputLayout player4 = findViewById(R.id.edtPlayer4);
        final TextInputLayout player5 = findViewById(R.id.edtPlayer5);
        // The cases have no breaks, so each one hides its own field and every later one. A count
        // of 1 hides fields 2 to 5, a count of 3 hides 4 and 5, and a count of 5 or any other
        // value hides none.
        switch (playerCount) {
            case 1:
                player2.setVisibility(View.GONE);
            case 2:
                player3.setVisibility(View.GONE);
            case 3:
                player4.setVisibility(View.GONE);
            case 4:
                player5.setVisibility(View.GONE);
            default:
                break;
        }

        // A copy is needed because playerCount is reassigned, and the listener can capture only
        // effectively final locals.
        final int finalPlayerCount = playerCount;
        Button btnNext = findViewById(R.id.btnNext2);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PlayerActivity.this, StartActivity.class);
                // Only an exactly empty field falls back to "Player N", while text of only spaces
                // is passed through as typed. Hidden fields are read too, so they normally arrive
                // with their defaults.
                String player1Name = player1.getEditText().getText().toString().equals("") ? "Player 1" : player1.getEditText().getText().toString();
                String player2Name = player2.getEditText().getText().toString().equals("") ? "Player 2" : player2.getEditText().getText().toString();
                String player3Name = player3.getEditText().getText().toString().equals("") ? "Player 3" : player3.getEditText().getText().toString();
                String player4Name = player4.getEditText().getText().toString().equals("") ? "Player 4" : player4.getEditText().getText().toString();
                String player5Name = player5.getEditText().getText().toString().equals("") ? "Player 5" : player5.getEditText().getText().toString();
                intent.putExtra("PLAYER_1", player1Name);
                intent.putExtra("PLAYER_2", player2Name);
                intent.putExtra("PLAYER_3", player3Name);
                intent.putExtra("PLAYER_4", player4Name);
                intent.putExtra("PLAYER_5", player5Name);

                // StartActivity uses this count, not the names, to decide how many rows to show
                // and when the game is done.
                intent.putExtra("PLAYER_COUNT", finalPlayerCount);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPause() {
        // Each banner is null-checked. Here they are paused before super.onPause, and in onResume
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
