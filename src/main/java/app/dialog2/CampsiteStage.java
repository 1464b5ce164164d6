/*
 * Builds and tears down a campsite scene whose content depends on the stage value of quest status
 * entry 3. At stage 8 it loads five texture atlases and a smoke emitter, then places a camp
 * backdrop, two merchant actors, a pack mule, swaying grass and bush props, a smoking campfire, an
 * overlay rectangle and a torch sound. At stage 13 it only creates a music track, and every stage
 * gets a hidden dialog label. Each lifecycle method re-reads the quest stage, so loadResources,
 * onEnter, disposeActors and releaseResources must all see the same value, or stage-8 fields will
 * be null when used.
 */
package app.dialog2;

import com.torrono.beyondcode.brinolin.battle.actor.ActionCallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import app.battle.effect.EffectHelper;
import app.battle.effect.EventActionDispatcher;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import entity.Entity;
import app.event.util.EasingFunction;
import factory.TextureAtlasFactory;
import graphics.SpriteFactory;
import app.interact.ShelfHotSpot;
import label.TextLabel;
import stage.StageBase;
import logging.ErrorLogger;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.SequenceModifier;
import modifier.ScaleEffect;
import app.music.MusicTrack;
import particle.ParticleEmitter;
import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;
import options.TextureOptions;
import resource.ResourceLoader;
import scene.SceneContext;
import shape.RectangleSprite;
import sprite.AnimatedSprite;
import sprite.Sprite;
import game.GameContext;
import app.text.GameHelper;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

public final class CampsiteStage extends StageBase {
    public TextureAtlas backdrop;
    public TextureRegion campTexture;
    /**
     * Fetched once, when the stage object is created, so list entry 3 must exist by then or get
     * throws; its stage value is asked for again in every lifecycle method rather than cached.
     */
    public final QuestStatus questStatus = EventParameter.instance.questStatusList.get(3);
    public BuildableBitmapTextureAtlas packMuleBackdrop;
    public TiledTextureRegion packMuleTexture;
    public BuildableBitmapTextureAtlas campfireBackdrop;
    public TiledTextureRegion campfireTexture;
    public BuildableBitmapTextureAtlas grassBackdrop;
    public TiledTextureRegion grassTexture;
    public BuildableBitmapTextureAtlas bushBackdrop;
    public TiledTextureRegion bushTexture;
    public Sprite campSprite;
    public AnimatedSprite questSprite;
    public ParticleEmitter smokeEffect;
    public AnimatedSprite smokeSprite;
    /**
     * Despite the name, these three props are cut from grassTexture; they are built in onEnter at
     * stage 8 and are null at any other time.
     */
    public ShelfHotSpot[] tentSprites;
    /**
     * Three props cut from bushTexture, with the same stage-8 lifetime as tentSprites.
     */
    public ShelfHotSpot[] crateSprites;
    /**
     * Sized from the camp sprite's width and height in onEnter and animated by runSequence, so it
     * exists only during a stage-8 visit.
     */
    public RectangleSprite overlaySprite;
    public ActorAbstract merchantMan;
    public ActorAbstract merchantGirl;
    public TextLabel dialogLabel;
    /**
     * Created only at stage 8 and disposed under the same check in disposeActors.
     */
    public MusicTrack torchSound;
    /**
     * Created only at stage 13 and null otherwise, which is why disposeActors null-checks it
     * instead of testing the stage.
     */
    public MusicTrack musicSound;

    @Override
    public final void onTimeSlotChanged(TimeSlot timeSlot) {
        // The timeSlot argument is not read; every tinted piece takes the one shared blend colour,
        // and the merchants, pack mule and campfire are left untinted.
        Color color = StageAssetAbstract.blendColor;
        Entity sprite = this.campSprite;
        // These checks cover stages other than 8, and calls made after disposeActors has cleared
        // the fields.
        if (sprite != null) {
            sprite.setColor(color);
        }
        ShelfHotSpot[] sprites;
        if (this.tentSprites != null) {
            sprites = this.tentSprites;
            for (ShelfHotSpot shelfHotSpot : sprites) {
                shelfHotSpot.setColor(color);
            }
        }

        if (this.crateSprites != null) {
            sprites = this.crateSprites;
            for (ShelfHotSpot shelfHotSpot2 : sprites) {
                shelfHotSpot2.setColor(color);
            }
        }
    }

    @Override
    public final WeatherEffectType getWeatherEffectType() {
        return WeatherEffectType.NORMAL;
    }

    @Override
    public final void loadResources(org.andengine.engine.Engine engine, ResourceLoader resourceLoader) {
        // Only stage 8 has anything to load; at any other stage this does nothing, and
        // releaseResources skips unloading under the same test.
        if (this.questStatus.getQuestStage() == 8) {
            // A plain atlas, with the camp image placed at 0,0 and loaded directly, without the
            // build step the other atlases need.
            this.backdrop = TextureAtlasFactory.createAtlas(engine, 423, 274, TextureOptions.TEXTURE_OPTIONS_1);
            this.campTexture = SpriteFactory.createRegion(this.backdrop, resourceLoader, "stage/quest/q004_campsite.png", 0, 0);
            this.backdrop.load();
            // A buildable atlas packs its regions only when built, so the tiled region must be
            // added before build and load comes only after a successful build.
            this.packMuleBackdrop = TextureAtlasFactory.createBuildableAtlas(engine, 256, 216, TextureOptions.TEXTURE_OPTIONS_2);
            // Cut into a 4 by 4 grid, sixteen frames, which questSprite plays via startAnimation.
            this.packMuleTexture = SpriteFactory.createTiledRegion(this.packMuleBackdrop, resourceLoader, "stage/quest/q004_pack_mule.png", 4, 4);
            try {
                this.packMuleBackdrop.build(new BlackPawnTextureAtlasBuilder(0));
                this.packMuleBackdrop.load();
            } catch (TextureAtlasBuilderException e) {
                // A packing failure is only logged; the atlas is then left unloaded and the scene
                // goes on without aborting.
                ErrorLogger.log(e);
            }
            this.grassBackdrop = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.TEXTURE_OPTIONS_2);
            // Three frames in one row, matching the 0,1,2,1 frame sequence the grass props use in
            // onEnter.
            this.grassTexture = SpriteFactory.createTiledRegion(this.grassBackdrop, resourceLoader, "dungeon/props/grass.png", 3, 1);
            try {
                this.grassBackdrop.build(new BlackPawnTextureAtlasBuilder(0));
                this.grassBackdrop.load();
            } catch (TextureAtlasBuilderException e2) {
                ErrorLogger.log(e2);
            }
            this.bushBackdrop = TextureAtlasFactory.createBuildableAtlas(engine, 129, 43, TextureOptions.TEXTURE_OPTIONS_2);
            // Also three frames in one row, for the same 0,1,2,1 sequence on the bush props.
            this.bushTexture = SpriteFactory.createTiledRegion(this.bushBackdrop, resourceLoader, "dungeon/props/bush_2.png", 3, 1);
            try {
                this.bushBackdrop.build(new BlackPawnTextureAtlasBuilder(0));
                this.bushBackdrop.load();
            } catch (TextureAtlasBuilderException e2) {
                ErrorLogger.log(e2);
            }
            this.campfireBackdrop = TextureAtlasFactory.createBuildableAtlas(engine, 234, 228, TextureOptions.TEXTURE_OPTIONS_2);
            // A 2 by 2 grid gives the four frames 0 to 3 that the campfire animation cycles
            // through.
            this.campfireTexture = SpriteFactory.createTiledRegion(this.campfireBackdrop, resourceLoader, "stage/quest/q004_campfire.png", 2, 2);
            try {
                this.campfireBackdrop.build(new BlackPawnTextureAtlasBuilder(0));
                this.campfireBackdrop.load();
            } catch (TextureAtlasBuilderException e3) {
                ErrorLogger.log(e3);
            }
            // The emitter is created here with its smoke texture but configured only in onEnter,
            // once the campfire sprite it is set up against exists.
            this.smokeEffect = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, resourceLoader);
            // spawnActor is called for both merchant types that onEnter later instantiates with
            // getNewInstance.
            GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_GIRL, engine, resourceLoader);
            GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_MAN, engine, resourceLoader);
        }
    }

    @Override
    public final void onEnter(SceneContext sceneContext) {
        // Must see the same stage as loadResources, because this branch uses the textures and the
        // emitter loaded there.
        if (this.questStatus.getQuestStage() == 8) {
            this.campSprite = new Sprite(0.0f, 0.0f, this.campTexture, sceneContext);
            // Scaling about the top-left corner keeps the doubled backdrop anchored at the origin
            // instead of growing past it on all sides.
            this.campSprite.setScaleCenter(0.0f, 0.0f);
            this.campSprite.setScale(2.0f);
            GameContext.instance.foregroundLayer.attachChild(this.campSprite);
            // Both merchants go through addEntity and start a downward walk animation at fixed
            // positions.
            this.merchantMan = ActorType.MERCHANT_MAN.getNewInstance(428.0f, 176.0f, SceneType.STAGE, sceneContext);
            this.merchantMan.playWalkAnimation(Direction.DOWN, 0);
            addEntity(this.merchantMan);
            this.merchantGirl = ActorType.MERCHANT_GIRL.getNewInstance(548.0f, 204.0f, SceneType.STAGE, sceneContext);
            this.merchantGirl.playWalkAnimation(Direction.DOWN, 2);
            addEntity(this.merchantGirl);
            // Unlike the actors, the pack mule is attached straight to the entity layer rather
            // than through addEntity.
            this.questSprite = new AnimatedSprite(476.0f, 128.0f, this.packMuleTexture, sceneContext);
            this.questSprite.setScale(2.0f);
            this.questSprite.startAnimation();
            GameContext.instance.entityLayer.attachChild(this.questSprite);
            // The length of 3 fixed here is what the tint loop in onTimeSlotChanged and the
            // dispose loop iterate over.
            this.tentSprites = new ShelfHotSpot[3];
            this.tentSprites[0] = new ShelfHotSpot(162.0f, 326.0f, this.grassTexture, sceneContext, 0.0f, 10.0f);
            this.tentSprites[1] = new ShelfHotSpot(644.0f, 212.0f, this.grassTexture, sceneContext, 0.0f, 10.0f);
            this.tentSprites[2] = new ShelfHotSpot(556.0f, 86.0f, this.grassTexture, sceneContext, 0.0f, 10.0f);

            for (ShelfHotSpot tentSprite : this.tentSprites) {
                tentSprite.setScale(2.0f);
                // Frames 0,1,2,1 at 200 ms each make an 800 ms back-and-forth sway, and
                // Integer.MAX_VALUE loops keep it going for the whole visit.
                tentSprite.animate(200L, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
                addEntity(tentSprite);
            }

            this.crateSprites = new ShelfHotSpot[3];
            this.crateSprites[0] = new ShelfHotSpot(58.0f, 320.0f, this.bushTexture, sceneContext, 0.0f, 10.0f);
            this.crateSprites[1] = new ShelfHotSpot(290.0f, 80.0f, this.bushTexture, sceneContext, 0.0f, 10.0f);
            this.crateSprites[2] = new ShelfHotSpot(668.0f, 142.0f, this.bushTexture, sceneContext, 0.0f, 10.0f);

            for (ShelfHotSpot entity : this.crateSprites) {
                entity.setScale(2.0f);
                // Same 800 ms sway as the grass props.
                entity.animate(200L, new int[]{0, 1, 2, 1}, Integer.MAX_VALUE, null);
                addEntity(entity);
            }

            // This campfire sprite is also what the smoke emitter is configured against just
            // below.
            this.smokeSprite = new AnimatedSprite(356.0f, 172.0f, this.campfireTexture, sceneContext);
            this.smokeSprite.setScaleCenter(0.0f, 0.0f);
            this.smokeSprite.setScale(2.0f);
            // Four frames in order at 200 ms each give an 800 ms loop.
            this.smokeSprite.animate(200L, new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, null);
            GameContext.instance.baseSprite.attachChild(this.smokeSprite);
            // All the modifiers that follow go onto particle 0, after configure and before
            // finishSetup; the block keeps that order.
            this.smokeEffect.configure(50.0f, 42.0f, 1.0f, 3.0f, 4, this.smokeSprite, sceneContext);
            EffectHelper.addPositionEffectZero(0.8f, 0.8f, this.smokeEffect.getParticleAt(0));
            EffectHelper.addFadeEffectFalse(2.0f, 8.0f, -7.0f, -10.0f, this.smokeEffect.getParticleAt(0));
            EffectHelper.addFadeEffect(0.0f, 0.0f, -8.0f, -8.0f, this.smokeEffect.getParticleAt(0));
            EffectHelper.addPositionEffectOne(0.0f, 360.0f, this.smokeEffect.getParticleAt(0));
            EffectHelper.addMoveEffect(2.0f, 2.0f, this.smokeEffect.getParticleAt(0));
            EffectHelper.addPositionEffectTwo(0.1f, 0.1f, this.smokeEffect.getParticleAt(0));
            EffectHelper.addRectEffect(0.6f, 2.0f, 0.8f, 0.0f, this.smokeEffect.getParticleAt(0));
            this.smokeEffect.getParticleAt(0).addModifier(new ColorShift(0.0f, 2.0f, 0.1f, 0.6f, 0.1f, 0.6f, EasingFunction.sineIn()));
            this.smokeEffect.getParticleAt(0).addModifier(new ColorLoop(1.0f, 0.99215686f, 1.0f, 0.56078434f, 1.0f, 0.3019608f, 1.0f));
            this.smokeEffect.finishSetup();
            // Reads the camp sprite's width and height, so it has to come after campSprite is
            // created.
            this.overlaySprite = new RectangleSprite(0.0f, 0.0f, this.campSprite.getWidth(), this.campSprite.getHeight(), sceneContext);
            // The overlay starts with colour Color.b; runSequence later animates it.
            this.overlaySprite.setColor(Color.b);
            // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
            this.overlaySprite.blendFunctionSource = 770;
            this.overlaySprite.blendFunctionDestination = 771;
            GameContext.instance.baseSprite.attachChild(this.overlaySprite);
            // disposeActors disposes this track at stage 8 without a null check, so it relies on
            // this line having run.
            this.torchSound = new MusicTrack("effect/torch_crackle.ogg", true, true);
        } else if (this.questStatus.getQuestStage() == 13) {
            this.musicSound = new MusicTrack("music/the_forest_and_the_tree-sleep.ogg", false, true);
        }

        // Created at every quest stage, so disposeActors can dispose it without a check; it starts
        // with empty text and hidden, and showDialog fills in the text.
        this.dialogLabel = new TextLabel(0.0f, 0.0f, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), "", 150, sceneContext);
        this.dialogLabel.setTint(CommonUtils.TEXT_COLOR);
        this.dialogLabel.blendFunctionSource = 770;
        this.dialogLabel.blendFunctionDestination = 771;
        this.dialogLabel.visible = false;
        GameContext.instance.baseSprite.attachChild(this.dialogLabel);
    }

    @Override
    public final void disposeActors() {
        // The label is removed first and unconditionally, matching onEnter, which creates it at
        // every stage.
        this.dialogLabel.detachSelf();
        this.dialogLabel.dispose();
        this.dialogLabel = null;

        // If the quest stage changed since onEnter, these fields are null and the calls below
        // throw a NullPointerException, so the stage must hold steady across a visit.
        if (this.questStatus.getQuestStage() == 8) {
            this.campSprite.detachSelf();
            this.campSprite.dispose();
            this.campSprite = null;
            this.merchantGirl.detach();
            this.merchantGirl.dispose();
            this.merchantGirl = null;
            this.merchantMan.detach();
            this.merchantMan.dispose();
            this.merchantMan = null;
            this.questSprite.detach();
            this.questSprite.dispose();
            this.questSprite = null;
            // The emitter is disposed while the campfire sprite it was configured against is still
            // attached.
            this.smokeEffect.dispose();
            this.smokeEffect = null;
            this.smokeSprite.detachSelf();
            this.smokeSprite.dispose();

            int i;
            // Each slot is detached, disposed and cleared before the array reference itself is
            // dropped.
            for (i = 0; i < this.tentSprites.length; ++i) {
                this.tentSprites[i].detachSelf();
                this.tentSprites[i].dispose();
                this.tentSprites[i] = null;
            }

            this.tentSprites = null;

            for (i = 0; i < this.crateSprites.length; ++i) {
                this.crateSprites[i].detachSelf();
                this.crateSprites[i].dispose();
                this.crateSprites[i] = null;
            }

            this.crateSprites = null;
            // smokeSprite was detached and disposed above and is only cleared here, after the prop
            // loops.
            this.smokeSprite = null;
            this.overlaySprite.detachSelf();
            this.overlaySprite.dispose();
            this.overlaySprite = null;
            this.torchSound.dispose();
            this.torchSound = null;
        }

        // This covers every stage except 13, where no music track is ever made.
        if (this.musicSound != null) {
            this.musicSound.dispose();
            this.musicSound = null;
        }
    }

    @Override
    public final void releaseResources() {
        // Mirrors loadResources: atlases were loaded only at stage 8, so they are unloaded only
        // then, and with any other stage value nothing is released.
        if (this.questStatus.getQuestStage() == 8) {
            this.backdrop.unload();
            this.backdrop = null;
            this.packMuleBackdrop.unload();
            this.packMuleBackdrop = null;
            this.grassBackdrop.unload();
            this.grassBackdrop = null;
            this.bushBackdrop.unload();
            this.bushBackdrop = null;
            this.campfireBackdrop.unload();
            this.campfireBackdrop = null;
        }
    }

    /**
     * Needs onEnter to have run, because dialogLabel is created there and is null before it and
     * after disposeActors.
     */
    public final void showDialog(int stringID, CallbackDispatcher callback) {
        this.dialogLabel.setText(GameHelper.getStringResource(stringID));
        // Centres the label on the point 400,240; a label 300 wide and 40 high lands at 250,220.
        this.dialogLabel.setPosition(400.0f - this.dialogLabel.getWidth() * 0.5f, 240.0f - this.dialogLabel.getHeight() * 0.5f);
        this.dialogLabel.setAlpha(0.0f);
        // The sequence runs a 0.5 s sineIn ScaleEffect in mode 0, waits 3 s, then runs a 0.5 s
        // ScaleEffect in mode 1, about 4 s in all; an EventActionDispatcher built with id 25, this
        // stage and the caller's callback goes along with it.
        this.dialogLabel.registerEntityModifier(new SequenceModifier(null, new EventActionDispatcher(25, this, callback), new Modifier[]{
                new ScaleEffect(0.5f, EasingFunction.sineIn(), 0),
                new DelayModifier(3.0f),
                new ScaleEffect(0.5f, EasingFunction.sineIn(), 1)}));
    }

    /**
     * Works only during a stage-8 visit, since overlaySprite exists only then; the callback and
     * the reverse flag are both handed to the ActionCallback.
     */
    public final void runSequence(boolean reverse, CallbackDispatcher callback) {
        ActionCallback actionCallback = new ActionCallback(6, this, callback, reverse);
        // reverse picks ScaleEffect mode 1 instead of mode 0 for the 0.75 s sineIn animation.
        ScaleEffect modifier = !reverse ? new ScaleEffect(0.75f, actionCallback, EasingFunction.sineIn(), 0) : new ScaleEffect(0.75f, actionCallback, EasingFunction.sineIn(), 1);
        this.overlaySprite.registerEntityModifier(modifier);
    }
}
