/*
 * Applies one step of a MixGameResultDialog sequence when a task starts or finishes, with the step
 * fixed by the index given at construction. On start, step 1 resets the three slot views' scale
 * and shows the result, and step 2 centres and animates the backdrop, chaining a MixGameCallback.
 * Other steps hide every slot sprite except the fourth. On finish only step 0 acts, appending "!!"
 * to the quantity text.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import entity.Entity;
import entity.EventData;
import context.EventContext;
import modifier.TaskCallback;

public final class MixGameStepCallback implements TaskCallback
{
	private final int stepIndex;
	public final MixGameResultDialog scene;
	
	public MixGameStepCallback(final MixGameResultDialog scene, final int currentStep)
	{
		this.stepIndex = currentStep;
		this.scene = scene;
	}
	
	@Override
	public final void onStarted(final EventContext pFrom, final Object pData)
	{
		final EventData eventData = (EventData)pData;
		
		switch (this.stepIndex)
		{
		case 0:
		{
			break;
		}
		case 1:
		{
			this.scene.slotItemViews[0].setScale(1);
			this.scene.slotItemViews[1].setScale(1);
			this.scene.slotItemViews[2].setScale(1);
			
			this.scene.showResultAt(400, 220, false);
			this.scene.opening = false;
			break;
		}
		case 2:
		{
			this.scene.backdrop.visible = true;
			// Centres on an 800 x 480 area: a 200-wide backdrop gets x = (800 - 200) * .5 = 300.
			this.scene.backdrop.setPosition((800f - this.scene.backdrop.getWidth()) * .5f, (480f - this.scene.backdrop.getHeight()) * .5f);
			this.scene.backdrop.animate(75, new int[] { 0, 1, 2, 3, 4, 5, 6, 7 }, 0, new MixGameCallback(this, 5));
			break;
		}
		default:
		{
			for (final Entity s : this.scene.slotSprites)
			{
				s.setAlpha(1.0f);
				s.setVisible(false);
			}
			this.scene.slotSprites[3].setAlpha(0.0f);
			this.scene.slotSprites[3].setVisible(true);
			break;
		}
		}
	}

	@Override
	public final void onFinished(EventContext pFrom, Object pData)
	{
		final EventData eventData = (EventData)pData;
		
		switch (this.stepIndex)
		{
		case 0:
		{
			this.scene.quantityText.setText(this.scene.quantityText.text + "!!");
			break;
		}
		case 1:
		{
			break;
		}
		case 2:
		{
			break;
		}
		default:
		{
			break;
		}
		}
	}	
}
