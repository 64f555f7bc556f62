/*
 * Plays rounds end to end under Robolectric. game starts Game_Activity for a level. quiz lets its
 * countdown expire and builds the Quiz from the very intent Game_Activity started. hits reads the
 * quiz image name and finds the positions in the shown list that hold it. tap and miss then steer
 * the quiz to Congrats or failure, and ScreenTest's next pops and checks each started intent. The
 * tables in the tests state, per level, how many tiles show, how long the countdown runs and how
 * many copies each image has.
 */
package com.rensavia.memoryfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A round: Game_Activity, Quiz, Congrats and failure, as Levels starts it. */
public class RoundTest extends ScreenTest {

    static View view(Activity screen, String name) {
        // The id is looked up by its resource name, so tests can loop over names such as "N1" to
        // "N12" and "Simg1" to "Simg12".
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    /** The drawable an ImageView shows, by name: "img5", "nicework"; null for none. */
    static String picture(View image) {
        ImageView view = (ImageView) image;
        // Robolectric's shadow remembers the resource id the drawable came from, and its entry
        // name turns R.drawable.img5 into "img5".
        return view.getDrawable() == null ? null
                : view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    static Game_Activity game(String level) {
        Intent fromLevels = new Intent().putExtra("LEVELINFO", level);
        // setup runs create through resume, so the countdown is already running when this returns.
        return Robolectric.buildActivity(Game_Activity.class, fromLevels).setup().get();
    }

    /** Lets the level's countdown run out and opens the Quiz it starts. */
    static Quiz quiz(String level) {
        Game_Activity game = game(level);
        // Ten seconds covers the longest countdown in the level table.
        idle(10000);
        return Robolectric.buildActivity(Quiz.class, next(game, Quiz.class)).setup().get();
    }

    static List<String> shownList(Quiz quiz) {
        Intent intent = quiz.getIntent();
        // Levels with repeated images send the padded per-tile list as "LIST_VALUES9". Other
        // levels send "LIST_VALUES". The padded list is preferred when present.
        return intent.hasExtra("LIST_VALUES9") ? intent.getStringArrayListExtra("LIST_VALUES9")
                : intent.getStringArrayListExtra("LIST_VALUES");
    }

    /** The positions, 1 to 12, of the tiles that held the image the quiz shows. */
    static List<Integer> hits(Quiz quiz) {
        // Dropping the "img" prefix leaves "5", the form the shown list uses.
        String asked = picture(view(quiz, "Qimg")).substring("img".length());
        List<Integer> hits = new ArrayList<>();
        List<String> shown = shownList(quiz);
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).equals(asked)) {
                // Positions are 1-based, matching buttons N1 to N12. For example, shown [4, 9, 4]
                // with "4" asked gives [1, 3].
                hits.add(i + 1);
            }
        }
        return hits;
    }

    /** The first position that does not hold the image asked for. */
    static int miss(List<Integer> hits) {
        // Counting up from 1 gives the first free position. Hits [1, 2] give 3. With at most three
        // hits the result is at most 4, which is inside even the three-tile level.
        int miss = 1;
        while (hits.contains(miss)) {
            miss++;
        }
        return miss;
    }

    /** Taps a position button; as on a device, a disabled one takes no tap. */
    static void tap(Activity screen, int position) {
        View button = view(screen, "N" + position);
        // performClick runs the listener even on a disabled view, so the check is needed to mirror
        // a device.
        if (button.isEnabled()) {
            button.performClick();
        }
    }

    @Test
    public void gameShowsTheTilesAndCountsDownToTheQuiz() {
        // level, tiles, seconds, copies of each image
        int[][] rounds = {{1, 3, 10, 1}, {5, 9, 4, 1}, {10, 6, 7, 2}, {14, 9, 4, 2}, {16, 12, 7, 2}, {18, 12, 10, 3}};
        for (int[] round : rounds) {
            String level = String.valueOf(round[0]);
            // The count is taken before the game opens, so exactly one new ticking start is
            // expected per game.
            long ticks = played(R.raw.ticking);
            Game_Activity game = game(level);
            List<String> tiles = new ArrayList<>();
            for (int n = 1; n <= 12; n++) {
                View tile = view(game, "Simg" + n);
                // Tiles up to the level's count must be visible, and the rest must be hidden.
                assertEquals(level + " tile " + n, n <= round[1], tile.getVisibility() == View.VISIBLE);
                if (n <= round[1]) {
                    tiles.add(picture(tile).substring("img".length()));
                }
            }
            // Right after setup the timer text is one less than the seconds. Level 1 shows "9".
            assertEquals(String.valueOf(round[2] - 1), ((TextView) game.findViewById(R.id.Timer)).getText().toString());
            assertEquals(ticks + 1, played(R.raw.ticking));

            // One second before the end nothing has started, and the next second starts the Quiz.
            // This pins the hand-off to the stated seconds.
            idle(round[2] * 1000L - 1000);
            assertNull(shadowOf(game).getNextStartedActivity());
            idle(1000);
            Intent quiz = next(game, Quiz.class);
            assertEquals(level, quiz.getStringExtra("GAMELEVEL"));
            if (round[3] == 1) {
                // With single copies the shown list equals the tiles in order, and every image is
                // different.
                assertEquals(tiles, quiz.getStringArrayListExtra("LIST_VALUES"));
                assertEquals(round[1], new HashSet<>(tiles).size());
            } else {
                List<String> perTile = quiz.getStringArrayListExtra("LIST_VALUES9");
                // The per-tile list holds the tiles first and then "N" up to position 12. Level 16
                // has 12 tiles, so it has no padding.
                assertEquals(tiles, perTile.subList(0, round[1]));
                assertEquals(Collections.nCopies(12 - round[1], "N"), perTile.subList(round[1], 12));
                // The expected count is the number of images rounded up from tiles over copies. 12
                // tiles in threes gives (12+2)/3 = 4. No image may appear more often than the copy
                // count.
                assertEquals((round[1] + round[3] - 1) / round[3], new HashSet<>(tiles).size());
                for (String image : tiles) {
                    assertTrue(level + ": " + tiles, Collections.frequency(tiles, image) <= round[3]);
                }
            }
        }
    }

    @Test
    public void quizOpensCongratsOnHitsAndFailureOnAMiss() {
        String[] levels = {"1", "9", "18"};
        for (String level : levels) {
            Quiz quiz = quiz(level);
            List<Integer> hits = hits(quiz);
            // The expected hit count is one below level 9, three at level 18 and two otherwise.
            assertEquals(level, Integer.parseInt(level) < 9 ? 1 : level.equals("18") ? 3 : 2, hits.size());
            for (int hit : hits) {
                // No screen opens before the last hit.
                assertNull(shadowOf(quiz).getNextStartedActivity());
                tap(quiz, hit);
            }
            assertEquals(level, next(quiz, Congrats.class).getStringExtra("LEVELINFO3"));

            // A miss loses the round, whichever tap it is; at level 18 it comes between two hits.
            quiz = quiz(level);
            hits = hits(quiz);
            // At level 18 the order is hit, miss, hit. At level 9 it is miss, hit. At level 1 a
            // single miss ends the round.
            if (hits.size() == 3) {
                tap(quiz, hits.get(0));
            }
            tap(quiz, miss(hits));
            if (hits.size() > 1) {
                // A miss alone does not end a round with copies. The screen opens only once as
                // many taps as copies are made.
                assertNull(shadowOf(quiz).getNextStartedActivity());
                tap(quiz, hits.get(hits.size() - 1));
            }
            Intent failed = next(quiz, failure.class);
            assertEquals(level, failed.getStringExtra("LEVELINFO3"));
            // ANSWER carries the first correct position and ANSWER2 the last.
            assertEquals(String.valueOf(hits.get(0)), failed.getStringExtra("ANSWER"));
            if (hits.size() > 1) {
                assertEquals(String.valueOf(hits.get(hits.size() - 1)), failed.getStringExtra("ANSWER2"));
            }
        }
    }

    @Test
    public void quizCountsEachPositionOnce() {
        Quiz quiz = quiz("9");
        int hit = hits(quiz).get(0);
        // Level 9 needs two hits, so tapping one real hit twice must not finish the round.
        tap(quiz, hit);
        tap(quiz, hit);
        assertNull(shadowOf(quiz).getNextStartedActivity());
    }

    @Test
    public void gameStopsItsCountdownWhenLeft() {
        Intent fromLevels = new Intent().putExtra("LEVELINFO", "1");
        ActivityController<Game_Activity> turned = Robolectric.buildActivity(Game_Activity.class, fromLevels).setup();
        // recreate replaces the activity as a configuration change would. After the clock runs,
        // only one Quiz start is recorded.
        turned.recreate();
        idle(10000);
        next(turned.get(), Quiz.class);
        assertNull(shadowOf(turned.get()).getNextStartedActivity());

        ActivityController<Game_Activity> left = Robolectric.buildActivity(Game_Activity.class, fromLevels).setup();
        // Back starts the menu and finishes the game.
        left.get().onBackPressed();
        next(left.get(), MainActivity.class);
        assertTrue(left.get().isFinishing());
        left.pause().stop().destroy();
        // After destroy, running past the countdown must start nothing.
        idle(10000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void quizKeepsOneButtonPerTile() {
        String[] levels = {"1", "2", "11", "3", "12", "6", "17"};
        // Each level pairs with its tile count. The counts 3, 6, 9 and 12 are each tried at more
        // than one level.
        int[] tiles = {3, 6, 6, 9, 9, 12, 12};
        for (int i = 0; i < levels.length; i++) {
            Quiz quiz = quiz(levels[i]);
            for (int n = 1; n <= 12; n++) {
                assertEquals(levels[i] + " N" + n, n <= tiles[i], view(quiz, "N" + n).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void levelEighteenCountsTheMiddleCopyAsAHit() {
        Quiz quiz = quiz("18");
        List<Integer> hits = hits(quiz);
        assertEquals(3, hits.size());
        // Hits may be tapped in any order. The middle one first, then the first, still opens
        // nothing.
        tap(quiz, hits.get(1));
        tap(quiz, hits.get(0));
        assertNull(shadowOf(quiz).getNextStartedActivity());
        tap(quiz, hits.get(2));
        assertEquals("18", next(quiz, Congrats.class).getStringExtra("LEVELINFO3"));
    }

    @Test
    public void levelEighteenFailureShowsAllThreePositions() {
        Quiz quiz = quiz("18");
        List<Integer> hits = hits(quiz);
        for (int tap = 0; tap < 3; tap++) {
            // Three misses at level 18 end in failure. ANSWER1M carries the middle correct
            // position.
            tap(quiz, miss(hits));
        }
        Intent failed = next(quiz, failure.class);
        assertEquals(String.valueOf(hits.get(1)), failed.getStringExtra("ANSWER1M"));

        failure screen = Robolectric.buildActivity(failure.class, failed).setup().get();
        // The failure screen joins all three positions, for example "Answer:2,5,11".
        assertEquals("Answer:" + hits.get(0) + "," + hits.get(1) + "," + hits.get(2),
                ((TextView) screen.findViewById(R.id.ans)).getText().toString());
    }

    @Test
    public void congratsEncouragesThenOffersReplayNextLevelAndMenu() {
        // Only create runs, and the sound and animation already start there.
        Congrats congrats = Robolectric.buildActivity(Congrats.class, new Intent().putExtra("LEVELINFO3", "5")).create().get();
        assertEquals(1, played(R.raw.success2));
        assertNotNull(congrats.findViewById(R.id.imageView1).getAnimation());
        // Before 400 ms pass, the encouragement image is still empty.
        assertNull(picture(congrats.findViewById(R.id.encourage)));
        // Replay and Next level know the level before the encouragement shows.
        congrats.findViewById(R.id.ret).performClick();
        Intent replay = next(congrats, Game_Activity.class);
        assertEquals("5", replay.getStringExtra("LEVELINFO"));
        assertEquals("B", replay.getStringExtra("FROM_ACTIVITY"));
        congrats.findViewById(R.id.nextlvl1).performClick();
        assertEquals("6", next(congrats, Game_Activity.class).getStringExtra("LEVELINFO"));

        // After 400 ms level 5 shows "nicework" with one coin sound, and Next still sends "6".
        idle(400);
        assertEquals("nicework", picture(congrats.findViewById(R.id.encourage)));
        assertEquals(1, played(R.raw.coin));
        congrats.findViewById(R.id.nextlvl1).performClick();
        assertEquals("6", next(congrats, Game_Activity.class).getStringExtra("LEVELINFO"));
        congrats.findViewById(R.id.mainmenu5).performClick();
        next(congrats, MainActivity.class);
    }

    @Test
    public void encouragementFollowsTheLevel() {
        // Each pair is a level and the encouragement drawable it must show.
        String[][] cases = {{"3", "keepitup"}, {"7", "excellent"}, {"12", "keepitup"}};
        for (String[] c : cases) {
            Congrats congrats = Robolectric.buildActivity(Congrats.class, new Intent().putExtra("LEVELINFO3", c[0])).setup().get();
            idle(400);
            assertEquals(c[0], c[1], picture(congrats.findViewById(R.id.encourage)));
        }
    }

    @Test
    public void failureShowsTheAnswerAndOffersRetryAndMenu() {
        Intent missed = new Intent().putExtra("LEVELINFO3", "4").putExtra("ANSWER", "2");
        failure screen = Robolectric.buildActivity(failure.class, missed).create().get();
        assertEquals(1, played(R.raw.sadtrombone));
        assertNotNull(screen.findViewById(R.id.imageView1).getAnimation());
        // A single missed position is shown as "Answer:" followed by it.
        assertEquals("Answer:2", ((TextView) screen.findViewById(R.id.ans)).getText().toString());

        screen.findViewById(R.id.ret).performClick();
        Intent retry = next(screen, Game_Activity.class);
        assertEquals("4", retry.getStringExtra("LEVELINFO"));
        assertEquals("B", retry.getStringExtra("FROM_ACTIVITY"));
        screen.findViewById(R.id.mainmenu5).performClick();
        next(screen, MainActivity.class);
    }

    @Test
    public void failureShowsTwoPositionsForPairedLevels() {
        Intent missed = new Intent().putExtra("LEVELINFO3", "13").putExtra("ANSWER", "2").putExtra("ANSWER2", "7");
        failure screen = Robolectric.buildActivity(failure.class, missed).setup().get();
        // Two positions are joined by a comma.
        assertEquals("Answer:2,7", ((TextView) screen.findViewById(R.id.ans)).getText().toString());
    }
}
