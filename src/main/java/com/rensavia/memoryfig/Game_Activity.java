/*
 * Shows a memory grid of up to twelve pictures for the level passed in the LEVELINFO extra, counts
 * down, then opens Quiz with what was shown. onCreate maps the level to a number of visible
 * three-picture rows, calls Setimage once per visible view in grid order, and then starts one of
 * three countdowns. For levels 1 to 8 Setimage gives each view a different random picture and
 * records it in list. For levels 9 to 18 it puts each random picture on two views (three at level
 * 18), using list2 to mark filled views and list1 to record the picture in each slot. When the
 * countdown ends, Quiz gets the level plus list or list1, and the ticking sound is stopped and
 * released.
 */
package com.rensavia.memoryfig;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Game_Activity extends AppCompatActivity {

    //********************************************************************
    //VARIABLES DE CLASE
    private TextView Timer1;
    /**
     * Ticking sound created by whichever timer method runs; onFinish stops and releases it, and
     * onDestroy releases it too.
     */
    private MediaPlayer tickingsound;
    /**
     * Set only when a timer method runs, so onDestroy uses null here to mean that no countdown or
     * sound was started.
     */
    private CountDownTimer countdown;
    /**
     * View that onCreate is filling; Setimage's path for levels 1 to 8 draws into this field, not
     * its parameter, so onCreate assigns it before each call.
     */
    ImageView toimage;
    /**
     * Seeds rempos, the partner positions 1 to 6 drawn from in levels 9 to 11, where only rows one
     * and two are visible.
     */
    Integer[] positions6 = {1, 2, 3, 4, 5, 6};
    /**
     * Seeds rempos1, the positions 1 to 9 used by levels 12 to 14, where three rows are visible.
     */
    Integer[] positions9 = {1, 2, 3, 4, 5, 6, 7, 8, 9};
    /**
     * Seeds rempos2, the positions 1 to 12 used by levels 15 to 18, where all four rows are
     * visible.
     */
    Integer[] positions12 = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
    /**
     * Picture numbers 1 to 17, matching drawables img1 to img17; copied into imageslst so paired
     * levels can draw without repeats.
     */
    Integer[] images = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17};
    /**
     * Twelve "N" entries that seed list1, so a slot that is never filled still reads "N" in the
     * list sent to Quiz.
     */
    String[] blanks = {"N", "N", "N", "N", "N", "N", "N", "N", "N", "N", "N", "N"};
    /**
     * Picture numbers placed in levels 1 to 8, in placement order and without duplicates; sent to
     * Quiz as LIST_VALUES.
     */
    List<String> list = new ArrayList<>();
    /**
     * One entry per grid slot, indexed 0 to 11 by view tag, holding the picture number placed
     * there or "N"; sent to Quiz as LIST_VALUES9 for paired levels.
     */
    List<String> list1 = new ArrayList<>();
    /**
     * Tags of views already filled in paired levels, so a view that got a partner copy is skipped
     * when onCreate reaches it and is not drawn as a partner again.
     */
    List<String> list2 = new ArrayList<>();
    /**
     * Pictures not yet used on this screen in paired levels; each drawn picture is removed, so no
     * two groups share a picture.
     */
    ArrayList<Integer> imageslst = new ArrayList<Integer>(17);
    /**
     * Positions still drawable as partners in levels 9 to 11; each drawn position is removed
     * whether or not it is accepted.
     */
    ArrayList<Integer> rempos = new ArrayList<Integer>(12);
    ArrayList<Integer> rempos1 = new ArrayList<Integer>(12);
    ArrayList<Integer> rempos2 = new ArrayList<Integer>(12);
    /**
     * Holds the level read in onCreate so the countdown callbacks can read it later.
     */
    List<String> levellst = new ArrayList<>();
    /**
     * Random picture number as a string, passed to Setimage1 in levels 1 to 8.
     */
    String rand3 = " ";
    /**
     * Picture chosen for the current group in paired levels, kept as a string because Setimage2
     * switches on it.
     */
    String rand2 = " ";
    int rand = 0;
    /**
     * Drawn partner position as a string, matched by the switch cases "1" to "12".
     */
    String posrand1 = " ";
    int posrand = 0;
    int t = 10;
    /**
     * Result of the last Setimage1 call; "N" makes Setimage draw another picture.
     */
    String imgflg = " ";
    /**
     * Flag values compared with equalsIgnoreCase across the class.
     */
    String Yes = "Y";
    String No = "N";
    /**
     * Level numbers as strings, compared with the LEVELINFO extra; since they are digits, ignoring
     * case makes no difference.
     */
    String one = "1";
    String two = "2";
    String three = "3";
    String four = "4";
    String five = "5";
    String six = "6";
    String seven = "7";
    String eight = "8";
    String nine = "9";
    String ten = "10";
    String eleven = "11";
    String twelve = "12";
    String thirteen = "13";
    String fourteen = "14";
    String fifteen = "15";
    String sixteen = "16";
    String seventeen = "17";
    String eighteen = "18";
    /**
     * Level sent to Quiz as GAMELEVEL, copied from levellst when the countdown finishes.
     */
    private String Glevel = "";

    //*******************************************************************
    //Carga de Imagenes en Juego.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_);
        // The working lists start empty for each new activity instance, so they are filled from
        // the arrays before any picture is placed.
        Collections.addAll(rempos, positions6);
        Collections.addAll(rempos1, positions9);
        Collections.addAll(rempos2, positions12);
        Collections.addAll(imageslst, images);
        Collections.addAll(list1, blanks);
        ImageView imagen1 = (ImageView) findViewById(R.id.Simg1);
        ImageView imagen2 = (ImageView) findViewById(R.id.Simg2);
        ImageView imagen3 = (ImageView) findViewById(R.id.Simg3);
        ImageView imagen4 = (ImageView) findViewById(R.id.Simg4);
        ImageView imagen5 = (ImageView) findViewById(R.id.Simg5);
        ImageView imagen6 = (ImageView) findViewById(R.id.Simg6);
        ImageView imagen7 = (ImageView) findViewById(R.id.Simg7);
        ImageView imagen8 = (ImageView) findViewById(R.id.Simg8);
        ImageView imagen9 = (ImageView) findViewById(R.id.Simg9);
        ImageView imagen10 = (ImageView) findViewById(R.id.Simg10);
        ImageView imagen11 = (ImageView) findViewById(R.id.Simg11);
        ImageView imagen12 = (ImageView) findViewById(R.id.Simg12);
        String L1 = "N";
        String L2 = "N";
        String L3 = "N";
        String L4 = "N";
        Intent intent = getIntent();
        // Level arrives as a string such as "13"; every later check compares this string, not a
        // parsed number.
        String nivel = intent.getStringExtra("LEVELINFO");
        if (nivel != null) {
            // Kept in levellst because the anonymous CountDownTimer callbacks read the level from
            // a field, not from this local.
            levellst.add(nivel);
        }
        // The four level checks use disjoint sets, so at most one of them sets the row flags, and
        // each set level also turns on every row above it.
        if (nivel.equalsIgnoreCase(one)) {
            L1 = Yes;
        }
        // Levels 2 and 9 to 11 show two rows, i.e. six views, which matches the six positions in
        // rempos.
        if (nivel.equalsIgnoreCase(two) || nivel.equalsIgnoreCase(nine) || nivel.equalsIgnoreCase(ten) || nivel.equalsIgnoreCase(eleven)) {
            L1 = Yes;
            L2 = Yes;
        }
        // Levels 3 to 5 and 12 to 14 show three rows, nine views; an odd count, so in levels 12 to
        // 14 one picture ends up alone.
        if (nivel.equalsIgnoreCase(three) || nivel.equalsIgnoreCase(four) || nivel.equalsIgnoreCase(five) || nivel.equalsIgnoreCase(twelve) || nivel.equalsIgnoreCase(thirteen) || nivel.equalsIgnoreCase(fourteen)) {
            L1 = Yes;
            L2 = Yes;
            L3 = Yes;
        }
        // Levels 6 to 8 and 15 to 18 show all twelve views. A level outside 1 to 18 matches none
        // of the sets, so all rows are hidden and no timer starts.
        if (nivel.equalsIgnoreCase(six) || nivel.equalsIgnoreCase(seven) || nivel.equalsIgnoreCase(eight) || nivel.equalsIgnoreCase(fifteen) || nivel.equalsIgnoreCase(sixteen) || nivel.equalsIgnoreCase(seventeen) || nivel.equalsIgnoreCase(eighteen)) {
            L1 = Yes;
            L2 = Yes;
            L3 = Yes;
            L4 = Yes;
        }
        // Number of images placed so far, carried across the rows
        int cont = 0;
        // cont carries the number of views filled so far from one Setimage call to the next,
        // because in paired levels one call also fills partner views further down the grid; for
        // levels 1 to 8 it stays 0.
        if (L1.equalsIgnoreCase(Yes)) {
            toimage = imagen1;
            // Setimage returns the updated count; dropping the assignment would reset the limit
            // checks that stop partner placement once the grid is full.
            cont = Setimage(toimage, nivel, cont);
            toimage = imagen2;
            cont = Setimage(toimage, nivel, cont);
            toimage = imagen3;
            cont = Setimage(toimage, nivel, cont);
        } else {
            // GONE, unlike INVISIBLE, frees the space, so the visible rows take up the layout.
            imagen1.setVisibility(View.GONE);
            imagen2.setVisibility(View.GONE);
            imagen3.setVisibility(View.GONE);
        }
        if (L2.equalsIgnoreCase(Yes)) {
            toimage = imagen4;
            cont = Setimage(toimage, nivel, cont);
            toimage = imagen5;
            cont = Setimage(toimage, nivel, cont);
            toimage = imagen6;
            cont = Setimage(toimage, nivel, cont);
        } else {
            imagen4.setVisibility(View.GONE);
            imagen5.setVisibility(View.GONE);
            imagen6.setVisibility(View.GONE);
        }
        if (L3.equalsIgnoreCase(Yes)) {
            toimage = imagen7;
            cont = Setimage(toimage, nivel, cont);
            toimage = imagen8;
            cont = Setimage(toimage, nivel, cont);
            toimage = imagen9;
            cont = Setimage(toimage, nivel, cont);
        } else {
            imagen7.setVisibility(View.GONE);
            imagen8.setVisibility(View.GONE);
            imagen9.setVisibility(View.GONE);
        }
        if (L4.equalsIgnoreCase(Yes)) {
            toimage = imagen10;
            cont = Setimage(toimage, nivel, cont);
            toimage = imagen11;
            cont = Setimage(toimage, nivel, cont);
            toimage = imagen12;
            cont = Setimage(toimage, nivel, cont);
        } else {
            imagen10.setVisibility(View.GONE);
            imagen11.setVisibility(View.GONE);
            imagen12.setVisibility(View.GONE);
        }
        // Every level from 1 to 18 falls in exactly one of the three timer sets; the times cycle
        // 10, 7 and 4 seconds through 4 to 8 and 9 to 18, while 1 to 3 all get 10.
        if (nivel.equalsIgnoreCase(one) || nivel.equalsIgnoreCase(two) || nivel.equalsIgnoreCase(three) || nivel.equalsIgnoreCase(six)
                || nivel.equalsIgnoreCase(nine) || nivel.equalsIgnoreCase(twelve) || nivel.equalsIgnoreCase(fifteen) || nivel.equalsIgnoreCase(eighteen))
            Timer9();
        if (nivel.equalsIgnoreCase(four) || nivel.equalsIgnoreCase(seven) || nivel.equalsIgnoreCase(ten) || nivel.equalsIgnoreCase(thirteen) || nivel.equalsIgnoreCase(sixteen))
            Timer6();
        if (nivel.equalsIgnoreCase(five) || nivel.equalsIgnoreCase(eight) || nivel.equalsIgnoreCase(eleven) || nivel.equalsIgnoreCase(fourteen) || nivel.equalsIgnoreCase(seventeen))
            Timer3();
    }
    //*******************************************************************

    //****************************************************************************
    //Timer de juego de 10 segundos antes de lanzar el quiz.
    public void Timer9() {
        // Looked up here rather than in onCreate; the three timer methods differ only in duration
        // and in the paired levels they check.
        Timer1 = (TextView) findViewById(R.id.Timer);
        tickingsound = MediaPlayer.create(Game_Activity.this, R.raw.ticking);
        tickingsound.setVolume(100, 100);
        tickingsound.start();
        // Ten-second total with a tick each second; the ticks only update the display, and all the
        // work happens in onFinish.
        countdown = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, e.g. 6400 ms remaining shows 6.
                Timer1.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(Game_Activity.this, Quiz.class);
                // Index 0 is the level stored in onCreate; the list has that one entry only when
                // the extra was present.
                Glevel = levellst.get(0);
                intent.putExtra("GAMELEVEL", Glevel);
                // Only paired levels fill list1, so Quiz gets the per-slot list for them and the
                // ordered list for levels 1 to 8; the casts hold because both fields were created
                // as ArrayList.
                if (levellst.contains(nine) || levellst.contains(twelve) || levellst.contains(fifteen) || levellst.contains(eighteen)) {
                    intent.putStringArrayListExtra("LIST_VALUES9", (ArrayList<String>) list1);
                } else {
                    intent.putStringArrayListExtra("LIST_VALUES", (ArrayList<String>) list);
                }
                // The sound is stopped and released before the next activity starts.
                tickingsound.stop();
                tickingsound.release();
                // The intent goes out after the sound is released; this activity is not finished
                // here.
                startActivity(intent);
            }
        }.start();
    }
    //****************************************************************************


    //****************************************************************************
    //Timer de juego de 7 segundos antes de lanzar el quiz.
    public void Timer6() {
        Timer1 = (TextView) findViewById(R.id.Timer);
        tickingsound = MediaPlayer.create(Game_Activity.this, R.raw.ticking);
        tickingsound.setVolume(100, 100);
        tickingsound.start();
        // Seven-second total; the display starts near 6 because of integer division.
        countdown = new CountDownTimer(7000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Timer1.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(Game_Activity.this, Quiz.class);
                Glevel = levellst.get(0);
                intent.putExtra("GAMELEVEL", Glevel);
                // Paired levels that use this seven-second timer; their list1 goes out as
                // LIST_VALUES9.
                if (levellst.contains(ten) || levellst.contains(thirteen) || levellst.contains(sixteen)) {
                    intent.putStringArrayListExtra("LIST_VALUES9", (ArrayList<String>) list1);
                } else {
                    intent.putStringArrayListExtra("LIST_VALUES", (ArrayList<String>) list);
                }
                tickingsound.stop();
                tickingsound.release();
                startActivity(intent);
            }
        }.start();
    }
    //****************************************************************************


    //****************************************************************************
    //Timer de juego de 4 segundos antes de lanzar el quiz.
    public void Timer3() {
        Timer1 = (TextView) findViewById(R.id.Timer);
        tickingsound = MediaPlayer.create(Game_Activity.this, R.raw.ticking);
        tickingsound.setVolume(100, 100);
        tickingsound.start();
        // Four-second total for the shortest levels.
        countdown = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Timer1.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(Game_Activity.this, Quiz.class);
                // send extra data
                Glevel = levellst.get(0);
                intent.putExtra("GAMELEVEL", Glevel);
                // Paired levels that use this four-second timer.
                if (levellst.contains(eleven) || levellst.contains(fourteen) || levellst.contains(seventeen)) {
                    intent.putStringArrayListExtra("LIST_VALUES9", (ArrayList<String>) list1);
                } else {
                    intent.putStringArrayListExtra("LIST_VALUES", (ArrayList<String>) list);
                }
                tickingsound.stop();
                tickingsound.release();
                startActivity(intent);
            }
        }.start();
    }
    //****************************************************************************


    //**************************************************************************
    //Metodo para cargar las imagenes.
    private int Setimage(ImageView vtoimage, String pnivel, int pcont) {
        // Counts copies of the current picture placed in this call: two per group in levels 9 to
        // 17, three in level 18.
        int k = 0;
        // The tag identifies the view both in list2 and, through rtvindexpos, as its slot in
        // list1.
        String timfg = (String) vtoimage.getTag();
        // In paired levels a view already filled as a partner fails this check, so the call places
        // nothing and returns pcont unchanged.
        if (!list2.contains(timfg) && (pnivel.equalsIgnoreCase(nine) || pnivel.equalsIgnoreCase(ten) || pnivel.equalsIgnoreCase(eleven) || pnivel.equalsIgnoreCase(twelve)
                || pnivel.equalsIgnoreCase(thirteen) || pnivel.equalsIgnoreCase(fourteen) || pnivel.equalsIgnoreCase(fifteen) || pnivel.equalsIgnoreCase(sixteen)
                || pnivel.equalsIgnoreCase(seventeen) || pnivel.equalsIgnoreCase(eighteen))) {
            Random random = new Random();
            // Picks one of the pictures still unused; all copies placed in this call share it.
            int rimages = imageslst.get(random.nextInt(imageslst.size()));
            rand2 = String.valueOf(rimages);
            // The cast selects remove(Object); remove(int) would drop by index, e.g. with [1..17]
            // remove(5) would remove picture 6 instead of picture 5.
            imageslst.remove((Integer) rimages);
            // Six-slot levels: each group is the starting view plus one random partner among
            // positions 1 to 6.
            if (pnivel.equalsIgnoreCase(nine) || pnivel.equalsIgnoreCase(ten) || pnivel.equalsIgnoreCase(eleven)) {
                String imgfl1 = "N";
                ImageView vimg = vtoimage;
                // Each pass places a copy on vimg if that view is free, then searches for the next
                // view; vimg changes only inside the search.
                do {
                    timfg = (String) vimg.getTag();
                    // A view with no tag is never filled; rtvindexpos needs a non-null tag.
                    if (!list2.contains(timfg) && timfg != null) {
                        k++;
                        // Setimage2 draws the picture and writes its number into list1 at the slot
                        // given by the tag.
                        Setimage2(vimg, rand2, "N");
                        pcont++;
                        // Marking the view here makes both the partner search and onCreate's later
                        // call for this view skip it.
                        list2.add(timfg);
                        // The flag is declared outside the do loop, so once a partner is found the
                        // search is not repeated; that is enough because only two copies are
                        // needed.
                        while (imgfl1.equalsIgnoreCase(No) && k < 2) {
                            Random random1 = new Random();
                            // A drawn position is removed even if its view is already filled, so
                            // each position is tried at most once. The starting view is not
                            // removed, but a draw of it is rejected because its tag is already in
                            // list2.
                            int rposimg = rempos.get(random1.nextInt(rempos.size()));
                            posrand1 = String.valueOf(rposimg);
                            // Maps the drawn position to its view id; positions follow grid order
                            // Simg1 to Simg12.
                            switch (posrand1) {
                                case "1":
                                    ImageView imagen1 = (ImageView) findViewById(R.id.Simg1);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 1);
                                    break;
                                case "2":
                                    imagen1 = (ImageView) findViewById(R.id.Simg2);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 2);
                                    break;
                                case "3":
                                    imagen1 = (ImageView) findViewById(R.id.Simg3);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 3);
                                    break;
                                case "4":
                                    imagen1 = (ImageView) findViewById(R.id.Simg4);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 4);
                                    break;
                                case "5":
                                    imagen1 = (ImageView) findViewById(R.id.Simg5);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 5);
                                    break;
                                case "6":
                                    imagen1 = (ImageView) findViewById(R.id.Simg6);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 6);
                                    break;
                                case "7":
                                    imagen1 = (ImageView) findViewById(R.id.Simg7);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 7);
                                    break;
                                case "8":
                                    imagen1 = (ImageView) findViewById(R.id.Simg8);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 8);
                                    break;
                                case "9":
                                    imagen1 = (ImageView) findViewById(R.id.Simg9);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 9);
                                    break;
                                case "10":
                                    imagen1 = (ImageView) findViewById(R.id.Simg10);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 10);
                                    break;
                                case "11":
                                    imagen1 = (ImageView) findViewById(R.id.Simg11);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 11);
                                    break;
                                case "12":
                                    imagen1 = (ImageView) findViewById(R.id.Simg12);
                                    vimg = imagen1;
                                    rempos.remove((Integer) 12);
                                    break;
                            }
                            // A filled view leaves the flag at "N", so the while loop draws
                            // another position.
                            timfg = (String) vimg.getTag();
                            if (!list2.contains(timfg)) {
                                imgfl1 = Yes;
                            }
                        }
                    }
                } while (k < 2 && pcont < 6);
            }
            // Nine-slot levels: four pairs fill eight views. On the ninth view pcont reaches 9, so
            // the search is skipped, and the outer check pcont < 8 ends the loop, leaving that
            // picture with one copy.
            if (pnivel.equalsIgnoreCase(twelve) || pnivel.equalsIgnoreCase(thirteen) || pnivel.equalsIgnoreCase(fourteen)) {
                String imgfl2 = "N";
                ImageView vimg = vtoimage;
                do {
                    timfg = (String) vimg.getTag();
                    if (!list2.contains(timfg) && timfg != null) {
                        k++;
                        Setimage2(vimg, rand2, "N");
                        pcont++;
                        list2.add(timfg);
                        // pcont < 9 stops the search once this copy has filled the ninth and last
                        // slot, since no free view would be left to draw.
                        while (imgfl2.equalsIgnoreCase(No) && k < 2 && pcont < 9) {
                            Random random1 = new Random();
                            // Draws from positions 1 to 9, the views of the three visible rows.
                            int rposimg = rempos1.get(random1.nextInt(rempos1.size()));
                            posrand1 = String.valueOf(rposimg);
                            switch (posrand1) {
                                case "1":
                                    ImageView imagen1 = (ImageView) findViewById(R.id.Simg1);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 1);
                                    break;
                                case "2":
                                    imagen1 = (ImageView) findViewById(R.id.Simg2);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 2);
                                    break;
                                case "3":
                                    imagen1 = (ImageView) findViewById(R.id.Simg3);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 3);
                                    break;
                                case "4":
                                    imagen1 = (ImageView) findViewById(R.id.Simg4);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 4);
                                    break;
                                case "5":
                                    imagen1 = (ImageView) findViewById(R.id.Simg5);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 5);
                                    break;
                                case "6":
                                    imagen1 = (ImageView) findViewById(R.id.Simg6);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 6);
                                    break;
                                case "7":
                                    imagen1 = (ImageView) findViewById(R.id.Simg7);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 7);
                                    break;
                                case "8":
                                    imagen1 = (ImageView) findViewById(R.id.Simg8);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 8);
                                    break;
                                case "9":
                                    imagen1 = (ImageView) findViewById(R.id.Simg9);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 9);
                                    break;
                                case "10":
                                    imagen1 = (ImageView) findViewById(R.id.Simg10);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 10);
                                    break;
                                case "11":
                                    imagen1 = (ImageView) findViewById(R.id.Simg11);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 11);
                                    break;
                                case "12":
                                    imagen1 = (ImageView) findViewById(R.id.Simg12);
                                    vimg = imagen1;
                                    rempos1.remove((Integer) 12);
                                    break;
                            }
                            timfg = (String) vimg.getTag();
                            if (!list2.contains(timfg)) {
                                imgfl2 = Yes;
                            }
                        }
                    }
                } while (k < 2 && pcont < 8);
            }
            // Twelve-slot levels: six pairs, with partners drawn from positions 1 to 12.
            if (pnivel.equalsIgnoreCase(fifteen) || pnivel.equalsIgnoreCase(sixteen) || pnivel.equalsIgnoreCase(seventeen)) {
                String imgfl2 = "N";
                ImageView vimg = vtoimage;
                do {
                    timfg = (String) vimg.getTag();
                    if (!list2.contains(timfg) && timfg != null) {
                        k++;
                        Setimage2(vimg, rand2, "N");
                        pcont++;
                        list2.add(timfg);
                        // pcont < 13 never stops this search within twelve slots, because the
                        // outer loop ends when pcont reaches 12.
                        while (imgfl2.equalsIgnoreCase(No) && k < 2 && pcont < 13) {
                            Random random1 = new Random();
                            int rposimg = rempos2.get(random1.nextInt(rempos2.size()));
                            posrand1 = String.valueOf(rposimg);
                            switch (posrand1) {
                                case "1":
                                    ImageView imagen1 = (ImageView) findViewById(R.id.Simg1);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 1);
                                    break;
                                case "2":
                                    imagen1 = (ImageView) findViewById(R.id.Simg2);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 2);
                                    break;
                                case "3":
                                    imagen1 = (ImageView) findViewById(R.id.Simg3);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 3);
                                    break;
                                case "4":
                                    imagen1 = (ImageView) findViewById(R.id.Simg4);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 4);
                                    break;
                                case "5":
                                    imagen1 = (ImageView) findViewById(R.id.Simg5);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 5);
                                    break;
                                case "6":
                                    imagen1 = (ImageView) findViewById(R.id.Simg6);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 6);
                                    break;
                                case "7":
                                    imagen1 = (ImageView) findViewById(R.id.Simg7);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 7);
                                    break;
                                case "8":
                                    imagen1 = (ImageView) findViewById(R.id.Simg8);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 8);
                                    break;
                                case "9":
                                    imagen1 = (ImageView) findViewById(R.id.Simg9);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 9);
                                    break;
                                case "10":
                                    imagen1 = (ImageView) findViewById(R.id.Simg10);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 10);
                                    break;
                                case "11":
                                    imagen1 = (ImageView) findViewById(R.id.Simg11);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 11);
                                    break;
                                case "12":
                                    imagen1 = (ImageView) findViewById(R.id.Simg12);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 12);
                                    break;
                            }
                            timfg = (String) vimg.getTag();
                            if (!list2.contains(timfg)) {
                                imgfl2 = Yes;
                            }
                        }
                    }
                } while (k < 2 && pcont < 12);
            }
            // Level 18 places three copies per picture, so twelve slots hold four triples; it
            // shares rempos2 with levels 15 to 17.
            if (pnivel.equalsIgnoreCase(eighteen)) {
                ImageView vimg = vtoimage;
                do {
                    timfg = (String) vimg.getTag();
                    if (!list2.contains(timfg) && timfg != null) {
                        k = k + 1;
                        Setimage2(vimg, rand2, "N");
                        pcont++;
                        list2.add(timfg);
                        // Each placed image looks for a fresh position for the next copy
                        String imgfl2 = "N";
                        // For the last triple, placements raise pcont from 9 to 10 and then 11,
                        // each followed by a search, and the third copy raises it to 12, where
                        // searching stops.
                        while (imgfl2.equalsIgnoreCase(No) && k < 3 && pcont < 12) {
                            Random random1 = new Random();
                            int rposimg = rempos2.get(random1.nextInt(rempos2.size()));
                            posrand1 = String.valueOf(rposimg);
                            switch (posrand1) {
                                case "1":
                                    ImageView imagen1 = (ImageView) findViewById(R.id.Simg1);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 1);
                                    break;
                                case "2":
                                    imagen1 = (ImageView) findViewById(R.id.Simg2);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 2);
                                    break;
                                case "3":
                                    imagen1 = (ImageView) findViewById(R.id.Simg3);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 3);
                                    break;
                                case "4":
                                    imagen1 = (ImageView) findViewById(R.id.Simg4);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 4);
                                    break;
                                case "5":
                                    imagen1 = (ImageView) findViewById(R.id.Simg5);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 5);
                                    break;
                                case "6":
                                    imagen1 = (ImageView) findViewById(R.id.Simg6);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 6);
                                    break;
                                case "7":
                                    imagen1 = (ImageView) findViewById(R.id.Simg7);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 7);
                                    break;
                                case "8":
                                    imagen1 = (ImageView) findViewById(R.id.Simg8);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 8);
                                    break;
                                case "9":
                                    imagen1 = (ImageView) findViewById(R.id.Simg9);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 9);
                                    break;
                                case "10":
                                    imagen1 = (ImageView) findViewById(R.id.Simg10);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 10);
                                    break;
                                case "11":
                                    imagen1 = (ImageView) findViewById(R.id.Simg11);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 11);
                                    break;
                                case "12":
                                    imagen1 = (ImageView) findViewById(R.id.Simg12);
                                    vimg = imagen1;
                                    rempos2.remove((Integer) 12);
                                    break;
                            }
                            timfg = (String) vimg.getTag();
                            if (!list2.contains(timfg)) {
                                imgfl2 = Yes;
                            }
                        }
                    }
                } while (k < 3 && pcont < 12);
            }
        }
        // Levels 1 to 8 place one copy per view and do not touch cont, list1 or list2.
        if (pnivel.equalsIgnoreCase(one) || pnivel.equalsIgnoreCase(two) || pnivel.equalsIgnoreCase(three) || pnivel.equalsIgnoreCase(four)
                || pnivel.equalsIgnoreCase(five) || pnivel.equalsIgnoreCase(six) || pnivel.equalsIgnoreCase(seven) || pnivel.equalsIgnoreCase(eight)) {
            do {
                Random r = new Random();
                // nextInt(17) gives 0 to 16, so adding 1 covers picture numbers 1 to 17.
                rand = r.nextInt(17) + 1;
                rand3 = String.valueOf(rand);
                // Uses the toimage field, which onCreate has set to the same view as vtoimage.
                imgflg = Setimage1(toimage, rand3, No);
            } while (imgflg.equalsIgnoreCase(No));
        }
        // Returns the updated count for onCreate to pass to the next call.
        return pcont;
    }


    /**
     * Draws the picture and appends its number to list only when the number is not in list yet,
     * returning "Y"; a repeated, null or unknown number leaves the view unchanged and returns "N".
     * The flag argument is overwritten before use.
     */
    public String Setimage1(ImageView vimg, String imagenum, String flag) {
        flag = "N";
        if (imagenum != null) {
            switch (imagenum) {
                case "1":
                    // This duplicate check is what keeps each picture on one view only in levels 1
                    // to 8.
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img1);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "2":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img2);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "3":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img3);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "4":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img4);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "5":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img5);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "6":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img6);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "7":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img7);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "8":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img8);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "9":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img9);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "10":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img10);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "11":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img11);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "12":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img12);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "13":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img13);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "14":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img14);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "15":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img15);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "16":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img16);
                        list.add(imagenum);
                        flag = "Y";
                    }
                    break;
                case "17":
                    if (!list.contains(imagenum)) {
                        vimg.setImageResource(R.drawable.img17);
                        list.add(imagenum);
                        flag = "Y";
                    }
            }
        }
        return flag;
    }

    /**
     * Draws the picture with no duplicate check, because paired levels put the same number on
     * several views, and stores the number in list1 at the view's slot. Returns "Y" for "1" to
     * "17" and "N" otherwise; Setimage ignores the result.
     */
    public String Setimage2(ImageView vimg, String imagenum, String flag) {
        flag = "N";
        // This local t hides the field t, which the method leaves unchanged.
        int t;
        if (imagenum != null) {
            switch (imagenum) {
                case "1":
                    vimg.setImageResource(R.drawable.img1);
                    // The slot index comes from the view's tag, so list1 follows grid position
                    // rather than placement order.
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "2":
                    vimg.setImageResource(R.drawable.img2);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "3":
                    vimg.setImageResource(R.drawable.img3);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "4":
                    vimg.setImageResource(R.drawable.img4);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "5":
                    vimg.setImageResource(R.drawable.img5);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "6":
                    vimg.setImageResource(R.drawable.img6);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "7":
                    vimg.setImageResource(R.drawable.img7);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "8":
                    vimg.setImageResource(R.drawable.img8);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "9":
                    vimg.setImageResource(R.drawable.img9);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "10":
                    vimg.setImageResource(R.drawable.img10);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "11":
                    vimg.setImageResource(R.drawable.img11);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "12":
                    vimg.setImageResource(R.drawable.img12);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "13":
                    vimg.setImageResource(R.drawable.img13);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "14":
                    vimg.setImageResource(R.drawable.img14);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "15":
                    vimg.setImageResource(R.drawable.img15);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "16":
                    vimg.setImageResource(R.drawable.img16);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
                    break;
                case "17":
                    vimg.setImageResource(R.drawable.img17);
                    t = rtvindexpos(vimg, 0);
                    list1.set(t, imagenum);
                    flag = "Y";
            }
        }
        return flag;
    }


    /**
     * Maps tags "timg1" to "timg12" to slot indexes 0 to 11, e.g. "timg7" gives 6. Any other tag
     * returns k as passed, which is 0 from Setimage2, so it would write slot 0.
     */
    public int rtvindexpos(ImageView vtimg, int k) {
        String timg = (String) vtimg.getTag();
        // A String switch compares with equals, so the tags must match exactly, case included,
        // unlike the level checks.
        switch (timg) {
            case "timg1":
                k = 0;
                break;
            case "timg2":
                k = 1;
                break;
            case "timg3":
                k = 2;
                break;
            case "timg4":
                k = 3;
                break;
            case "timg5":
                k = 4;
                break;
            case "timg6":
                k = 5;
                break;
            case "timg7":
                k = 6;
                break;
            case "timg8":
                k = 7;
                break;
            case "timg9":
                k = 8;
                break;
            case "timg10":
                k = 9;
                break;
            case "timg11":
                k = 10;
                break;
            case "timg12":
                k = 11;
                break;
        }
        return k;
    }


    @Override
    public void onBackPressed() {
        // MainActivity opens, and this screen finishes so that its countdown stops in onDestroy
        // and no Quiz opens over the menu.
        startActivity(new Intent(Game_Activity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Levels with no countdown, such as "19" from Next level at 18, have no timer or sound.
        if (countdown != null) {
            // Cancelling prevents onFinish from running after the screen is gone, which would
            // otherwise start Quiz.
            countdown.cancel();
            // Frees the player created by the timer method that set countdown.
            tickingsound.release();
        }
        super.onDestroy();
    }

}
