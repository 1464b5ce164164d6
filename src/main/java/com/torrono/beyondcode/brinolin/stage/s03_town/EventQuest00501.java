/*
 * Plays a scripted cutscene at the town store front as a numbered step machine. onCreateStage
 * packs one 3×2 tiled sheet into a new texture atlas. onContextReady then builds the crow, a
 * hidden looping shine effect, a hidden aura sprite cut from that sheet and a wing-flap sound, so
 * it must run after onCreateStage. onEventRun handles steps 1 to 12, and many steps start a move,
 * delay or animation whose callback is handed this event. onLoadingStarted disposes and nulls
 * those objects and onLoadingFinished releases the atlas, so no step that touches them may run
 * after that.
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

public class EventQuest00501 extends EventLoadingAbstract {

	/**
	 * Built in onContextReady and told to pick its next action at once; step 4 makes it swoop, and
	 * onLoadingStarted sets it back to null.
	 */
	public Crow guardActor;
	/**
	 * Wing-flap clip that step 4 hands to the crow's swoop; disposed and nulled in
	 * onLoadingStarted.
	 */
	public MusicTrack wingFlapSound;
	public ShelfHotSpot shineSprite;
	public ShelfHotSpot auraSprite;
	/**
	 * Created and loaded in onCreateStage, released and nulled in onLoadingFinished; it backs
	 * npcActor and through it the aura sprite.
	 */
	public BuildableBitmapTextureAtlas tileAtlas;
	/**
	 * Region of 3 columns by 2 rows, giving tile indices 0 to 5; the aura sprite is its only user
	 * here.
	 */
	public TiledTextureRegion npcActor;

    @Override
	public final void onCreateStage(final Engine engine, final ResourceLoader resourceLoader) {

		// A 129 × 92 atlas that holds just the one sheet added below.
		tileAtlas = TextureAtlasFactory.createAtlas(engine, 129, 92, TextureOptions.DEFAULT);
		npcActor = SpriteFactory.createTiledRegion(
				tileAtlas,
				resourceLoader,
				FootPrintManager.getSpecialAnimationAssetPath(AttireAssetManager.SpecialAnimationType.QUEST085_STORE_ALCHEMIST),
				3, 2);

		// build packs the region and load uploads it. If build throws, load is skipped and the
		// exception is only logged, so onCreateStage still returns normally.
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

		// The crow starts at (748, 1382) facing left, and it is attached to the entity layer
		// before chooseNextAction is called.
		final float guardX = 748f;
		final float guardY = 1382f;
		guardActor = new Crow(guardX, guardY, Direction.LEFT, context);
		GameContext.instance.entityLayer.attach(guardActor);
        guardActor.chooseNextAction();

		// Shine at (780, 1442), scaled 2×, cycling frames 0–2 at 150 ms each (a 450 ms loop) with
		// a loop count of Integer.MAX_VALUE. It goes on the overlay layer but starts hidden, and
		// step 10 hides it again.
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

		// Aura starts at the origin and hidden; step 10 moves it onto the player before showing
		// it. It is added through addStageEntity, not through a GameContext layer.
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
     * Detaches and disposes the crow, unloads and disposes both sprites, disposes the sound and
     * nulls each field; running it before onContextReady or a second time throws
     * NullPointerException.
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
	 * Moves quest status entry 4 forward by 1, then starts an asynchronous load of
	 * StageParameter's stageToLoad before reporting that a transition is needed.
	 */
	@Override
	public final boolean needsTransition() {
	    // advance quest stage
	    EventParameter.instance.questStatusList.get(4).advanceStage(1);
	    loadStageAsync(StageParameter.instance.stageToLoad);
		return true;
	}

    @Override
	public final void onStart(final String eventArg) {
	}

	@Override
	public final boolean runEvent() { return false; }

    /**
     * Values outside 1–12 match no case and do nothing; the walking stage is read from GameContext
     * again on each call.
     */
    @Override
    public final void onEventRun(int step, String eventArg) {
        final WalkingStage walkingStage = GameContext.instance.walkingStage;
        switch (step) {

            // place player and load stage...
            case 1:
                // Passes position (744, 1272), the values 8 and 14 and a downward facing, then
                // pauses the walking stage before loading stageToLoad.
                walkingStage.placeAtTile(744f, 1272f, 8, 14, Direction.DOWN);
                walkingStage.setPaused(true);
                loadStage(StageParameter.instance.stageToLoad, false, null);
                ((TownStageAssets) GameContext.instance.stageAssets).setStoreDoorLit(true, false);
                walkingStage.walkAndStop(Direction.DOWN, true);
                // blocking is cleared at the end of step 1 and set again at the start of step 2.
                walkingStage.blocking = false;
                break;

            // player walks down...
            case 2: {
                walkingStage.blocking = true;
                // Two-point path straight down from the player's current spot to y = 1272 + player
                // height, eased with sineOut. With a height of 64, for example, it ends at y =
                // 1336 on the same x. Completion goes to an EventCallback built with 6.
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
                // The modifier is registered on the walking stage itself, so it moves the player
                // along the path.
                walkingStage.registerEntityModifier(moveAction);
            }
                break;

            // door light changes, then wait...
            case 3:
                ((TownStageAssets) GameContext.instance.stageAssets).setStoreDoorLit(false, true);
                GameContext.instance.walkingStage.setFacing(Direction.DOWN, true);
                // The CallbackDispatcher fires after a 2 second wait.
                runAfterDelay(2f, new CallbackDispatcher(5, this, null));
                break;

            // crow swoops...
            case 4: {
                // The swoop and the 0.5 s timer start together, so the ActorStepCallback timing
                // counts from the start of the swoop, not from its end.
                guardActor.swoopAttack(wingFlapSound, new CallbackDispatcher(5, this, null));
                runAfterDelay(0.5f, new ActorStepCallback(2, this, walkingStage));
            }
                break;

            // show first text...
            case 5:
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00501_dialog5);
                fadeOut(true);
                break;

            // player animation...
            case 6:
                walkingStage.setFacing(Direction.DOWN, true);
                walkingStage.playSpecialAnimation(0, new CallbackDispatcher(5, this, null));
                break;

            // show second text...
            case 7:
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00501_dialog7);
                fadeOut(true);
                break;

            // player lunges down...
            case 8: {
                walkingStage.lunge(Direction.DOWN, 40f, new CallbackDispatcher(5, this, null));
            }
                break;

            // special animation...
            case 9: { walkingStage.playSpecialAnimation(0, new CallbackDispatcher(5, this, null)); }
                break;

            // display aura...
            case 10:
                // Hides the shine, faces the player down and clears blocking, then places the aura
                // at the player's x and y before showing it, so it appears over the player.
                shineSprite.setVisible(false);
                walkingStage.setFacing(Direction.DOWN, true);
                walkingStage.blocking = false;
                auraSprite.moveTo(walkingStage.x, walkingStage.y);
                auraSprite.setVisible(true);
                // Cycles tiles 0–4 of the 3×2 sheet at 250 ms each (a 1250 ms loop) while two
                // dialog lines show. This step passes false to fadeOut, while steps 5, 7 and 11
                // pass true.
                auraSprite.animate(
                    250L,
                    new int[]{ 0, 1, 2, 3, 4, },
                    Integer.MAX_VALUE,
                    null);
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00501_dialog10A, R.string.event_s03_q00501_dialog10B);
                fadeOut(false);
                break;

            // show last text...
            case 11:
                // Hides the aura and sets blocking again before the last line.
                auraSprite.setVisible(false);
                walkingStage.blocking = true;
                appendText(ActorType.CHAR_SELF, R.string.event_s03_q00501_dialog11);
                fadeOut(true);
                break;

            // end event
            case 12: finishEvent(); break;
        }
    }

}
