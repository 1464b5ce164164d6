/*
 * Reacts to the start and end of a task for a StageHud, with behaviour fixed by the integer type
 * given at construction. Type 0 does nothing on start and shows a floating "+" text with the
 * haggle price addition on finish. Every other type reveals the result panel with a sound effect
 * on start and hides it again on finish.
 */
package app.stage;

import com.torrono.beyondcode.brinolin.stage.StageParameter;

public final class HaggleSelectionListener implements modifier.TaskCallback
{
	public final int type;
	public final StageHud owner;

	public HaggleSelectionListener(StageHud owner, int type)
	{
		this.type = type;
		this.owner = owner;
	}

	@Override
	public final void onFinished(context.EventContext context, Object state)
	{
		switch (this.type)
		{
			case 0:
			{
				final String message = ("+" + StageParameter.instance.hagglePriceAddition);

				this.owner.showFloatingText(message, false);
				break;
			}

			case 1:
			{
				this.owner.resultPanel.visible = false;
				break;
			}

			default:
			{
				this.owner.resultPanel.visible = false;
				break;
			}
		}
	}

	@Override
	public final void onStarted(context.EventContext context, Object state)
	{
		switch (this.type)
		{
			case 0:
			{
				break;
			}

			case 1:
			{
				final StageHud hud = this.owner;

				hud.resultPanel.visible = true;
				com.torrono.beyondcode.brinolin.common.CommonAssets.getEffect(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType.NOTICE_04).play();
				break;
			}

			// Differs from type 1 only in the effect played: FAIL here, NOTICE_04 for type 1.
			default:
			{
				final StageHud hud = this.owner;

				hud.resultPanel.visible = true;
				com.torrono.beyondcode.brinolin.common.CommonAssets.getEffect(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType.FAIL).play();
				break;
			}
		}
	}
}
