/*
 * Each actor animates until the player's bounds cross it while it is on screen, then marks itself
 * triggered and stops animating. When every entry of the assets' pillars array is triggered and
 * nightFlag is still false, it sets nightFlag and starts Event4607. The assets come from the
 * pool's source, so actors must come from a kind-0 PlazaSpritePool. reset() clears the trigger and
 * restarts the animation.
 */
package app.stage.plaza;

import app.interact.ShelfHotSpot;
import game.GameContext;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.Event4607;
import com.torrono.beyondcode.brinolin.stage.s46_plaza.PlazaStageAssets;
import geometry.TiledTextureRegion;
import scene.SceneContext;

/**
 * Animated plaza actor that stops animating once the player walks over it.
 * When all of the stage's actors have been triggered, Event4607 is started.
 */
public final class PlazaCatActor extends ShelfHotSpot {
	public final PlazaSpritePool pool;
	public boolean triggered = false;

	public PlazaCatActor(PlazaSpritePool pool, TiledTextureRegion region, SceneContext config) {
		super(0.0F, 0.0F, region, config, 0.0F, 8.0F, false, false);
		this.pool = pool;
		this.animate(300L, new int[] { 0, 1, 2 }, Integer.MAX_VALUE, null);
		this.enabled = true;
	}

	@Override
	public final void update(float pSecondsElapsed) {
		super.update(pSecondsElapsed);
		// triggered limits the hit test to one success per actor until reset, and off-screen
		// actors are skipped.
		if (!this.triggered && !this.isOutOfView(GameHelper.getActivityData())) {
			float playerBottom = GameContext.instance.walkingStage.getBottom();
			float playerLeft = GameContext.instance.walkingStage.getLeft();
			float playerRight = GameContext.instance.walkingStage.getRight();
			float top = this.getTop();
			float bottom = this.getBottom();
			// The 4-unit inset narrows the hit span. For an actor spanning x 100 to 140, minX is
			// 104 and maxX is 136, so a player spanning 90 to 110 overlaps, but one spanning 90 to
			// 103 does not.
			float minX = this.getLeft() + 4.0F;
			float maxX = this.getRight() - 4.0F;
			// the player's horizontal span overlaps the inner area and its bottom lies within our height
			if ((playerLeft >= minX && playerLeft <= maxX) || (playerRight >= minX && playerRight <= maxX)
					|| (playerLeft <= minX && playerRight >= maxX)) {
				if (playerBottom <= bottom && playerBottom >= top) {
					this.triggered = true;
					PlazaStageAssets assets = (PlazaStageAssets) this.pool.source;
					int count = 0;
					int len = assets.pillars.length;
					for(int i = 0; i < len; i++) {
						count += assets.pillars[i].triggered ? 1 : 0;
					}
					// count includes this actor, since triggered was set just above. Setting
					// nightFlag before startEvent keeps later triggers from starting the event
					// again.
					if (count == assets.pillars.length && !assets.nightFlag) {
						assets.nightFlag = true;
						GameContext.instance.startEvent(1, Event4607.class.getName(), null);
					}
					this.stopAnimation(3);
				}
			}
		}
	}

	@Override
	public final void reset() {
		this.triggered = false;
		this.animate(300L, new int[] { 0, 1, 2 }, Integer.MAX_VALUE, null);
	}

}
