/*
 * Reacts to a slot's collect animation in the factor minigame. Mode 0 only marks the minigame busy
 * when its slot index equals the assets' threshold. Any other mode, as created by FactorSlotButton
 * with mode 1, scores the tapped slot when its animation finishes and then collects every earlier
 * uncollected slot whose number divides the tapped slot's number.
 */
package syvitor;

import app.zalnoBex.DrataTiaCallback;

import app.event.util.ReportingSettings;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;

public final class CollectCallback implements ActionListener {
	
	public final SyviTorAssets assets;
	public final int index;
	public final int mode;
	
	public CollectCallback(final SyviTorAssets syviTorAssets, final int index, final int n) {
		super();
		this.mode = n;
		this.assets = syviTorAssets;
		this.index = index;
	}
	
	private final void release() {}
	
	private final void reset() {}
	
	@Override
	public final void onStart() {
		switch (mode) {
		default: return;
		case 0:
			final SyviTorAssets assets = this.assets;
			if (this.index == assets.threshold) {
				assets.parameters.setBusy(true);
			}
			return;
		}
	}
	
    @Override
    public final void onComplete() {
    	switch (mode) {
        default:
        {
            final SyviTorAssets assets = this.assets;
            // The slot's shown number is its index plus one. That number is added to baseCount,
            // and countFlippableBefore(index) is added to moveCount; both totals are echoed into
            // counters 0 and 1.
            final int number = this.index + 1;
            assets.baseCount += number;
            final label.TextLabel textLabel = assets.counters[0];
            final StringBuilder sb = new StringBuilder();
            final Integer value = assets.baseCount;
            sb.append("" + value);
            textLabel.setText(sb.toString());
            final int n = assets.countFlippableBefore(index);
            assets.moveCount += n;
            final label.TextLabel textLabel2 = assets.counters[1];
            final StringBuilder sb2 = new StringBuilder();
            final Integer value2 = assets.moveCount;
            sb2.append("" + value2);
            textLabel2.setText(sb2.toString());
            assets.updateIndicator();
            boolean b = false;
        	// For example, tapping index 5 (number 6) checks numbers 1 to 5. Those of 1, 2 and 3
        	// not yet collected are collected, and only the first match gets a ReportingSettings
        	// listener, so the batch yields a single completion callback.
        	for (int i = 0; i < index; ++i) {
        		final FactorSlot slot = assets.tiles[i];
                int magnitude;
                if (!slot.collected) {
                	final int n2 = slot.index;
                	magnitude = n2 + 1;
                	if (number % magnitude != 0) {
                		magnitude = 0;
                	}
                } else {
                    magnitude = 0;
                }
                if (magnitude <= 0) {
                	continue;
                }
                if (b) {
                    slot.collect(null);
                    continue;
                }
                b = true;
                slot.collect(new ReportingSettings(4));
            }
            // If no divisor was collected, the game-over check runs at once; otherwise a follow-up
            // callback is scheduled 0.5 seconds later on the sprite container.
            if (!b) {
            	SyviTorAssets.checkGameOver(assets);
            }
            else {
            	this.assets.spriteContainer.registerUpdateHandler(new timer.TimedAction(0.5f, false, new DrataTiaCallback(this, 27)));
            }
        	return;
        }
        case 0:
        	break;
    	}
    }
}
