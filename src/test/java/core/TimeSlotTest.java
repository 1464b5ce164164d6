package core;

import static org.junit.Assert.assertArrayEquals;

import com.torrono.beyondcode.brinolin.common.TimeSlot;
import org.junit.Test;

/** The parts of the day keep the day's order, which the switch tables number from 1. */
public class TimeSlotTest {

    @Test
    public void theSlotsRunInTheDaysOrderAndTheSwitchTablesNumberThemSo() {
        assertArrayEquals(new TimeSlot[] {TimeSlot.DAWN, TimeSlot.DAYTIME, TimeSlot.DUSK, TimeSlot.NIGHT}, TimeSlot.values());
        int[] dayOrder = {1, 2, 3, 4};
        assertArrayEquals(dayOrder, com.torrono.beyondcode.brinolin.common.TimeSlotSwitchMap.$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot);
        assertArrayEquals(dayOrder, airship.TimeSlotSwitchMap.$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot);
        assertArrayEquals(dayOrder, app.stage.handlers.TimeSlotOrdinalMap.map);
        // the three-case tables leave NIGHT to their switch's default branch
        assertArrayEquals(new int[] {1, 2, 3, 0}, app.callbacks2.TimeSlotSwitchTable.$SwitchMap$com$gdi$beyondcode$brinolin$common$TimeSlot);
    }
}
