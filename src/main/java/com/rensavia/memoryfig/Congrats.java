/*
 * Shows a level-completion screen. On creation it plays a success sound, zooms in a congratulation
 * image, and starts a 400 ms timer that then picks an encouragement image by level number, zooms
 * it out and plays a coin sound. The level comes from the LEVELINFO3 extra and is kept in
 * levelnbr, which the buttons read: replay sends it back to Game_Activity unchanged, and next
 * level sends it plus one. Main menu and Back open MainActivity. onDestroy cancels the timer
 * before releasing the players that onCreate and Timer() create.
 */
package com.rensavia.memoryfig;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class Congrats extends AppCompatActivity {
    /**
     * Level number as a string. It is read from the LEVELINFO3 extra in onCreate, and again when
     * the 400 ms timer in Timer() finishes; without the extra it keeps "N".
     */
    private String levelnbr="N";
    /**
     * Started in onCreate and stopped by the replay and main menu buttons before they open the
     * next screen.
     */
    private MediaPlayer successsound;
    private MediaPlayer clicksound;
    private MediaPlayer coinsound;
    /**
     * Set only by Timer(), so onDestroy depends on Timer() having run in onCreate.
     */
    private CountDownTimer encourageTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_congrats);
        if (getIntent().hasExtra("LEVELINFO3"))
            levelnbr = getIntent().getExtras().getString("LEVELINFO3");

        successsound = MediaPlayer.create(Congrats.this, R.raw.success2);
        successsound.setVolume(100, 100);
        successsound.start();


        ImageView goodJob = (ImageView) findViewById(R.id.imageView1);

        Animation zoomin = AnimationUtils.loadAnimation(this,
                R.anim.zoom_in);
        goodJob.startAnimation(zoomin);


        final Button retButton = (Button) findViewById(R.id.ret);
        Button mainMenuButton = (Button) findViewById(R.id.mainmenu5);
        final Button nextlevel = (Button) findViewById(R.id.nextlvl1);

        // One click player shared by the replay and main menu buttons.
        clicksound = MediaPlayer.create(Congrats.this, R.raw.click03);
        clicksound.setVolume(100, 100);

        // Timer() creates coinsound and encourageTimer, which onDestroy releases and cancels, so
        // it runs on every creation.
        Timer();
        retButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                Intent CongratstoReplayIntent = new Intent(Congrats.this, Game_Activity.class);
                // Marks the replay as coming from this screen; LEVELINFO carries the level
                // unchanged, so "3" replays level 3.
                CongratstoReplayIntent.putExtra("FROM_ACTIVITY", "B");
                CongratstoReplayIntent.putExtra("LEVELINFO", levelnbr);

                // Stopping the success sound before leaving keeps it from playing over the next
                // screen.
                successsound.stop();
                startActivity(CongratstoReplayIntent);
            }
        });

        mainMenuButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                Intent CongratstoMainMenuIntent = new Intent(Congrats.this, MainActivity.class);

                successsound.stop();
                startActivity(CongratstoMainMenuIntent);
            }
        });


        nextlevel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Level "4" hides this button, but the click still goes on to build the next-level
                // intent below.
                if(levelnbr.equalsIgnoreCase("4"))
                    nextlevel.setVisibility(View.GONE);
                // Next level is derived by parsing and adding one: "2" becomes 2, then 3, then
                // "3". parseInt throws NumberFormatException for a non-integer value such as the
                // default "N".
                int intlevel = Integer.parseInt(levelnbr);
                String nextlevelnbr = Integer.toString(intlevel + 1);
                Intent CongratstoNextLvlIntent = new Intent(Congrats.this, Game_Activity.class);
                // Unlike the replay intent, no FROM_ACTIVITY extra is added here and the success
                // sound is not stopped.
                CongratstoNextLvlIntent.putExtra("LEVELINFO", nextlevelnbr);

                startActivity(CongratstoNextLvlIntent);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first, so it never starts the released coin sound.
        encourageTimer.cancel();
        successsound.release();
        clicksound.release();
        coinsound.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so Back opens the main menu instead of finishing this
        // screen.
        Intent homeIntent = new Intent(Congrats.this,MainActivity.class);
        startActivity(homeIntent);

    }

    /**
     * Creates the coin player, then starts a timer whose length and interval are both 400 ms, so
     * onTick does nothing and all the work happens once in onFinish.
     */
    public void Timer(){

        coinsound = MediaPlayer.create(Congrats.this, R.raw.coin);
        coinsound.setVolume(100, 100);

        encourageTimer = new CountDownTimer(400, 400) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                // Pick the encouragement image for the finished level
                String levelnumber = " ";
                ImageView encouragement = (ImageView) findViewById(R.id.encourage);
                if (getIntent().hasExtra("LEVELINFO3")) {
                    levelnumber = getIntent().getExtras().getString("LEVELINFO3");
                    // Refreshes levelnbr from the same extra that onCreate read.
                    levelnbr = levelnumber;
                }
                if (levelnumber != null) {
                    // "1" to "3" and any unlisted value map to keepitup, "4" to "6" to nicework,
                    // "7" to "9" to excellent; for example, "5" shows nicework and "10" falls to
                    // default.
                    switch (levelnumber) {
                        case "1":
                            encouragement.setImageResource(R.drawable.keepitup);
                            break;
                        case "2":
                            encouragement.setImageResource(R.drawable.keepitup);
                            break;
                        case "3":
                            encouragement.setImageResource(R.drawable.keepitup);
                            break;
                        case "4":
                            encouragement.setImageResource(R.drawable.nicework);
                            break;
                        case "5":
                            encouragement.setImageResource(R.drawable.nicework);
                            break;
                        case "6":
                            encouragement.setImageResource(R.drawable.nicework);
                            break;
                        case "7":
                            encouragement.setImageResource(R.drawable.excellent);
                            break;
                        case "8":
                            encouragement.setImageResource(R.drawable.excellent);
                            break;
                        case "9":
                            encouragement.setImageResource(R.drawable.excellent);
                            break;
                        default:
                            encouragement.setImageResource(R.drawable.keepitup);
                            break;
                    }
                }
                Animation zoomout = AnimationUtils.loadAnimation(Congrats.this,R.anim.zoom_out);
                // Overrides whatever duration the zoom_out resource sets, matching the 400 ms
                // timer.
                zoomout.setDuration(400);
                encouragement.startAnimation(zoomout);
                // The coin sound starts together with the encouragement animation.
                coinsound.start();
            }

        }.start();


    }
}
