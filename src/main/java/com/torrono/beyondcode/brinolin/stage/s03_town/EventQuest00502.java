/*
 * Plays the crow cutscene at the store front in ten steps, with the same resource setup and
 * teardown as EventQuest00501. onCreateStage builds the atlas and sheet, and onContextReady builds
 * the crow, shine, aura and sound from them, so it must run after onCreateStage. onLoadingStarted
 * and onLoadingFinished free and null those objects. onEventRun goes straight from the first text
 * to the lunge and then to the special animation. needsTransition updates quest entry 4 and the
 * bakery stock before loading the next stage.
 */
package com.torrono.beyondcode.brinolin.stage.s03_town;

import app.event.ActorStepCallback;
import app.event.util.EasingFunction;
import app.effect.FootPrintManager;
import app.interact.ShelfHotSpot;
import app.music.MusicTrack;
import game.GameContext;
import app.stage.WalkingStage;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.EventCallback;
import com.torrono.beyondcode.brinolin.drawer.AttireAssetManager;
import com.torrono.beyondcode.brinolin.event.EventLoadingAbstract;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.StageParameter;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.crunchybit.alchemica.R;
import dortador.Crow;
import graphics.SpriteFactory;
import geometry.TiledTextureRegion;
import logging.ErrorLogger;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import motion.MoveAction;
import motion.MovePath;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import scene.SceneContext;
import factory.TextureAtlasFactory;
import resource.ResourceLoader;
import options.TextureOptions;

public class EventQuest00502 extends EventLoadingAbstract {

	/**
	 * Built in onContextReady, made to swoop in step 4, and nulled in onLoadingStarted.
	 */
	public Crow guardActor;
	public MusicTrack wingFlapSound;
	public ShelfHotSpot shineSprite;
	public ShelfHotSpot auraSprite;
	/**
	 * Loaded in onCreateStage and released in onLoadingFinished; the aura sprite draws from its
	 * region.
	 */
	public BuildableBitmapTextureAtlas tileAtlas;
	/**
	 * 3 × 2 tiles (indices 0–5), used only by the aura sprite.
	 */
	public TiledTextureRegion npcActor;

    @Override
	public final void onCreateStage(final Engine engine, final ResourceLoader resourceLoader) {

		tileAtlas = TextureAtlasFactory.createAtlas(engine, 129, 92, TextureOptions.DEFAULT);
		npcActor = SpriteFactory.createTiledRegion(
				tileAtlas,
				resourceLoader,
				FootPrintManager.getSpecialAnimationAssetPath(AttireAssetManager.SpecialAnimationType.QUEST085_STORE_ALCHEMIST),
				3, 2);

		// A build failure is only logged, and load is skipped, so onCreateStage returns normally
		// either way.
		try {
			tileAtlas.build(new BlackPawnTextureAtlasBuilder(0));
			tileAtlas.load();
		}
		catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			ErrorLogger.log(e);
		}

	}

    @Override
	public final void onContextReady(final SceneContext context) {

		final float guardX = 748f;
		final float guardY = 1382f;
		// The crow is placed at (748, 1382) facing left and attached before chooseNextAction is
		// called.
		guardActor = new Crow(guardX, guardY, Direction.LEFT, context);
		GameContext.instance.entityLayer.attach(guardActor);
        guardActor.chooseNextAction();

		// Shine at (780, 1442), 2× scale, frames 0–2 at 150 ms (450 ms loop), attached to the
		// overlay layer and left hidden.
		shineSprite = new ShelfHotSpot(
				780f,
				1442f,
				CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.ITEM_SHINE),
				context,
				0f, 10f);
		shineSprite.setOffset(0f, 0f);
		shineSprite.setScale(2f);
		shineSprite.animate(
				150L,
				new int[]{ 0, 1, 2 },
				Integer.MAX_VALUE,
				null);
		GameContext.instance.overlayLayer.attach(shineSprite);
		shineSprite.setVisible(false);

		// Aura starts hidden at the origin; step 8 moves it onto the player before showing it.
		auraSprite = new ShelfHotSpot(
				0f, 0f,
				npcActor,
				context,
				0f, 40f);
		auraSprite.setVisible(false);
		auraSprite.setOffset(0f, 0f);
		auraSprite.setScale(2f);
		addStageEntity(auraSprite);

		wingFlapSound = new MusicTrack(
				"effect/wingflap.ogg",
				false,
				false,
				1.2f);

	}

    /**
     * Frees the crow, both sprites and the sound and nulls each field, so a second call, or a call
     * before onContextReady, throws NullPointerException.
     */
    @Override
	public final void onLoadingStarted() {
		guardActor.detachSelf();
		guardActor.dispose();
		guardActor = null;
		shineSprite.unload();
		shineSprite.dispose();
		shineSprite = null;
		auraSprite.unload();
		auraSprite.dispose();
		auraSprite = null;
		wingFlapSound.dispose();
		wingFlapSound = null;
	}

    @Override
	public final void onLoadingFinished() {
		tileAtlas.release();
		tileAtlas = null;
	}

    @Override
	public final String getClassName() {
		return getClass().getName();
	}

	/**
	 * Passes 24 to advanceStage on quest entry 4, the entry EventQuest00503 compares against 24.
	 * It then passes 3 to stockBakeryMerchant and starts the asynchronous stage load.
	 */
	@Override
	public final boolean needsTransition() {
	    // advance quest stage
	    EventParameter.instance.questStatusList.get(4).advanceStage(24);
	    EventParameter.stockBakeryMerchant(3);
	    loadStageAsync(StageParameter.instance.stageToLoad);
		return true;
	}

    @Override
	public final void onStart(final String eventArg) {
	}

	@Override
	public final boolean runEvent() { return false; }

    /**
     * Steps 1–10 are handled; any other number matches no case and is ignored.
     */
    @Override
    public final void onEventRun(int step, String eventArg) {
        final WalkingStage walkingStage = GameContext.instance.walkingStage;
        switch (step) {

            // place player and load stage...
            case 1:
                // Places the player using (744, 1272) plus 8 and 14 facing down, pauses the
                // walking stage, then loads stageToLoad.
                walkingStage.placeAtTile(744f, 1272f, 8, 14, Direction.DOWN);
                walkingStage.setPaused(true);
                loadStage(StageParameter.instance.stageToLoad, false, null);
                ((TownStageAssets) GameContext.instance.stageAssets).setStoreDoorLit(true, false);
                walkingStage.walkAndStop(Direction.DOWN, true);
                walkingStage.blocking = false;
                break;

            // player walks down...
            case 2: {
                walkingStage.blocking = true;
                // Path from the player's position straight down to y = 1272 + height; with a
                // height of 64 it ends at y = 1336. Its EventCallback is built with 6.
                final MovePath path = new MovePath(2);
                path.addPoint(walkingStage.x, walkingStage.y);
                final float playerY = 1272f;
                path.addPoint(walkingStage.x, playerY + walkingStage.height);
                final MoveAction moveAction = new MoveAction(
                    CommonUtils.createActionHandler(CommonUtils.handlerType, path),
                    path,
                    new EventCallback(this, 6),
                    null,
                    EasingFunction.sineOut());
                walkingStage.registerEntityModifier(moveAction);
            }
                break;

            // door light changes, then wait...
            case 3:
                ((TownStageAssets) GameContext.instance.stageAssets).setStoreDoorLit(false, true);
                GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
                // A 1 second wait here, where EventQuest00501 waits 2 seconds.
                runAfterDelay(1f, new CallbackDispatcher(5, this, null));
                break;

            // crow swoops...
            case 4: {
                guardActor.swoopAttack(wingFlapSound, new CallbackDispatcher(5, this, null));
                // The timer starts with the swoop and hands 3 to ActorStepCallback after 0.5 s.
                runAfterDelay(0.5f, new ActorStepCallback(3, this, walkingStage));
            }
                break;

            // show first text...
            case 5:
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00502_dialog5);
                fadeOut(true);
                break;

            // player lunges down...
            case 6: {
                // Lunges the player 40 units downward, then fires the CallbackDispatcher.
                walkingStage.lunge(Direction.DOWN, 40f, new CallbackDispatcher(5, this, null));
            }
                break;

            // special animation...
            case 7: { walkingStage.playSpecialAnimation(0, new CallbackDispatcher(5, this, null)); }
                break;

            // display aura...
            case 8:
                // Shows the aura over the player's current x and y, cycling tiles 0–4 at 250 ms
                // (1250 ms loop), and clears blocking. This step passes false to fadeOut, unlike
                // steps 5 and 9.
                shineSprite.setVisible(false);
                walkingStage.setFacing(Direction.DOWN, true);
                walkingStage.blocking = false;
                auraSprite.moveTo(walkingStage.x, walkingStage.y);
                auraSprite.setVisible(true);
                auraSprite.animate(
                    250L,
                    new int[]{ 0, 1, 2, 3, 4, },
                    Integer.MAX_VALUE,
                    null);
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00502_dialog8A, R.string.event_s03_q00502_dialog8B);
                fadeOut(false);
                break;

            // show last text...
            case 9:
                // Hides the aura and restores blocking for the closing line.
                auraSprite.setVisible(false);
                walkingStage.blocking = true;
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00502_dialog9);
                fadeOut(true);
                break;

            // end event
            case 10: finishEvent(); break;
        }
    }

}
