/*
 * Checks that game time reaches the game's listeners only through the engine's tick, which runs on
 * the Android main looper. Each test advances the looper by a fixed number of milliseconds and
 * asserts the state that much game time should produce. A fresh engine and scene are built and
 * started before each test and stopped after it, so nothing registered in one test carries into
 * the next. The tests cover a modifier chain with a visibility callback, a sprite's own per-frame
 * update, and repeating and one-shot timers.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.battle.effect.ResettableDelay;
import app.battle.effect.VisibleOnCallback;
import app.ui.IntervalTimer;
import dratatia.ShellPointer;
import java.time.Duration;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.SequenceModifier;
import org.andengine.engine.Engine;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import region.TextureRegion;
import scene.Scene;
import sprite.Sprite;

/** Game time comes from the engine's tick on the main looper, and reaches the game's own listeners. */
@RunWith(RobolectricTestRunner.class)
public class EngineTickTest {

    private Engine engine;
    private Scene scene;

    @Before
    public void startEngine() {
        engine = new Engine();
        scene = new Scene();
        engine.setScene(scene);
        engine.start();
    }

    @After
    public void stopEngine() {
        engine.stop();
    }

    /**
     * Advances the shadowed main looper by this many milliseconds, running the ticks the engine
     * posted in that span. This is the only way game time passes in these tests.
     */
    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aModifierChainShowsTheSpriteWhenItsFadeStartsAndEndsFaded() {
        Sprite sprite = new Sprite(0, 0, new TextureRegion(null, 0, 0, 32, 32), engine.getVertexBufferObjectManager());
        // The sprite starts hidden, so only the callback can make it visible.
        sprite.setVisible(false);
        scene.attachChild(sprite);
        // the battle effects' listener shows its sprite when the step it listens to starts
        sprite.registerEntityModifier(new SequenceModifier(null, null,
                new DelayModifier(0.5f),
                new AlphaModifier(0.5f, 1f, 0f, new VisibleOnCallback(new Sprite[]{sprite}, 0, 0), 0)));

        // At 300 ms the 0.5 s delay is still running. At 700 ms the fade is 0.2 s in. At 1300 ms
        // the fade has been over for 0.3 s, so alpha has reached 0.
        play(300);
        assertFalse("still in the delay", sprite.isVisible());
        play(400);
        assertTrue("the fade has started", sprite.isVisible());
        play(600);
        assertEquals(0f, sprite.getAlpha(), 0.0001f);
    }

    @Test
    public void aSpritesOwnPerFrameUpdateRunsFromTheTickWhileItIsVisible() {
        // the shell game's pointer overrides update(float): it eases towards 2.5 tiles plus its offset each frame
        ShellPointer pointer = new ShellPointer(0, 0, 10, 0, new TextureRegion(null, 0, 0, 40, 40), engine.getVertexBufferObjectManager());
        scene.attachChild(pointer);
        // 20 ms of looper time is expected to hold exactly one engine tick; a second tick would
        // move the pointer again.
        play(20);
        assertEquals("one frame: (100 - 0) * 0.25 + 10", 35f, pointer.getX(), 0.0001f);
        // Hiding the sprite stops its update(float) from running, so 200 ms of ticks leave x
        // unchanged.
        pointer.setVisible(false);
        play(200);
        assertEquals("a hidden pointer stays where it is", 35f, pointer.getX(), 0.0001f);
    }

    @Test
    public void aRepeatingIntervalTimerFiresOncePerInterval() {
        int[] fired = {0};
        // A 1 s repeating timer: 2.5 s gives fires at 1 s and 2 s, and another 0.6 s reaches 3.1 s
        // and the third fire.
        engine.registerUpdateHandler(new IntervalTimer(1f, true, timer -> fired[0]++));
        play(2500);
        assertEquals(2, fired[0]);
        play(600);
        assertEquals(3, fired[0]);
    }

    @Test
    public void aOneShotTimerFiresOnceAndAResetDelayWaitsPaused() {
        int[] fired = {0};
        // false makes this a one-shot timer, so 2 s of ticks fire it once at 0.5 s and not again.
        ResettableDelay delay = new ResettableDelay(0.5f, false, timer -> fired[0]++);
        engine.registerUpdateHandler(delay);
        play(2000);
        assertEquals(1, fired[0]);

        // After resetCountdown the delay stays paused, even with a shorter 0.2 s interval set, so
        // 1 s of ticks adds no fire.
        delay.resetCountdown();
        delay.setInterval(0.2f);
        play(1000);
        assertEquals("paused after resetCountdown", 1, fired[0]);
    }
}
