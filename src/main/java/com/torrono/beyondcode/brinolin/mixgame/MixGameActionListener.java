/*
 * Runs one of three completion actions for a MixGameCell, chosen by kind. Kind 0 starts the cell's
 * effect with a kind-0 MixGameCallback, which resets the cell if it is still revealed. Kind 1
 * clears collected and snaps the gem sprite back to (2, 2). Any other kind jiggles the cell unless
 * it is collected. The start hooks do nothing for any kind.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import entity.Entity;

public final class MixGameActionListener implements ActionListener
{
	public final int kind;
	public final MixGameCell owner;

	public MixGameActionListener(MixGameCell owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	private void onComplete_0()
	{
		MixGameCallback listener = new MixGameCallback(this, 0);
		owner.startEffect(listener);
	}

	private void onComplete_1()
	{
		MixGameCell mixGameCell = owner;
		boolean yessir = false;
		mixGameCell.collected = yessir;

		Entity icon = mixGameCell.gemSprite;

		// The running modifiers are cleared first so an unfinished animation cannot move the
		// sprite away from the position set next.
		icon.clearEntityModifiers();

		float position = 2f;
		icon.setPosition(position, position);
	}

	private void onComplete_2()
	{
		MixGameCell mixGameCell = owner;
		boolean yessir = mixGameCell.collected;
		if (!yessir)
		{
			mixGameCell.animateJiggle();
		}
	}

	@Override
	public final void onComplete()
	{
		// Every kind other than 0 and 1 takes the default branch.
		switch (this.kind)
		{
			case 0:
				onComplete_0();
				return;
			case 1:
				onComplete_1();
				return;
			default:
				onComplete_2();
		}
	}

	private void onStart_0()
	{}

	private void onStart_1()
	{}

	private void onStart_2()
	{}

	@Override
	public final void onStart()
	{
		switch (this.kind)
		{
			case 0:
				onStart_0();
				return;
			case 1:
				onStart_1();
				return;
			default:
				onStart_2();
		}
	}
}
