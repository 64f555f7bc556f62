/*
 * Shared base for the Robolectric screen tests. Before each test it gives every MediaPlayer fake
 * media so create and start succeed, and it records each player's shadow for played and
 * allReleased. idle advances the paused main looper, firing timers, and next pops the next started
 * intent and checks its target class.
 */
package com.rensavia.memoryfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the screen tests share: playable sounds, a record of them, and the screen opened next. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordSounds() {
        // Each media source reports a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** How many times the raw sound was started. */
    long played(int raw) {
        // A player still PREPARED was created but never started, so it is left out. This counts
        // players, not starts: one player started twice counts once.
        return players.stream()
                .filter(p -> p.getSourceResId() == raw && p.getState() != ShadowMediaPlayer.State.PREPARED)
                .count();
    }

    /** Whether every sound made so far has been released. */
    boolean allReleased() {
        // END is the state a player reaches after release.
        return players.stream().allMatch(p -> p.getState() == ShadowMediaPlayer.State.END);
    }

    /** Lets the app's clock run on, firing its timers. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent next(Activity activity, Class<?> expected) {
        // Each call removes the intent it returns, so successive calls walk the started activities
        // in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
