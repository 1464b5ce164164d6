/*
 * Assembles a multi-part airship in the scene and drives its propeller animation, smoke and sound
 * through numbered stages. loadTextures must run first: it fills the texture regions and creates
 * smokeEmitter, and build dereferences all of them. build creates the hull, two railings, a
 * basket, the balloon, four overlay sprites and four propellers, registers them with GameContext
 * layers or its actor list, configures three smoke systems and calls playStage for the starting
 * stage. animate, setTint, playStage and release treat a null body as not built and then do
 * nothing. AirshipStepListener reports stage 1 and 2 progress back and, after stage 2, switches
 * the propellers to their idle loop.
 */
package airship;

import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;
import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import particle.ParticleEmitter;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import app.hotspot.SoundArea;
import app.particle.initializer.ColorInitializer;
import logging.ErrorLogger;
import modifier.AlphaModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import app.music.MusicTrack;
import options.TextureOptions;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import resource.ResourceLoader;
import scene.SceneContext;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import sprite.Sprite;
import game.GameContext;
import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.util.color.Color;

public final class Airship   
{
	/**
	 * Hull sprite on backgroundLayer with pivot (0,0) and scale 2; the railings and basket copy
	 * its position plus fixed offsets every frame.
	 */
	public Sprite body;
	/**
	 * Attached to foregroundLayer, unlike the hull on backgroundLayer, and placed 2 right and 2
	 * down from the hull origin at build time.
	 */
	public DungeonActor balloon;
    
    /**
     * Gives all four propellers the same duration, frame list and loop count so they stay in step.
     * Because only parts[0] gets the listener, each AirshipStepListener callback fires once per
     * call rather than four times. parts must be fully populated, which build guarantees.
     */
    public final void animate(final long duration, final int[] frames, final int loop, final AnimationListener animationListener) {
            if (this.body != null) {
                // only the first propeller reports back to the listener
                for (int i = 0; i < this.parts.length; ++i) {
                    this.parts[i].animate(duration, frames, loop, (i == 0) ? animationListener : null);
                }
            }
    }
    
    /**
     * Read every frame by AirshipAttachment.onUpdate to follow the hull; returns null before build
     * and after release, and that caller checks for it.
     */
    public final Sprite getBody()
    {
       return this.body;
    } 
    
    /**
     * Every piece is positioned from pX, pY. Example: pX = 100, pY = 50 puts the left railing at
     * (294, 692), the right railing at (488, 692) and the basket at (384, 628). These offsets must
     * match AirshipAttachment.onUpdate, which reapplies them each frame.
     */
    public final void build(final float pX, final float pY, final int stage, final SceneContext sceneContext) {
        // Four slots, filled at indices 0 to 3 below; animate, setTint and release walk the whole
        // array, so no slot may stay null.
        this.parts = new AnimatedSprite[4];
        (this.body = new Sprite(pX, pY, this.baseSprite, sceneContext)).setPivot(0.0f, 0.0f);
        this.body.setScale(2.0f);
        GameContext.instance.backgroundLayer.attachChild(this.body);
        
        (this.leftRailing = new AirshipAttachment(this, 194.0f + pX, 642.0f + pY, this.railingLeftSprite, sceneContext, 0)).setScale(2.0f);
        this.leftRailing.interactable = false;
        GameContext.instance.actors.add(this.leftRailing);
               
        (this.rightRailing = new AirshipAttachment(this, 388.0f + pX, 642.0f + pY, this.railingRightSprite, sceneContext, 1)).setScale(2.0f);
        this.rightRailing.interactable = false;
        GameContext.instance.actors.add(this.rightRailing);
               
          (this.basket = new AirshipAttachment(this, 284.0f + pX, 578.0f + pY, this.steerSprite, sceneContext)).setScale(2.0f);
          GameContext.instance.actors.add(this.basket);
          (this.balloon = new DungeonActor(this, pX + 2.0f, pY + 2.0f, this.balloonSprite, sceneContext, 1)).setPivot(0.0f, 0.0f);
          this.balloon.setScale(2.0f);
          GameContext.instance.foregroundLayer.attachChild(this.balloon);
          // Overlay sprites are attached as children: cabin and the two deck pieces on the hull,
          // hatch on the left railing, so each moves with its parent.
          this.body.attachChild(this.cabin = new Sprite(34.0f, 224.0f, this.maskSprite, sceneContext));
          this.leftRailing.attachChild(this.hatch = new Sprite(0.0f, -78.0f, this.maskSprite2, sceneContext));
          // Propellers 0 and 1 sit on the railings and 2 and 3 on the hull. All share the tiled
          // propeller region, and index 0 is the one animate hands the listener.
          this.parts[0] = new AnimatedSprite(-20.0f, -8.0f, this.propeller, sceneContext);
          this.leftRailing.attachChild(this.parts[0]);
          this.parts[1] = new AnimatedSprite(33.0f, -8.0f, this.propeller, sceneContext);
          this.rightRailing.attachChild(this.parts[1]);
          this.parts[2] = new AnimatedSprite(77.0f, 196.0f, this.propeller, sceneContext);
          this.body.attachChild(this.parts[2]);
          this.parts[3] = new AnimatedSprite(227.0f, 196.0f, this.propeller, sceneContext);
          this.body.attachChild(this.parts[3]);
          this.body.attachChild(this.deckLeft = new Sprite(74.0f, 225.0f, this.maskSprite3, sceneContext));
          this.body.attachChild(this.deckRight = new Sprite(253.0f, 217.0f, this.maskSprite4, sceneContext));
          // Three smoke systems are added in order and anchored to the hull, so getSystem(0), (1)
          // and (2) refer to them in that order here and in setTint.
          this.smokeEmitter.addSystem(66.0f, 322.0f, 5.0f, 8.0f, 20, this.body, sceneContext);
          EffectHelper.addPositionEffectZero(0.6f, 0.6f, this.smokeEmitter.getSystem(0));
          EffectHelper.addFadeEffectFalse(-2.0f, 2.0f, -10.0f, -22.0f, this.smokeEmitter.getSystem(0));
          EffectHelper.addFadeEffect(-5.0f, -5.0f, -5.0f, -5.0f, this.smokeEmitter.getSystem(0));
          EffectHelper.addPositionEffectOne(0.0f, 360.0f, this.smokeEmitter.getSystem(0));
          EffectHelper.addMoveEffect(1.6f, 1.6f, this.smokeEmitter.getSystem(0));
          EffectHelper.addPositionEffectTwo(0.2f, 0.2f, this.smokeEmitter.getSystem(0));
          EffectHelper.addRectEffect(1.0f, 1.6f, 0.6f, 0.0f, this.smokeEmitter.getSystem(0));
          this.smokeEmitter.getSystem(0).addModifier(new ColorShift(0.0f, 1.6f, 0.2f, 0.4f, 0.2f, 0.4f, EasingFunction.sineIn()));
          this.smokeEmitter.addSystem(38.0f, 293.0f, 12.0f, 14.0f, 20, this.body, sceneContext);
          EffectHelper.addPositionEffectZero(0.6f, 0.6f, this.smokeEmitter.getSystem(1));
          EffectHelper.addFadeEffectFalse(-20.0f, -12.0f, -20.0f, -14.0f, this.smokeEmitter.getSystem(1));
          EffectHelper.addFadeEffect(-35.0f, -35.0f, -5.0f, -5.0f, this.smokeEmitter.getSystem(1));
          EffectHelper.addPositionEffectOne(0.0f, 360.0f, this.smokeEmitter.getSystem(1));
          EffectHelper.addMoveEffect(1.0f, 1.0f, this.smokeEmitter.getSystem(1));
          EffectHelper.addPositionEffectTwo(0.05f, 0.05f, this.smokeEmitter.getSystem(1));
          // Systems 1 and 2 start their particles with Color.a; system 0 gets no color
          // initializer.
          this.smokeEmitter.getSystem(1).addInitializer(new ColorInitializer(Color.a));
          EffectHelper.addRectEffect(0.6f, 1.0f, 0.6f, 0.0f, this.smokeEmitter.getSystem(1));
          this.smokeEmitter.getSystem(1).addModifier(new ColorShift(0.0f, 1.0f, 0.05f, 0.2f, 0.05f, 0.2f, EasingFunction.sineIn()));
          this.smokeEmitter.addSystem(62.0f, 356.0f, 12.0f, 14.0f, 20, this.body, sceneContext);
          EffectHelper.addPositionEffectZero(0.6f, 0.6f, this.smokeEmitter.getSystem(2));
          EffectHelper.addFadeEffectFalse(-20.0f, -5.0f, -20.0f, -8.0f, this.smokeEmitter.getSystem(2));
          EffectHelper.addFadeEffect(-25.0f, -25.0f, -5.0f, -5.0f, this.smokeEmitter.getSystem(2));
          EffectHelper.addPositionEffectOne(0.0f, 360.0f, this.smokeEmitter.getSystem(2));
          EffectHelper.addMoveEffect(0.6f, 0.6f, this.smokeEmitter.getSystem(2));
          EffectHelper.addPositionEffectTwo(0.05f, 0.05f, this.smokeEmitter.getSystem(2));
          this.smokeEmitter.getSystem(2).addInitializer(new ColorInitializer(Color.a));
          EffectHelper.addRectEffect(0.2f, 0.6f, 0.6f, 0.0f, this.smokeEmitter.getSystem(2));
          this.smokeEmitter.getSystem(2).addModifier(new ColorShift(0.0f, 0.6f, 0.05f, 0.2f, 0.05f, 0.2f, EasingFunction.sineIn()));
          // No dispatcher is passed, so an AirshipStepListener made here has a null listener and
          // skips onStart and onComplete.
          this.playStage(stage, null);
          // Only stage 0 creates sound, which AirshipStepListener plays and stops in stages 1 and
          // 2 and release disposes; any other stage registers a SoundArea hotspot with the
          // AIRSHIP_FLY effect instead.
          if (stage == 0) {
              this.sound = new MusicTrack("effect/airship_broken.ogg", false, false, 1.2f);
        } else {
            // The area starts 40 left of the hull at pY and is 80 wider and 80 taller; with a hull
            // width of 351 it spans pX - 40 to pX + 391.
            GameContext.instance.hotSpots.add(new SoundArea(pX - 40.0f, pY, this.body.getWidth() + 80.0f, 80.0f + this.body.getHeight(), false, CommonAssets.getEffect(CommonEffectType.AIRSHIP_FLY)));
        }
    }
    
    /**
     * Must run before build. The base atlas holds only the hull image, while the railing atlas
     * packs eight images at fixed pixel offsets and is loaded only after all are placed, so any
     * new image there needs a free spot inside 388 x 351.
     */
    public final void loadTextures(final Engine engine, final ResourceLoader resourceLoader) 
    {
        this.baseSprite = SpriteFactory.createRegion(this.baseRegion = TextureAtlasFactory.createAtlas(engine, 351, 397, TextureOptions.DEFAULT), resourceLoader, "stage/highland/airship_base.png", 0, 0);
        this.baseRegion.load();
        this.railingLeftSprite = SpriteFactory.createRegion(this.railingRegion = TextureAtlasFactory.createAtlas(engine, 388, 351, TextureOptions.DEFAULT), resourceLoader, "stage/highland/airship_railing_left.png", 0, 0);
        this.railingRightSprite = SpriteFactory.createRegion(this.railingRegion, resourceLoader, "stage/highland/airship_railing_right.png", 0, 23);
        this.steerSprite = SpriteFactory.createRegion(this.railingRegion, resourceLoader, "stage/highland/airship_steer.png", 52, 23);
        this.balloonSprite = SpriteFactory.createRegion(this.railingRegion, resourceLoader, "stage/highland/airship_balloon.png", 0, 47);
        this.maskSprite = SpriteFactory.createRegion(this.railingRegion, resourceLoader, "stage/highland/airship_mask.png", 0, 291);
        this.maskSprite2 = SpriteFactory.createRegion(this.railingRegion, resourceLoader, "stage/highland/airship_mask_2.png", 343, 0);
        this.maskSprite3 = SpriteFactory.createRegion(this.railingRegion, resourceLoader, "stage/highland/airship_mask_3.png", 343, 90);
        this.maskSprite4 = SpriteFactory.createRegion(this.railingRegion, resourceLoader, "stage/highland/airship_mask_4.png", 343, 122);
        this.railingRegion.load();
        // The propeller image is cut into 3 columns by 2 rows, giving frames 0 to 5 as used by
        // playStage; this atlas is buildable, so build must precede load.
        this.propeller = SpriteFactory.createTiledRegion(this.propellerRegion = TextureAtlasFactory.createBuildableAtlas(engine, 186, 112, TextureOptions.DEFAULT), resourceLoader, "stage/highland/airship_propeller.png", 3, 2);
        try {
            this.propellerRegion.build(new BlackPawnTextureAtlasBuilder(0));
            this.propellerRegion.load();
        }
        catch(ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
            ErrorLogger.log(ex);
        }
        // Created here rather than in build, and release sets it to null, so loadTextures must run
        // again before another build.
        this.smokeEmitter = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);
    }
    
    /**
     * Static pieces are tinted by copying color and then calling onUpdateColor; propellers use
     * setColor. The smoke ignores color, and each call appends one more ColorLoop with fixed
     * values to every system rather than replacing the earlier one.
     */
    public final void setTint(final Color color) {
        if (this.body != null) {
            this.body.color.set(color);
            this.body.onUpdateColor();
            this.leftRailing.color.set(color);
            this.leftRailing.onUpdateColor();
            this.rightRailing.color.set(color);
            this.rightRailing.onUpdateColor();
            this.basket.color.set(color);
            this.basket.onUpdateColor();
            this.balloon.color.set(color);
            this.balloon.onUpdateColor();
            this.cabin.color.set(color);
            this.cabin.onUpdateColor();
            this.hatch.color.set(color);
            this.hatch.onUpdateColor();
            this.deckLeft.color.set(color);
            this.deckLeft.onUpdateColor();
            this.deckRight.color.set(color);
            this.deckRight.onUpdateColor();
            final AnimatedSprite[] parts = this.parts;
            final int length = parts.length;
            int i = 0;
            while (i < length) {
                parts[i].setColor(color);
                ++i;
            }
            // Loop lengths 1.6, 1.0 and 0.6 equal the ColorShift and move values that build gave
            // systems 0, 1 and 2.
            this.smokeEmitter.getSystem(0).addModifier(new ColorLoop(1.6f, 0.3137255f, 0.8f, 0.44313726f, 0.8f, 0.8235294f, 0.8f));
            this.smokeEmitter.getSystem(1).addModifier(new ColorLoop(1.0f, 0.3137255f, 0.8f, 0.44313726f, 0.8f, 0.8235294f, 0.8f));
            this.smokeEmitter.getSystem(2).addModifier(new ColorLoop(0.6f, 0.3137255f, 0.8f, 0.44313726f, 0.8f, 0.8235294f, 0.8f));
        }
    }
    
    /**
     * o becomes the AirshipStepListener's ActionListener in stages 1 and 2 only; other stages
     * ignore it. A stage outside 0 to 5 matches no case and changes nothing.
     */
    public final void playStage(final int stage, final CallbackDispatcher o) {
    	if (this.body == null) {
            return;
        }

        switch (stage) {
            case 0: {
                // Frames 3, 3 repeated Integer.MAX_VALUE times keep every propeller on frame 3,
                // and no smoke is started.
                this.animate(100L, new int[] { 3, 3 }, Integer.MAX_VALUE, null);
                break;
            }
            case 1: {
                // 34 frames at 150 each, 5100 in total: frames 3 to 5 once, five rounds of 0 to 2,
                // five rounds of 3 to 5, then 3. Loop count 0 and a variant-0 listener, which
                // starts smoke and sound when the run begins and stops them and calls onComplete
                // when it finishes.
                this.animate(150L, new int[] { 3, 4, 5, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1, 2, 3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5, 3, 4, 5, 3 }, 0, new AirshipStepListener(this, o, 0));
                break;
            }
            case 2: {
                // Smoke starts here because listener variant 1 only plays sound; six frames at 125
                // give 750 before the listener switches to the 0 to 2 idle loop.
                this.smokeEmitter.startEmitting();
                this.animate(125L, new int[] { 3, 4, 5, 0, 1, 2 }, 0, new AirshipStepListener(this, o, 1));
                break;
            }
            case 3:
            case 4: {
                this.animate(100L, new int[] { 0, 1, 2 }, Integer.MAX_VALUE, null);
                // The bob range is fixed from body.y at the moment stage 3 starts: y to y - 4 over
                // 1.5, then back over 1.5. Stage 4 runs the same propeller loop and smoke without
                // it.
                if (stage == 3 && this.body != null) {
                    // endless bobbing up and down
                    this.body.registerEntityModifier(new ModifierAction(new SequenceModifier(null, null, new Modifier[]{
                        new AlphaModifier(1.5f, this.body.y, this.body.y - 4.0f, 2), 
                        new AlphaModifier(1.5f, this.body.y - 4.0f, this.body.y, 2)
                    }), -1));
                }
                this.smokeEmitter.startEmitting();
                break;
            }
            case 5: {
                // Idle loop on frames 3 to 5 instead of 0 to 2, with smoke.
                this.animate(100L, new int[] { 3, 4, 5 }, Integer.MAX_VALUE, null);
                this.smokeEmitter.startEmitting();
                break;
            }
        }
    }
    
    /**
     * Disposes smoke first, then the propellers and overlay sprites before the railings and hull
     * they hang on, and body last, so a second call finds body null and does nothing.
     */
    public final void release() {
        if (this.body != null) {
            this.smokeEmitter.dispose();
            this.smokeEmitter = null;
            for (int i = 0; i < this.parts.length; ++i) {
                this.parts[i].detachSelf();
                this.parts[i].dispose();
                this.parts[i] = null;
            }
            this.parts = null;
            this.deckRight.detachSelf();
            this.deckRight.dispose();
            this.deckRight = null;
            this.deckLeft.detachSelf();
            this.deckLeft.dispose();
            this.deckLeft = null;
            this.hatch.detachSelf();
            this.hatch.dispose();
            this.hatch = null;
            this.cabin.detachSelf();
            this.cabin.dispose();
            this.cabin = null;
            this.balloon.detachSelf();
            this.balloon.dispose();
            this.balloon = null;
            this.basket.detachSelf();
            this.basket.dispose();
            this.basket = null;
            this.rightRailing.detachSelf();
            this.rightRailing.dispose();
            this.rightRailing = null;
            this.leftRailing.detachSelf();
            this.leftRailing.dispose();
            this.leftRailing = null;
            this.body.detachSelf();
            this.body.dispose();
            this.body = null;
            // Null-checked because only a stage-0 build creates sound.
            if (this.sound != null) {
                this.sound.dispose();
                this.sound = null;
            }
        }
    }

    /**
     * Atlases behind the regions below, all set by loadTextures.
     */
    public TextureAtlas baseRegion; 
    public TextureAtlas railingRegion;
    public BuildableBitmapTextureAtlas propellerRegion;
    public TextureRegion baseSprite;
    public TextureRegion railingLeftSprite, railingRightSprite;
    public TextureRegion steerSprite;
    public TextureRegion balloonSprite;
    public TextureRegion maskSprite, maskSprite2, maskSprite3, maskSprite4;
    /**
     * Railings and basket, added to GameContext.actors by build.
     */
    public AirshipAttachment leftRailing, rightRailing, basket;
    public Sprite cabin, hatch;
    public Sprite deckLeft, deckRight;
    public TiledTextureRegion propeller;
    public AnimatedSprite[] parts;
    public MusicTrack sound;
    /**
     * Holds the three smoke systems; created by loadTextures and configured by build.
     */
    public ParticleEmitter smokeEmitter;
    
}
