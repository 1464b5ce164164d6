package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.dispatch2.DirectionOrdinalMapLeftUp;
import app.dispatch2.DirectionOrdinalMapThreeWay;
import app.dispatch2.DirectionSwitchMap;
import com.torrono.beyondcode.brinolin.common.Direction;
import org.junit.Test;

/** The facing rules the walkers, events and switch tables rely on. */
public class DirectionTest {

    @Test
    public void theOppositeTurnsEachFacingHalfRound() {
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
        assertArrayEquals(new int[] {3, 1, 2, 4}, DirectionOrdinalMapLeftUp.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction);
        assertEquals("UP falls to the default branch of the three-way switch", 0,
                DirectionOrdinalMapThreeWay.$SwitchMap$com$gdi$beyondcode$brinolin$common$Direction[Direction.UP.ordinal()]);
    }
}
