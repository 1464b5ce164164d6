/*
 * Checks the Direction rules that other code depends on. Each facing's opposite is the half turn,
 * and reversing twice returns the start. The enum's declared order matches the ordinal-indexed
 * switch tables. A walker's recoil moves it along the push while it faces the other way. The
 * recoil test builds a bare engine and scene and sets the shared GeneralParameter.current first.
 * It then advances the main looper in game time until the walker's listener reports completion.
 */
package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dispatch2.DirectionOrdinalMapLeftUp;
import app.dispatch2.DirectionOrdinalMapThreeWay;
import app.dispatch2.DirectionSwitchMap;
import android.os.Looper;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CharacterClass;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import geometry.TiledTextureRegion;
import java.time.Duration;
import java.util.ArrayList;
import org.andengine.engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scene.Scene;

/** The facing rules the walkers, events and switch tables rely on. */
@RunWith(RobolectricTestRunner.class)
public class DirectionTest {

    @Test
    public void theOppositeTurnsEachFacingHalfRound() {
        // The four pairs fix the mapping. The loop then shows that applying getOpposite twice
        // returns the start for every value, so the relation is symmetric.
        assertSame(Direction.DOWN, Direction.UP.getOpposite());
        assertSame(Direction.UP, Direction.DOWN.getOpposite());
        assertSame(Direction.RIGHT, Direction.LEFT.getOpposite());
        assertSame(Direction.LEFT, Direction.RIGHT.getOpposite());
        for (Direction d : Direction.values()) {
            assertSame(d, d.getOpposite().getOpposite());
        }
    }

    @Test
    public void theFacingsKeepTheOrderTheOrdinalSwitchesAndCaseTablesUse() {
        // callers switch on ordinal() directly: 0 UP, 1 DOWN, 2 LEFT, 3 RIGHT
        assertArrayEquals(new Direction[] {Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT}, Direction.values());
        // the tables the game's switches read: indexed by ordinal, so they hold the labels in ordinal order
        assertArrayEquals(new int[] {2, 1, 3, 4}, DirectionSwitchMap.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction);
        // Each table is read at index ordinal(), so entry 0 is UP's case label. Here UP maps to 3,
        // DOWN to 1, LEFT to 2 and RIGHT to 4, so reordering the enum would send facings to the
        // wrong branch.
        assertArrayEquals(new int[] {3, 1, 2, 4}, DirectionOrdinalMapLeftUp.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction);
        // A zero entry in a switch map matches no case label, so the switch reading this table
        // takes its default branch for UP.
        assertEquals("UP falls to the default branch of the three-way switch", 0,
                DirectionOrdinalMapThreeWay.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()]);
    }

    @Test
    public void aRecoilPushesTheWalkerOneWayAndLeavesItFacingTheOther() {
        // the events' knock-back (GridWalker.recoil, finished by DirectionalMoveCallback) walks the sprite the way it
        // is pushed while it faces the opposite way, and it ends facing that way
        GeneralParameter.current = new GeneralParameter(); // the walker's box is the player's class's
        // The class is assigned on the shared static before the walker is constructed, because
        // construction reads it.
        GeneralParameter.current.characterClass = CharacterClass.ALCHEMIST;
        Engine engine = new Engine();
        Scene scene = new Scene();
        engine.setScene(scene);
        // A 320x256 sheet cut 10 by 8 gives 32x32 tiles. The anonymous subclass overrides the
        // movement and hot-spot hooks with empty bodies, so only the recoil path moves the sprite.
        GridWalker walker = new GridWalker(TiledTextureRegion.create(null, 0, 0, 320, 256, 10, 8), false, null, engine.getVertexBufferObjectManager()) {
            public void updateMovement() { }
            public ArrayList getHotSpots() { return new ArrayList(); }
            public void removeHotSpot(int i) { }
            public void beginMove() { }
            public void endMove() { }
        };
        walker.setPosition(100, 100);
        scene.attachChild(walker);
        // The engine is started after attaching, so once the looper is advanced its tick drives
        // the walker's modifiers.
        engine.start();
        boolean[] done = {false};
        // This is a push to the right by 20 px, so the expected trace is x going from 100 to 120
        // while y stays at 100.
        walker.recoil(Direction.RIGHT, 20f, new ActionListener() {
            public void onStart() { }
            public void onComplete() { done[0] = true; }
        });
        // Checked straight after the call and before any tick, so recoil sets the facing itself,
        // synchronously.
        assertSame("faces away from the push while pushed", Direction.LEFT, walker.facing);
        // The bound is 40 steps of 100 ms, or 4 s of game time. The loop stops as soon as
        // onComplete sets the flag.
        for (int i = 0; i < 40 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done[0]);
        assertEquals(120f, walker.getX(), 0.001f);
        assertEquals(100f, walker.getY(), 0.001f);
        // The facing is still LEFT after the move ends, so finishing the recoil does not turn the
        // walker back toward the push.
        assertSame(Direction.LEFT, walker.facing);
        engine.stop();
    }
}
