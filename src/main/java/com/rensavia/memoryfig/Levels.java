/*
 * Shows the level choice and starts a round. One click listener is shared by every child of the
 * levelButtons container; each click plays the click sound and starts Game_Activity with the
 * button's tag as LEVELINFO. The click player is created in onCreate and released in onDestroy.
 * Back opens MainActivity instead of finishing this screen.
 */
package com.rensavia.memoryfig;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Level choice opened by Game_Instructions' Next: one button per level 1 to 18, each opening
 * Game_Activity with its level under LEVELINFO.
 */
public class Levels extends AppCompatActivity {
    private MediaPlayer clicksound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);

        // A single player serves every tap, so a new tap restarts the same sound rather than
        // creating another player.
        clicksound = MediaPlayer.create(Levels.this, R.raw.click03);
        clicksound.setVolume(100,100);

        // One listener serves all 18 buttons; each button's tag holds its level, "1" to "18".
        View.OnClickListener levelListener = new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                Intent LevelstoGameIntent = new Intent(Levels.this, Game_Activity.class);
                // The tag is cast to String. A button with no tag sends null as LEVELINFO.
                LevelstoGameIntent.putExtra("LEVELINFO", (String) v.getTag());
                startActivity(LevelstoGameIntent);
            }
        };
        ViewGroup levelButtons = (ViewGroup) findViewById(R.id.levelButtons);
        // Every child of the container gets the listener, so the level buttons are whatever the
        // layout holds. The tests expect 18 of them.
        for (int i = 0; i < levelButtons.getChildCount(); i++) {
            levelButtons.getChildAt(i).setOnClickListener(levelListener);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy. No tap can reach it after that, because
        // the activity is gone.
        clicksound.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Back goes to the main menu, as on the other screens.
        Intent homeIntent = new Intent(Levels.this, MainActivity.class);
        // super.onBackPressed is not called, so the default finish does not happen and this screen
        // stays under the new menu.
        startActivity(homeIntent);
    }
}
