/*
 * Shows the failure screen after a lost quiz round: it plays a sad sound, animates an image and
 * prints the tile positions that held the answer, formatted by level. The level and positions
 * arrive as Intent extras, and any extra that is absent leaves its " " default. The retry button
 * sends the level to Game_Activity and the menu button goes to MainActivity; both stop the sad
 * sound first.
 */
package com.rensavia.memoryfig;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class failure extends AppCompatActivity {
    private String level=" ";
    private MediaPlayer sadsound;
    private MediaPlayer clicksound;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_failure);


        // Without LEVELINFO3 the level stays " ", and the retry button passes that value on.
        if(getIntent().hasExtra("LEVELINFO3")) {
            level = getIntent().getExtras().getString("LEVELINFO3");
        }

        final Button ret=(Button)findViewById(R.id.ret);

        final Button mainmenu=(Button)findViewById(R.id.mainmenu5);


        sadsound=MediaPlayer.create(this, R.raw.sadtrombone);
        sadsound.setVolume(100,100);
        sadsound.start();


        ImageView stareImg = (ImageView) findViewById(R.id.imageView1);
        TextView Answer=(TextView)findViewById(R.id.ans);
        Animation zoomin = AnimationUtils.loadAnimation(failure.this, R.anim.zoom_in);
        stareImg.startAnimation(zoomin);


        clicksound=MediaPlayer.create(this, R.raw.click03);
        clicksound.setVolume(100,100);
        ret.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){

                clicksound.start();

                Intent myIntent = new Intent(failure.this, Game_Activity.class);
                myIntent.putExtra("FROM_ACTIVITY", "B");
                myIntent.putExtra("LEVELINFO", level);
                // The trombone is stopped before leaving so it does not keep playing over the next
                // screen.
                sadsound.stop();
                startActivity(myIntent);
            }

        });

        mainmenu.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v){
                clicksound.start();
                Intent myIntent = new Intent(failure.this, MainActivity.class);
                sadsound.stop();
                startActivity(myIntent);
            }

        });


        String ans=" ";
        String ans2=" ";
        String ans1m=" ";




        Intent intent=getIntent();




        // ANSWER is the first position, ANSWER1M the level-18 middle one and ANSWER2 the last;
        // each keeps " " if its extra is absent.
        if(intent.hasExtra("ANSWER")) {
            ans = getIntent().getExtras().getString("ANSWER");
        }

        if(intent.hasExtra("ANSWER1M")) {
            ans1m = getIntent().getExtras().getString("ANSWER1M");
        }

        if(intent.hasExtra("ANSWER2")) {
            ans2 = getIntent().getExtras().getString("ANSWER2");
        }

        // getString returns null when the key holds null or a non-string value; in that case the
        // text view keeps its layout text.
        if (level!=null) {

            if (level.equalsIgnoreCase("18")) {
                // Example: positions "3", "6" and "10" give "Answer:3,6,10".
                ans = "Answer:" + ans + ","+ans1m+"," + ans2;   //3 answers
            } else if (level.equalsIgnoreCase("9") || (level.equalsIgnoreCase("10")) || (level.equalsIgnoreCase("11")) ||
                    ((level.equalsIgnoreCase("12")) || (level.equalsIgnoreCase("13")) || (level.equalsIgnoreCase("14")) ||
                            (level.equalsIgnoreCase("15")) || (level.equalsIgnoreCase("16")) || (level.equalsIgnoreCase("17")))) {
                // Levels 9 to 17 list the first and last position, such as "Answer:2,9"; a value
                // seen only once shows the same number twice.
                ans = "Answer:" + ans + "," + ans2;   //2 answers
            } else ans = "Answer:" + ans;

            Answer.setText(ans);
        }
    }
    @Override
    protected void onDestroy() {
        // Releases both players created in onCreate.
        sadsound.release();
        clicksound.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        Intent i1=new Intent(this, MainActivity.class);
        startActivity(i1);


    }

}
