/*
 * Drives the menu screens under Robolectric and checks which activity each button or Back starts.
 * It uses ScreenTest's next to read and check each started intent, and played to count sounds.
 * Every test builds its screens fresh. The exit test replaces System.exit's effect with an
 * exception through a SecurityManager and removes it again in finally. The last test destroys
 * every screen and expects all media players to be released.
 */
package com.rensavia.memoryfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.Button;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowProcess;

/** The menus: MainActivity, Game_Instructions and Levels, and Back on every screen. */
public class NavigationTest extends ScreenTest {

    @Test
    public void startOpensInstructionsFromTheMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        // Both menu buttons already carry an animation right after create. The slide sound has
        // started once at this point.
        assertNotNull(main.StartBtn1.getAnimation());
        assertNotNull(main.ExitBtn1.getAnimation());
        assertEquals(1, played(R.raw.slide));
        // Running the clock 400 ms fires the delayed second slide sound.
        idle(400);
        assertEquals(2, played(R.raw.slide));

        main.StartBtn1.performClick();
        // "A" is the marker the menu puts in FROM_ACTIVITY when it opens the instructions.
        assertEquals("A", next(main, Game_Instructions.class).getStringExtra("FROM_ACTIVITY"));
    }

    @SuppressWarnings("removal")
    @Test
    public void exitSendsTheTaskBackAndEndsTheProcess() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The trap allows every permission check but turns System.exit into a SecurityException
        // carrying the status. That keeps the test JVM alive and makes the status readable.
        SecurityManager trap = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(trap);
        try {
            main.ExitBtn1.performClick();
            fail("System.exit was not called");
        } catch (SecurityException expected) {
            // The menu's Exit must call System.exit with status 1.
            assertEquals("exit 1", expected.getMessage());
        } finally {
            // Resetting in finally means a failed assertion cannot leave exit blocked for the
            // tests that follow.
            System.setSecurityManager(null);
        }
        // Because exit threw, these two records show that moveTaskToBack and the process kill
        // happened before System.exit was reached.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void instructionsLeadToLevelsOrTheMenu() {
        // The instructions are opened with the same "A" marker the menu sends.
        Intent fromMenu = new Intent().putExtra("FROM_ACTIVITY", "A");
        Game_Instructions instructions = Robolectric.buildActivity(Game_Instructions.class, fromMenu).setup().get();

        // next pops each started intent, so the second check sees only the intent from the
        // main-menu button.
        instructions.findViewById(R.id.Next_Sbm).performClick();
        next(instructions, Levels.class);
        instructions.findViewById(R.id.mainmenu5).performClick();
        next(instructions, MainActivity.class);
    }

    @Test
    public void eachLevelButtonOpensItsLevel() {
        Levels levels = Robolectric.setupActivity(Levels.class);
        ViewGroup buttons = levels.findViewById(R.id.levelButtons);
        // Level n is child n-1 and its label reads n. For example, child 0 reads "1" and sends
        // LEVELINFO "1".
        assertEquals(18, buttons.getChildCount());

        for (int i = 0; i < 18; i++) {
            String level = String.valueOf(i + 1);
            assertEquals(level, ((Button) buttons.getChildAt(i)).getText().toString());
            buttons.getChildAt(i).performClick();
            assertEquals(level, next(levels, Game_Activity.class).getStringExtra("LEVELINFO"));
        }
    }

    @Test
    public void backOpensTheMainMenu() {
        Intent fromMenu = new Intent().putExtra("FROM_ACTIVITY", "A");
        // Quiz is given a level and a three-value shown list, so its setup has data to work with.
        Intent shown = new Intent().putExtra("GAMELEVEL", "1")
                .putStringArrayListExtra("LIST_VALUES", new ArrayList<>(Arrays.asList("4", "9", "2")));
        Activity[] screens = {
            Robolectric.buildActivity(Game_Instructions.class, fromMenu).setup().get(),
            Robolectric.setupActivity(Levels.class),
            Robolectric.buildActivity(Game_Activity.class, new Intent().putExtra("LEVELINFO", "1")).setup().get(),
            Robolectric.buildActivity(Quiz.class, shown).setup().get(),
            Robolectric.setupActivity(Congrats.class),
            Robolectric.setupActivity(failure.class),
        };
        for (Activity screen : screens) {
            screen.onBackPressed();
            // Every screen in the list, from the instructions to failure, must answer Back by
            // starting MainActivity.
            next(screen, MainActivity.class);
        }
    }

    @Test
    public void closedScreensReleaseTheirSounds() {
        // One intent carries all the extras the other tests give the various screens, so the same
        // intent can open each of them.
        Intent extras = new Intent().putExtra("FROM_ACTIVITY", "A").putExtra("LEVELINFO", "1")
                .putExtra("GAMELEVEL", "1").putExtra("LEVELINFO3", "1")
                .putStringArrayListExtra("LIST_VALUES", new ArrayList<>(Arrays.asList("4", "9", "2")));
        List<Class<? extends Activity>> screens = Arrays.asList(MainActivity.class, Game_Instructions.class,
                Levels.class, Game_Activity.class, Quiz.class, Congrats.class, failure.class);
        for (Class<? extends Activity> screen : screens) {
            Robolectric.buildActivity(screen, extras).setup().destroy();
        }
        // Ten seconds of clock lets any delayed work the screens scheduled run before release is
        // checked.
        idle(10000);
        assertTrue(allReleased());
    }
}
