/*
 * Checks how a sequence and a parallel set schedule the same two steps, each on its own sprite.
 * The steps are a 0.5 s scale from 1 to 2 and a 1 s fade from 1 to 0. Each set reports to a
 * counting listener through MixCompletionCallback. The sequence starts the fade only after the
 * scale, for 1.5 s in all. The parallel set runs both steps from the start and finishes with its
 * longer step at 1 s. The looper is advanced in fixed steps so both sprites are compared at the
 * same moments.
 */
package engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.mixgame.MixCompletionCallback;
import java.time.Duration;
import modifier.AlphaModifier;
import modifier.ParallelModifier;
import modifier.ScaleModifier;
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

/** A sequence runs its steps one after another, a parallel set all at once; each tells the game's listener when all are done. */
@RunWith(RobolectricTestRunner.class)
public class SequenceParallelTest {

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

    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Sprite sprite() {
        Sprite sprite = new Sprite(0, 0, new TextureRegion(null, 0, 0, 16, 16), engine.getVertexBufferObjectManager());
        scene.attachChild(sprite);
        return sprite;
    }

    /**
     * Index 0 counts onStart calls and index 1 counts onComplete calls, so each set's counts are
     * read from one array.
     */
    private static ActionListener counting(int[] counts) {
        return new ActionListener() {
            @Override
            public void onStart() {
                counts[0]++;
            }

            @Override
            public void onComplete() {
                counts[1]++;
            }
        };
    }

    @Test
    public void aSequenceFadesAfterItsScaleWhileAParallelSetFadesDuringIt() {
        Sprite inTurn = sprite();
        Sprite together = sprite();
        int[] turnCalls = {0, 0};
        int[] togetherCalls = {0, 0};
        inTurn.registerEntityModifier(new SequenceModifier(null, new MixCompletionCallback(0, counting(turnCalls)),
                new ScaleModifier(0.5f, 1f, 2f), new AlphaModifier(1f, 1f, 0f, 0)));
        together.registerEntityModifier(new ParallelModifier(new MixCompletionCallback(0, counting(togetherCalls)),
                new ScaleModifier(0.5f, 1f, 2f), new AlphaModifier(1f, 1f, 0f, 0)));

        // At 0.25 s both scales are halfway, at 1.5. The parallel fade is a quarter done at alpha
        // 0.75, while the sequence has not begun fading. Both sets have already reported a start.
        play(250);
        assertEquals(1.5f, inTurn.getScaleX(), 0.05f);
        assertEquals("no fade during the scale", 1f, inTurn.getAlpha(), 0.0001f);
        assertEquals(1.5f, together.getScaleX(), 0.05f);
        assertEquals(0.75f, together.getAlpha(), 0.05f);
        assertEquals(1, turnCalls[0]);
        assertEquals(1, togetherCalls[0]);

        // At 0.75 s the sequence's fade is 0.25 s in, at alpha 0.75, while the parallel fade is
        // 0.75 s in, at alpha 0.25.
        play(500);
        assertEquals(2f, inTurn.getScaleX(), 0.0001f);
        assertEquals("a quarter into the fade", 0.75f, inTurn.getAlpha(), 0.05f);
        assertEquals(0.25f, together.getAlpha(), 0.05f);

        // At 1.1 s the parallel set's 1 s fade has ended, so it completes. The sequence is 0.6 s
        // into its fade, at alpha 0.4.
        play(350);
        assertEquals("the parallel set is done after its longest step", 1, togetherCalls[1]);
        assertEquals(0f, together.getAlpha(), 0.0001f);
        assertEquals(0, turnCalls[1]);
        assertEquals(0.4f, inTurn.getAlpha(), 0.05f);

        // At 1.6 s the sequence's 1.5 s total has passed, so it completes. The parallel set has
        // not reported a second completion.
        play(500);
        assertEquals("the sequence is done after the sum of its steps", 1, turnCalls[1]);
        assertEquals(0f, inTurn.getAlpha(), 0.0001f);
        assertEquals(1, togetherCalls[1]);
    }
}
