/*
 * A battle effect whose fixed integer variant picks one of two behaviours: variant 0 fades a
 * hypnosis sprite in and out over the target, and any other variant throws an animated stone in an
 * arc from the acting actor to the target. createSprites loads a texture atlas and region into
 * shared fields, setupScene builds the displayed sprite from that region, and playEffectOnTarget
 * or playEffect runs the animation. release detaches and disposes the displayed sprite, and reset
 * unloads the atlas. setupScene and release act only while the atlas field is non-null, so
 * createSprites must come first and release must come before reset, which nulls it.
 */
package app.battle.effect;

import app.action.EventCallbackAdapter;
import app.battle.control.BattleScene;
import app.music.MusicTrack;
import app.touch.TouchControl;
import resource.ResourceLoader;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic.GameEffectType;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import entity.EventData;
import graphics.SpriteFactory;
import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import sprite.Sprite;
import logging.ErrorLogger;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import factory.TextureAtlasFactory;
import scene.SceneContext;
import atlas.BuildableBitmapTextureAtlas;
import options.TextureOptions;

public final class HypnosisOrThrowEffect extends BattleEffect {
	/**
	 * Texture atlas backing the region; being non-null is the loaded-state test used by
	 * setupScene, reset and release.
	 */
	public BuildableBitmapTextureAtlas sprite;
	/**
	 * A plain region for variant 0, a 2x2 tiled region otherwise, which setupScene casts to
	 * TiledTextureRegion.
	 */
	public TextureRegion track;
	/**
	 * Displayed entity built by setupScene; for non-zero variants it is a TouchControl, which
	 * playEffectOnTarget and release cast back.
	 */
	public Sprite actor3;
	/**
	 * 0 selects hypnosis, any other value the stone throw; it never changes after construction.
	 */
	public final int variant;
	public HypnosisOrThrowEffect(int variant) {
		this.variant = variant;
	}
	
	@Override
	public final GameEffectType[] getEffectTypes() {
		switch(this.variant) {
		case 0:
			return new GameEffectType[] {GameEffectType.HYPNOSIS01};
		default:
			return new GameEffectType[] {GameEffectType.THROW_01};
		}
	}
	
	@Override
	public final boolean handles(EffectType effectType) {
		// Each variant claims exactly one effect type and rejects all others.
		switch(this.variant) {
		case 0:
			switch (effectType) {
			case HYPNOSIS_1:
				return true;
			default:
				return false;
			}
		default:
			switch (effectType) {
			case THROW_STONE:
				return true;
			default:
				return false;
			}
		}
	}

	@Override
	public final void setupScene(final SceneContext sceneContext) {
		switch(this.variant) {
		case 0:
			if ((TextureAtlas)this.sprite != null) {
				this.actor3 = new Sprite(
						EffectHelper.computeOffsetYTd(this.track, 0.5F, 400.0F) - CommonUtils.offsetX, 
						240.0F - this.track.getHeight() * 0.5F,
						this.track,
						sceneContext);
				// Scale is screenSize over the region's shorter side, times 1.5; for example a
				// 100x120 region with screenSize 200 gives 200 / 100 * 1.5 = 3.
				this.actor3.setScale(
						CommonUtils.screenSize / (
								this.track.getWidth() < this.track.getHeight() ? 
											this.track.getWidth() : this.track.getHeight())
						* 1.5F);
				// Sets the centre point to the sprite's middle, the point the looping modifier in
				// playHypnosis applies around.
				this.actor3.setCenter(this.actor3.width * 0.5F, this.actor3.height * 0.5F);
				// GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
				this.actor3.blendFunctionSource = 770;
				this.actor3.blendFunctionDestination = 771;
			}
			return;
		default:
			if (this.sprite != null) {
				this.actor3 = new TouchControl((TiledTextureRegion)this.track, sceneContext);
			}
		}
	}
	
	@Override
	public final void createSprites(final Engine engine, final ResourceLoader resourceLoader) {
		switch(this.variant) {
			case 0:
				// The image is placed at 0,0 in a 118x133 atlas, and load runs only after the
				// region is placed.
				this.sprite = TextureAtlasFactory.createAtlas(engine, 118, 133, TextureOptions.singleImageOptions);
				this.track = SpriteFactory.createRegion((TextureAtlas) this.sprite, resourceLoader, "battle/effect/hypnosis1.png", 0, 0);
				((TextureAtlas) this.sprite).load();
				return;
			default:
				// A buildable atlas must be built before load; on a build failure the exception is
				// logged, but the atlas stays assigned, so setupScene still creates the control.
				this.sprite = TextureAtlasFactory.createBuildableAtlas(engine, 60, 60, TextureOptions.tiledImageOptions);
				this.track = SpriteFactory.createTiledRegion(this.sprite, resourceLoader, "battle/effect/stonethrow.png", 2, 2);
				try {
					this.sprite.build(new BlackPawnTextureAtlasBuilder(0));
					this.sprite.load();
				} catch (final TextureAtlasBuilderException ex) {
					ErrorLogger.log(ex);
				}
				return;
		}
	}
	
	@Override
	public final boolean playEffect(final float startX, final float startY, final float endX, final float endY,
			final EffectType effectType, final EventData eventData, final boolean playSound, final ActionListener actionListener) {
		switch(this.variant) {
		case 0:
			// Start and end coordinates are ignored; hypnosis always centres on the target.
			boolean handled = true;
			switch (effectType) {
			case HYPNOSIS_1:
				this.playHypnosis(actionListener, playSound);
				break;
			default:
				handled = false;
			}
			return handled;
		default:
			// THROW_STONE is reported as handled without starting any animation here; the stone is
			// only animated by playEffectOnTarget.
			boolean throwHandled = true;
			switch (effectType) {
			case THROW_STONE:
				break;
			default:
				throwHandled = false;
			}
			return throwHandled;
		}	
	}
	
	@Override
	public final boolean playEffectOnTarget(final EffectType effectType, final EventData eventData, final boolean playSound, ActionListener throwListener) {
		switch(this.variant) {
		case 0:
			boolean handled = true;
			switch (effectType) {
			case HYPNOSIS_1:
				this.playHypnosis(throwListener, playSound);
				break;
			default:
				handled = false;
			}
			return handled;
		default:
			boolean throwHandled = false;
			switch (effectType) {
			case THROW_STONE:
				final BattleActor thrower = this.actor;
				final BattleActor targetActor = this.target;
				// Sides -1 and -4 start from the right edge, other sides from the left bound; e.g.
				// left bound 300 and width 80 on side -1 gives 380.
				final float startX = thrower.getSide() != -1 && thrower.getSide() != -4
						? thrower.getLeftBound() : thrower.getLeftBound() + thrower.getWidth();
				final float startY = thrower.node.y;
				final float endX = targetActor.getSide() != -1 && targetActor.getSide() != -4
						? targetActor.getLeftBound() : targetActor.getLeftBound() + targetActor.getWidth();
				// The arc ends at the target's top bound, while it starts at the thrower's node y.
				final float topBound = targetActor.getTopBound();
				if (playSound) {
					BattleEffect.playEffectMusic(GameEffectType.THROW_01);
				}
				// When the battle info's own type is THROW_STONE, the listener gets an extra
				// kind-0 wrap before the kind-1 wrap below, so arc completion passes through both.
				if (this.battleInfo.effectType == EffectType.THROW_STONE) {
					throwListener = new ChainedCallback(this, throwListener, 0);
				}
				final TouchControl stone = (TouchControl) this.actor3;
				if (stone != null) {
					// Attached only once, so repeated throws reuse the same control.
					if (!stone.hasParent()) {
						eventData.attachChild(stone);
					}
					// Rewinds to tile 0 and restarts the tile animation before showing it, so each
					// throw looks the same.
					stone.currentTileIndex = 0;
					stone.animate(150L);
					stone.visible = true;
					BattleEffect.addArcEffect(
							stone, 
							startX, startY, endX, topBound, 
							0.85F,
							new ChainedCallback(this, throwListener, 1));
				}
				// Falls through to the default return, so THROW_STONE yields true even when no
				// control exists; other types yield false.
				throwHandled = true;
			default:
				return throwHandled;
			}
		}
	}

	@Override
	public final void reset() {
		switch(this.variant) {
		case 0:
			// After the atlas is unloaded and nulled, setupScene and release skip their work until
			// createSprites runs again.
			if ((TextureAtlas)this.sprite != null) {
				((TextureAtlas) this.sprite).unload();
				this.sprite = null;
			}
			return;
		default:
			if (this.sprite != null) {
				this.sprite.unload();
				this.sprite = null;
			}
		}
	}
	
	@Override
	public final void release() {
		switch(this.variant) {
		case 0:
			if ((TextureAtlas)this.sprite != null) {
				// Detaches before disposing and clears the field so a later setupScene builds a
				// new sprite.
				this.actor3.detachSelf();
				this.actor3.dispose();
				this.actor3 = null;
			}
			return;
		default:
			if (this.sprite != null) {
				((TouchControl) this.actor3).detachSelf();
				((TouchControl)this.actor3).dispose();
				this.actor3 = null;
			}
		}
	}

	public void playHypnosis(ActionListener listener, boolean playSound) {
		final BattleActor target = this.target;
		final EffectType type = EffectType.HYPNOSIS_1;
		final boolean enabled = true;
		ActionListener listener1 = this.createEffect(type, target, enabled, enabled, enabled, enabled, null, false, listener, enabled, enabled);
		// Hidden, made transparent and reset so a replay does not inherit state from the previous
		// run.
		this.actor3.visible = false;
		this.actor3.setAlpha(0.0f);
		this.actor3.resetState();
		// Added to the battle scene's healthBars layer only if it is not already attached
		// somewhere.
		if (!this.actor3.hasParent()) {
			BattleScene.instance.healthBars.attachChild(this.actor3);
		}
		MusicTrack effectMusic = BattleEffect.findEffectMusic(GameEffectType.HYPNOSIS01);
		// Registered separately, so this repeating modifier runs in parallel with the fade
		// sequence below.
		this.actor3.registerEntityModifier(new ModifierAction(new AlphaModifier(BattleParameter.scaleValue(0.75F, false), 0.0F, -360.0F, 3), -1));
		// Fades in over a scaled 0.5, holds a scaled 1.0 and then fires listener1 via
		// EventCallbackAdapter kind 11, then fades out over 0.5; ActorEffectCallback kind 2 gets
		// the sound flag, music and listener1.
		this.actor3.registerEntityModifier(new SequenceModifier(null, new ActorEffectCallback(this, playSound, effectMusic, listener1, 2), new Modifier[]{
				new AlphaModifier(BattleParameter.scaleValue(0.5F, false), 0.0F, 1.0F, 0),
				new DelayModifier(BattleParameter.scaleValue(1.0F, false), new EventCallbackAdapter(11, listener1)),
				new AlphaModifier(BattleParameter.scaleValue(0.5F, false), 1.0F, 0.0F, 0)}));
	}
}
