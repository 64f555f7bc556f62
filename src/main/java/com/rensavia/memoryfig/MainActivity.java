/*
 * Shows the main menu. On creation the start and exit buttons slide up with separate animations, a
 * slide sound plays, and Timer() plays a second slide sound 400 ms later. Start opens
 * Game_Instructions with FROM_ACTIVITY set to "A". Exit moves the task to the back, kills the
 * process and calls System.exit. The three players and the timer are created in onCreate, the
 * second slide player and timer through Timer(), and onDestroy cancels the timer and releases the
 * players.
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

public class MainActivity extends AppCompatActivity {

    /**
     * Public fields, assigned from the layout in onCreate before any listener is attached.
     */
    public Button ExitBtn1;
    public Button StartBtn1;
    private MediaPlayer clicksound;
    private MediaPlayer slidesound;
    private MediaPlayer slidesound2;
    private CountDownTimer slideTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        StartBtn1 = (Button) findViewById(R.id.StartBtn);
        ExitBtn1 = (Button) findViewById(R.id.ExitBtn);


        clicksound = MediaPlayer.create(MainActivity.this, R.raw.click03);
        clicksound.setVolume(100,100);

        // Two animation resources so each button can move on its own path: moveup for start,
        // moveup1 for exit.
        Animation moveup = AnimationUtils.loadAnimation(this,R.anim.moveup);
        Animation moveup1 = AnimationUtils.loadAnimation(this,R.anim.moveup1);


        StartBtn1.startAnimation(moveup);
        slidesound = MediaPlayer.create(MainActivity.this, R.raw.slide);
        slidesound.setVolume(100,100);
        slidesound.start();
        // Timer() creates slidesound2 and slideTimer, which onDestroy uses, so it runs on every
        // creation.
        Timer();

        ExitBtn1.startAnimation(moveup1);

        StartBtn1.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                clicksound.start();
                Intent MenutoInstructionsIntent = new Intent(MainActivity.this, Game_Instructions.class);
                // Game_Instructions reads this extra when it is created.
                MenutoInstructionsIntent.putExtra("FROM_ACTIVITY","A");
                startActivity(MenutoInstructionsIntent);
            }
        });


        ExitBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicksound.start();
                // Sends the task to the background and then ends the process outright, so
                // onDestroy and its releases do not run on this path.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });



    }
    @Override
    protected void onDestroy() {
        // The timer is cancelled first, so it never starts the released second slide sound.
        slideTimer.cancel();
        clicksound.release();
        slidesound.release();
        slidesound2.release();
        super.onDestroy();
    }

    public void Timer(){
        // A second player for the same slide clip, so the delayed sound does not depend on the
        // first player's state.
        slidesound2 = MediaPlayer.create(MainActivity.this, R.raw.slide);
        slidesound2.setVolume(100,100);
        // Length and interval are both 400 ms, so the timer fires once: onTick is empty and only
        // onFinish acts.
        slideTimer = new CountDownTimer(400, 400) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Play the slide sound again for the second button
                slidesound2.start();

            }

        }.start();
        
    }

}
