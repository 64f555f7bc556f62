/*
 * Runs one quiz round of a memory game. It reads the level and a list of tile values from the
 * launching Intent, hides the tile buttons that level does not use, and shows the image of a
 * randomly drawn value that is in the list. The player then taps the tile positions that held it.
 * onCreate works out the 1-based answer positions and gives each of the twelve buttons a test of
 * its own index against the first, the last and, at level 18, the middle occurrence of the value.
 * Taps go to Congrats or Failure, which share the count1 and scount1 counters, so levels with
 * several positions open a result screen only after two or three taps.
 */
package com.rensavia.memoryfig;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Quiz extends AppCompatActivity {
    /**
     * The drawn tile value as a string, compared against the entries of message; rand3 holds the
     * same value as an int.
     */
    String rand2 =" ";
    int rand3 =0;
   String Yes="Y";
   String No="N";
   /**
    * Set to "Y" by the draw loop once the drawn value was found in message and its image shown;
    * while it is "N" the loop draws again.
    */
   String imgflg1="N";
    String onek="1";
    String twok="2";
    String threek="3";
    String fourk="4";
    String fivek="5";
    String sixk="6";
    String sevenk="7";
    String eightk="8";
    String ninek="9";
    String tenk="10";
    String elevenk="11";
    String twelvek="12";
    String thirteenk="13";
    String fourteenk="14";
    String fifteenk="15";
    String sixteenk="16";
    String seventeenk="17";

    /**
     * Copy of Glevel1 taken after the draw; the click listeners pass it to Congrats and Failure.
     */
    String level=" ";

    /**
     * 1-based tile positions sent to the failure screen: ans1 and ans2 hold the first occurrence,
     * ans3 the last, and ans2a the second match found at level 18. Each stays " " where a level
     * does not set it, and " " never equals a button number.
     */
    private String ans1=" ";
    private String ans2=" ";
    private String ans2a=" ";
    private String ans3=" ";
    /**
     * count1 counts every tap in the round, hits and misses; scount1 counts only hits, so count1
     * pulls ahead of scount1 as soon as one miss happens.
     */
    int count1=0;
    int scount1=0;

    String[] blanks={"N","N","N","N","N","N","N","N","N","N","N","N"};
    /**
     * Three placeholders copied into ans18 before the level-18 scan inserts indexes in front of
     * them.
     */
    String[] filler3={"N","N","N"};


    /**
     * Tile values in board order, one string per position, replaced in onCreate by the list from
     * the Intent; button N1 is tested against index 0 and N12 against index 11.
     */
    private List message= Arrays.asList("N");
    /**
     * Level-18 scan result: the zero-based indexes of the first two matches, inserted at positions
     * 0 and 1 ahead of the placeholders.
     */
    private List<String>ans18=new ArrayList<>();
    private MediaPlayer clicksound;


    /**
     * Zero-based index of the second match at level 18; it stays 0 until that match is found.
     */
    private int ans18b=0;


    private String Glevel1="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quiz);


        Intent i=getIntent();

        Collections.addAll(ans18,filler3);      //fill with 3 placeholder values



        Button nchoose1 = (Button) findViewById(R.id.N1);
        Button nchoose2 = (Button) findViewById(R.id.N2);
        Button nchoose3 = (Button) findViewById(R.id.N3);
        Button nchoose4 = (Button) findViewById(R.id.N4);
        Button nchoose5 = (Button) findViewById(R.id.N5);
        Button nchoose6 = (Button) findViewById(R.id.N6);
        Button nchoose7 = (Button) findViewById(R.id.N7);
        Button nchoose8 = (Button) findViewById(R.id.N8);
        Button nchoose9 = (Button) findViewById(R.id.N9);
        Button nchoose10 = (Button) findViewById(R.id.N10);
        Button nchoose11 = (Button) findViewById(R.id.N11);
        Button nchoose12 = (Button) findViewById(R.id.N12);


        // The level arrives as a string and is compared as text everywhere below; getExtras()
        // returns null when the Intent has no extras, so this activity must be started with
        // GAMELEVEL set.
        Glevel1= getIntent().getExtras().getString("GAMELEVEL");


        if (Glevel1.equalsIgnoreCase("9") || (Glevel1.equalsIgnoreCase("10"))||(Glevel1.equalsIgnoreCase("11"))  ||
                ((Glevel1.equalsIgnoreCase("12"))||(Glevel1.equalsIgnoreCase("13")) ||(Glevel1.equalsIgnoreCase("14")) ||
                        (Glevel1.equalsIgnoreCase("15"))||(Glevel1.equalsIgnoreCase("16")) ||(Glevel1.equalsIgnoreCase("17")) || (Glevel1.equalsIgnoreCase("18")) )) {

            // Levels 9 to 18 read their board from LIST_VALUES9 and the rest from LIST_VALUES;
            // these are the levels that expect the value at two or three positions below.
            message = i.getStringArrayListExtra("LIST_VALUES9");
        } else

            message = i.getStringArrayListExtra("LIST_VALUES");



        // These blocks keep one button per tile on screen. Level 1 keeps N1 to N3. Levels 2 and 9
        // to 11 keep N1 to N6. Levels 3 to 5 and 12 to 14 keep N1 to N9. Any other level shows all
        // twelve.
        if (Glevel1.equalsIgnoreCase("1")) {
            nchoose12.setVisibility(View.GONE);
            nchoose4.setVisibility(View.GONE);
            nchoose5.setVisibility(View.GONE);
            nchoose6.setVisibility(View.GONE);
            nchoose7.setVisibility(View.GONE);
            nchoose8.setVisibility(View.GONE);
            nchoose9.setVisibility(View.GONE);
            nchoose10.setVisibility(View.GONE);
            nchoose11.setVisibility(View.GONE);
        }
        if (Glevel1.equalsIgnoreCase("2")||(Glevel1.equalsIgnoreCase("9")||(Glevel1.equalsIgnoreCase("10")||(Glevel1.equalsIgnoreCase("11")) ))) {
            nchoose12.setVisibility(View.GONE);
            nchoose7.setVisibility(View.GONE);
            nchoose8.setVisibility(View.GONE);
            nchoose9.setVisibility(View.GONE);
            nchoose10.setVisibility(View.GONE);
            nchoose11.setVisibility(View.GONE);
        }
        if ((Glevel1.equalsIgnoreCase("3")) ||  (Glevel1.equalsIgnoreCase("4"))  || (Glevel1.equalsIgnoreCase("5")) ||(Glevel1.equalsIgnoreCase("12")) || (Glevel1.equalsIgnoreCase("13"))  || (Glevel1.equalsIgnoreCase("14")    ))  {
            nchoose12.setVisibility(View.GONE);
            nchoose10.setVisibility(View.GONE);
            nchoose11.setVisibility(View.GONE);
        }


        final ImageView imgs = (ImageView) findViewById(R.id.Qimg);




        // The loop ends only once a drawn value is in message and matches a case, so message must
        // hold at least one of the strings "1" to "16". nextInt(17) gives 0 to 16, and 0 falls to
        // the default branch, leaving imgflg1 "N". Example: with message ["4","9","4"], draws of
        // 0, 7 and 12 repeat, and a draw of 9 shows img9 and ends the loop.
        do {

            //PICK RANDOM NUMBERS UNTIL ONE IS IN THE LIST AND SHOW ITS IMAGE


            Random rand1 = new Random();
            rand3 = rand1.nextInt(17);
            rand2 = String.valueOf(rand3);
            imgflg1 = "N";

            switch(rand2){
                case("1"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img1); imgflg1="Y";}
                    break;
                case("2"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img2); imgflg1="Y";}
                    break;
                case("3"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img3); imgflg1="Y";}
                    break;
                case("4"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img4); imgflg1="Y";}
                    break;
                case("5"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img5); imgflg1="Y";}
                    break;
                case("6"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img6); imgflg1="Y";}
                    break;
                case("7"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img7); imgflg1="Y";}
                    break;
                case("8"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img8); imgflg1="Y";}
                    break;
                case("9"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img9); imgflg1="Y";}
                    break;
                case("10"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img10); imgflg1="Y";}
                    break;
                case("11"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img11); imgflg1="Y";}
                    break;
                case("12"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img12); imgflg1="Y";}
                    break;
                case("13"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img13); imgflg1="Y";}
                    break;
                case("14"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img14); imgflg1="Y";}
                    break;
                case("15"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img15); imgflg1="Y";}
                    break;
                case("16"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img16); imgflg1="Y";}
                    break;
                case("17"):
                    if (message.contains(rand2)) {imgs.setImageResource(R.drawable.img17); imgflg1="Y";}
                    break;
                default:
                    break;



            }

        } while (imgflg1.equalsIgnoreCase("N"));



        // One player shared by every button's click handler; onDestroy releases it.
        clicksound = MediaPlayer.create(this, R.raw.click03);
        clicksound.setVolume(100, 100);








        level = Glevel1;


        //ANSWERS FOR THE FAILURE SCREEN

        ans1=Integer.toString((message.indexOf(rand2))+1);

        if (level.equalsIgnoreCase("9") || (level.equalsIgnoreCase("10"))||(level.equalsIgnoreCase("11"))||
                (level.equalsIgnoreCase("12"))||(level.equalsIgnoreCase("13"))||(level.equalsIgnoreCase("14")) ||  (level.equalsIgnoreCase("15")) || (level.equalsIgnoreCase("16")) || (level.equalsIgnoreCase("17")) || (level.equalsIgnoreCase("18")) )   {
            // ans2 repeats the first position and ans3 takes the last; with "7" at indexes 1 and
            // 8, ans2 is "2" and ans3 is "9". If the value occurs once, both name the same tile.
            ans2 = Integer.toString((message.indexOf(rand2)+1));
            ans3 = Integer.toString(((message.lastIndexOf(rand2)+1)));


        }

        if (level.equalsIgnoreCase("18"))
        {

            // m counts the matches recorded so far, and only the first two are recorded. The scan
            // reads message.get(0) to get(11), so the level-18 list needs at least twelve entries.
            int m=0;
            for(int j = 0; j < 12; j++)
            {

                if((m<2))
                {

                    if (message.get(j).equals(rand2)) {
                        // add(m, ...) inserts in front of the placeholders rather than overwriting
                        // them.
                        ans18.add(m, Integer.toString(j));
                        if (m==1){
                            ans18b=Integer.parseInt((ans18.get(1)));
                        }
                        m++;
                        // Runs after each recorded match, so ans2a is "1" after the first match
                        // (ans18b still 0) and becomes the second index plus 1 after the second.
                        // Trace with the value at indexes 2, 5 and 9: j=2 gives ans18 [2,N,N,N]
                        // and ans2a "1"; j=5 gives [2,5,N,N,N], ans18b 5 and ans2a "6"; j=9 is
                        // skipped because m is 2.
                        ans2a=Integer.toString((ans18b+1));

                    }
                }


            }




        }







    //EACH BUTTON CHECKS WHETHER ITS POSITION HOLDS THE SHOWN IMAGE

        nchoose1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click sound plays on every tap, hit or miss.
                clicksound.start();


                // A button counts as a hit if its index holds the first or last occurrence of the
                // shown value, or, at level 18, the middle one (ans2a). A hit disables its button,
                // so each position counts once.
                if ((message.indexOf(rand2) == (0)) || ((message.lastIndexOf(rand2) == (0))) || ans2a.equals("1") )
                 {


                    v.setEnabled(false);
                    // Congrats may still turn this hit into a failure if an earlier tap in the
                    // round missed.
                    Congrats(level);

                } else  {

                    // A missed button stays enabled, so the same wrong tile can be tapped again,
                    // and each tap adds to count1.
                    Failure(level);

                }


            }
        });

        nchoose2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                // Same test as N1, shifted to zero-based index 1 and the 1-based ans2a value "2";
                // each later button shifts both by one more.
                if ((message.indexOf(rand2) == (1))  || ((message.lastIndexOf(rand2) == (1))) || ans2a.equals("2") )
                 {


                    v.setEnabled(false);
                    Congrats(level);

                } else  {

                    Failure(level);

                }

            }

        });

        nchoose3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                if ((message.indexOf(rand2) == (2)) || ((message.lastIndexOf(rand2) == (2))) || ans2a.equals("3") )
                {


                    v.setEnabled(false);
                    Congrats(level);

                } else  {

                    Failure(level);

                }

            }

        });

        nchoose4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                if ( (message.indexOf(rand2) == (3)) || ((message.lastIndexOf(rand2) == (3))) || ans2a.equals("4"))
                 {


                    v.setEnabled(false);
                    Congrats(level);

                } else  {

                    Failure(level);

                }

            }

        });

        nchoose5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                if ( (message.indexOf(rand2) == (4)) || ((message.lastIndexOf(rand2) == (4))) || ans2a.equals("5") )
                 {


                    v.setEnabled(false);
                    Congrats(level);

                } else  {
                    Failure(level);
                }

            }

        });

        nchoose6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                if ( (message.indexOf(rand2) == (5)) || ((message.lastIndexOf(rand2) == (5))) || ans2a.equals("6") )
                 {


                    v.setEnabled(false);
                    Congrats(level);

                } else  {

                    Failure(level);

                }

            }

        });

        nchoose7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                if ( (message.indexOf(rand2) == (6)) || ((message.lastIndexOf(rand2) == (6))) || ans2a.equals("7"))
                 {


                    v.setEnabled(false);
                    Congrats(level);

                } else {

                    Failure(level);

                }

            }

        });

        nchoose8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                if ( (message.indexOf(rand2) == (7)) || ((message.lastIndexOf(rand2) == (7))) || ans2a.equals("8") )
                 {

                    v.setEnabled(false);
                    Congrats(level);

                } else {

                    Failure(level);

                }

            }

        });

        nchoose9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                if ( (message.indexOf(rand2) == (8)) || ((message.lastIndexOf(rand2) == (8))) || ans2a.equals("9") )
                 {

                    v.setEnabled(false);
                    Congrats(level);

                } else {

                    Failure(level);

                }

            }

        });

        nchoose10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                if ( (message.indexOf(rand2) == (9)) || ((message.lastIndexOf(rand2) == (9))) || ans2a.equals("10") )
                  {

                    v.setEnabled(false);
                    Congrats(level);

                } else {

                    Failure(level);

                }

            }

        });

        nchoose11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                if ( (message.indexOf(rand2) == (10)) || ((message.lastIndexOf(rand2) == (10))) || ans2a.equals("11") )
                 {

                    v.setEnabled(false);
                    Congrats(level);

                } else {

                    Failure(level);

                }

            }

        });

        nchoose12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clicksound.start();
                // N12 stays visible only at levels outside the hidden sets above; it tests index
                // 11 and ans2a "12".
                if ( (message.indexOf(rand2) == (11)) || ((message.lastIndexOf(rand2) == (11))) || ans2a.equals("12") )
                 {

                    v.setEnabled(false);
                    Congrats(level);

                } else {
                    Failure(level);
                }

            }

        });



    }

    @Override
    protected void onDestroy() {
        // Frees the shared click player created in onCreate.
        clicksound.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // Back opens the main menu, and because super.onBackPressed() is not called this quiz
        // screen is not finished and stays in the back stack.
        Intent i1=new Intent(this, MainActivity.class);
        startActivity(i1);


    }



    /**
     * Handles a hit. Levels outside 9 to 18 open the Congrats screen at once; levels 9 to 17 need
     * two hits and level 18 needs three, counted in count1 and scount1, which Failure also
     * updates.
     */
    public void Congrats(String level1){

        // After a miss the round is lost: a later hit counts as one more tap toward failure.
        if (scount1 < count1) {
            Failure(level1);
            return;
        }

        final Intent intent = new Intent(this,Congrats.class);
        intent.putExtra("LEVELINFO3", level1);

        //levels with several matching positions need several taps before moving on

        if (level1.equalsIgnoreCase("18")) {
            count1=count1+1;
            scount1=scount1+1;
            // Both counters at 3 means three hits with no miss among them, since any miss would
            // already have sent this call through the branch above.
            if (count1==3 && (scount1==3))
            {

                startActivity(intent);

            }
        }  else if (level1.equalsIgnoreCase("9") || (level1.equalsIgnoreCase("10"))||(level1.equalsIgnoreCase("11"))  ||
                ((level1.equalsIgnoreCase("12"))||(level.equalsIgnoreCase("13")) ||(level.equalsIgnoreCase("14")) ||
                        (level.equalsIgnoreCase("15"))||(level.equalsIgnoreCase("16")) ||(level.equalsIgnoreCase("17")) )) {

                // Example at level 12: the first hit makes both counters 1 and nothing opens; the
                // second makes both 2 and opens Congrats. A miss in between makes count1 2 in
                // Failure, which opens the failure screen instead.
                count1=count1+1;
                scount1=scount1+1;
                if (count1==2 && (scount1==2))
            {
                startActivity(intent);
            }
        } else {
            startActivity(intent);


        }


    }

    /**
     * Handles a miss, or a hit made after a miss. It adds only to count1, so once count1 is ahead
     * every later hit also lands here. The failure screen opens when the tap total reaches the
     * level's count: 3 at level 18, 2 at levels 9 to 17, and at once for any other level.
     */
    public void Failure(String level) {


        final Intent intent4 = new Intent(this, failure.class);
        intent4.putExtra("LEVELINFO3",level);
        // ANSWER and ANSWER1 both carry the first position, ANSWER1M carries the level-18 middle
        // one and ANSWER2 the last.
        intent4.putExtra("ANSWER",ans1);
        intent4.putExtra("ANSWER1",ans2);
        intent4.putExtra("ANSWER1M",ans2a);
        intent4.putExtra("ANSWER2",ans3);

        if (level.equalsIgnoreCase("18")) {
            count1=count1+1;
            // Example at level 18, with a hit, then a miss, then a hit: count1 goes to 1, then 2,
            // and the last hit is turned into a failure that brings count1 to 3 here and opens the
            // failure screen.
            if (count1==3)
            {
                startActivity(intent4);

            }

        }  else if (level.equalsIgnoreCase("9") || (level.equalsIgnoreCase("10"))||(level.equalsIgnoreCase("11"))  ||
                ((level.equalsIgnoreCase("12"))||(level.equalsIgnoreCase("13")) ||(level.equalsIgnoreCase("14")) ||
                        (level.equalsIgnoreCase("15"))||(level.equalsIgnoreCase("16")) ||(level.equalsIgnoreCase("17")) )) {
            count1=count1+1;
            if (count1==2)
            {

                startActivity(intent4);
            }
        } else {

            startActivity(intent4);
        }



    }
}
