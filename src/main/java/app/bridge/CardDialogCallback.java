/*
 * Callback around an action on one card exchange slot, with mode choosing the steps. Mode 0 blocks
 * input on start, then unblocks and refreshes the slot. Mode 1 does the same on completion only,
 * and mode 2 only refreshes. Any other mode loads the slot's item from the shared exchange list on
 * start, then unblocks input and announces the pick.
 */
package app.bridge;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import com.torrono.beyondcode.brinolin.utility.UtilityScene;
import com.torrono.crunchybit.alchemica.R;

public final class CardDialogCallback implements ActionListener {

	// Type
	public final int				mode;
	public final CardExchangeScreen owner;
	public final int				index;

	// =============================================
	// Constructor
	// =============================================
	public CardDialogCallback(final CardExchangeScreen owner, final int index, final int mode) {
		this.mode = mode;
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onStart() {
		switch (this.mode) {
		case 0:
			UtilityScreen.setInputBlocked(true);
			break;

		case 1:
		case 2:
			break;

		default:
			this.owner.slots[this.index].setItem(UtilityParameter.instance.cardExchangeInventoryItemList[this.index], true);
			break;
		}
	}

	@Override
	public void onComplete() {
		switch (this.mode) {
		case 0:
			UtilityScreen.setInputBlocked(false);
			this.owner.slots[this.index].refresh();
			break;

		case 1:
			UtilityScreen.setInputBlocked(false);
			this.owner.slots[this.index].refresh();
			break;

		case 2:
			this.owner.slots[this.index].refresh();
			break;

		default:
			UtilityScreen.setInputBlocked(false);
			UtilityScene.instance.controller.showMessage(R.string.util_card_dialog_pick_done);
			break;
		}
	}

	private void onDismiss() {

	}

	private void onReset() {

	}
}
