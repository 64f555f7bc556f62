/*
 * Shows the instructions screen with two buttons. Each one plays a shared click sound and then
 * opens either Levels or MainActivity, and Back also opens MainActivity. The click player is
 * created in onCreate and released in onDestroy.
 */
package com.rensavia.memoryfig;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Game_Instructions extends AppCompatActivity {
    private MediaPlayer clicksound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game__instructions);
        // The one click player used by both buttons; its volume is set on each click rather than
        // here.
        clicksound = MediaPlayer.create(Game_Instructions.this, R.raw.click03);

        Button NextBtn1 = (Button) findViewById(R.id.Next_Sbm);
        getIntent().getStringExtra("FROM_ACTIVITY").equals("A");


        NextBtn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.setVolume(100,100);
                clicksound.start();
                Intent InstructionstoLvlIntent = new Intent (Game_Instructions.this, Levels.class);
                // This screen is not finished, so it stays on the back stack beneath Levels.
                startActivity(InstructionstoLvlIntent);
            }
        });

        Button mainMenuButton = (Button) findViewById(R.id.mainmenu5);
        mainMenuButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                clicksound.setVolume(100,100);
                clicksound.start();
                Intent InstructionstoMainMenuIntent = new Intent(Game_Instructions.this, MainActivity.class);
                // The same shared click player is started again here, so a second click restarts
                // the same sound.
                startActivity(InstructionstoMainMenuIntent);
            }
        });

    }


    @Override
    protected void onDestroy() {
        clicksound.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so Back opens the main menu instead of finishing this
        // screen.
        Intent homeIntent = new Intent(Game_Instructions.this, MainActivity .class);
        startActivity(homeIntent);
    }
}
