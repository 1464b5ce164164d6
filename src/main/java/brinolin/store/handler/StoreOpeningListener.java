/*
 * Finishes the store opening sequence. On completion it clears the shared haggle state and income,
 * regenerates patrons, moves and refreshes the walking stage, turns off player control, resets and
 * enables the stand in mode 2, places the bottom-right actor facing up, enables customers and
 * schedules an ActorCallback. A finished sprite animation only resets the stand.
 */
package brinolin.store.handler;

import com.torrono.beyondcode.brinolin.activity.DungeonActivity;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StoreStageAssets;

import app.text.GameHelper;
import game.GameContext;
import scripting.ActorCallback;

public final class StoreOpeningListener implements ActionListener, animation.AnimationListener
{
	public final StoreStageAssets assets;
	
	public StoreOpeningListener(StoreStageAssets assets)
	{
		this.assets = assets;
	}
	
	@Override
	public void onAnimationLoopFinished(sprite.AnimatedSprite animatedSprite, int loopCount, int loopNumber)
	{
		// Intentionally blank.
	}

	@Override
	public void onAnimationFrameChanged(sprite.AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex)
	{
		// Intentionally blank.
	}

	@Override
	public void onAnimationStarted(sprite.AnimatedSprite animatedSprite, int flags)
	{
		// Intentionally blank.
	}

	@Override
	public void onComplete()
	{
		// Reset the store's haggle state.
		StageParameter parameter = StageParameter.instance;
		parameter.haggleStart = false;
		parameter.haggleActive = false;
		parameter.storeHaggleSuccessCounter = 0;
		parameter.storeIncome = 0;
		parameter.initialHaggleRatio = 1.0F;
		parameter.generateStorePatrons();
		
		GameContext.instance.walkingStage.setPosition(384.0F, 442.0F);
		GameContext.instance.refresh();
		GameContext.instance.controlState.active = false;
		
		// resetStand runs before mode 2 is set and the stand is enabled, so the stand enters the
		// new mode from its reset state.
		assets.resetStand();
		assets.storeState.mode = 2;
		assets.stand.enabled = true;
		
		assets.bottomRightPropSprites.placeAt(560.0F, 592.0F);
		assets.bottomRightPropSprites.standFacing(Direction.UP);
		
		GameContext.instance.customers.setEnabled(true);
		
		GameHelper helper = GameHelper.instance;
		org.andengine.engine.Engine engine = helper.engine;
		DungeonActivity activity = helper.activity;
		// The ActorCallback gets the assets, engine and activity plus the values 20 and false, and
		// is handed to GameHelper.schedule rather than run here.
		GameHelper.schedule(new ActorCallback(assets, engine, activity, 20, false));
	}
	
	@Override
	public void onStart()
	{
		// Blank
	}

	@Override
	public void onAnimationFinished(sprite.AnimatedSprite animatedSprite)
	{
		assets.resetStand();
	}
}
