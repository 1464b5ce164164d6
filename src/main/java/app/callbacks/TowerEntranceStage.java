/*
 * Sets up the tower entrance stage: its textures, crystal props, tutor overlay sprites, debris
 * with optional smoke, quest NPCs and touch hotspots, and takes them down again. loadResources
 * builds and loads the texture atlases and asks the stage assets to spawn actor types. onEnter
 * then builds scene entities from those regions, so it depends on loadResources having run first.
 * Both methods read the same questStatus and branch on matching quest-stage thresholds, so the
 * spawned actor types line up with the actors created. disposeActors and releaseResources undo
 * onEnter and loadResources; the public animation and hotspot methods act on sprites that exist
 * only between onEnter and disposeActors.
 */
package app.callbacks;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.save.SaveManager;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6601A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6602A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.Event6603A;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.EventQuest00506;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.EventQuest00507;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.EventQuest00508;
import com.torrono.beyondcode.brinolin.stage.s66_tower_entrance.TowerEntranceStageAssets;

import app.event.util.EasingFunction;
import app.battle.effect.EffectHelper;
import app.hotspot.HotSpot;
import app.interact.InteractableActor;
import game.GameContext;
import app.touch.TouchControl;

import graphics.SpriteFactory;

import region.TextureRegion;
import region.TextureRegion;
import geometry.TiledTextureRegion;

import sprite.AnimatedSprite;

import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;

import options.TextureOptions;

import stage.StageBase;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

import scene.SceneContext;

import app.particle.modifier.ColorLoop;
import app.particle.modifier.ColorShift;

import factory.TextureAtlasFactory;

import org.andengine.engine.Engine;

import resource.ResourceLoader;

import logging.ErrorLogger;

import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import particle.ParticleEmitter;

public final class TowerEntranceStage extends StageBase
{
	/**
	 * Single non-buildable atlas, 421 by 120, that holds every crystal region; the fixed offsets
	 * given in loadResources must keep each image inside it.
	 */
	public TextureAtlas background;
	/**
	 * Ten regions. Indices 0 to 3 are door pieces, 4 to 7 large crystals and 8 and 9 small
	 * crystals; onEnter reuses 8 and 9 for several sprites.
	 */
	public TextureRegion[] crystalDoorTextures;
	/**
	 * Thirteen crystal props built in onEnter. Entries 4 to 7 also serve as parents for the tutor
	 * overlay pairs and as anchors for hotspots.
	 */
	public InteractableActor[] crystalSprites;
	
	//Artwork
	public BuildableBitmapTextureAtlas debrisTexture;
	/**
	 * Debris image split into a tile grid of 1 and 3.
	 */
	public TiledTextureRegion debrisTextureRegion;
	/**
	 * Holds the DEBRIS_COUNT debris sprites drawn from debrisTextureRegion, not tutor overlays;
	 * the overlays are in tutorSpriteSet.
	 */
	public AnimatedSprite[] tutorSprites;
	
	//Special effects
	public TextureAtlas smokeFillerBackground;
	public TextureRegion smokeFillerTexture;
	public ParticleEmitter smokeEmitter;
	/**
	 * Parallel to tutorSprites. Entries stay null when no smoke emitter was created, which is why
	 * disposeActors checks each one.
	 */
	public InteractableActor[] smokeSprites;
	
	//Tutor Aftermath
	public BuildableBitmapTextureAtlas aftermathTexture;
	public BuildableBitmapTextureAtlas aftermathColorTexture;
	/**
	 * Tile grid of 10 and 2, giving 20 frames (0 to 19); the frame indices used by the animation
	 * methods, 3 to 12, fall inside that range.
	 */
	public TiledTextureRegion aftermathTextureRegion;
	public TiledTextureRegion aftermathColorTextureRegion;
	/**
	 * Eight sprites in pairs. Each even index uses the colour region and gets a tint, each odd
	 * index uses the plain region, and pair n sits on crystal n + 4.
	 */
	public AnimatedSprite[] tutorSpriteSet;

	//NPC's
	public ActorAbstract academyMaster;
	public ActorAbstract studentManOne;
	public ActorAbstract studentManThree;
	public ActorAbstract studentWomanOne;
	public ActorAbstract studentWomanTwo;
	public ActorAbstract dragonBrave;
	public ActorAbstract gnome;
	
	/**
	 * Fixed at construction and read by both loadResources and onEnter, so the two always branch
	 * on the same stage object.
	 */
	public final QuestStatus questStatus;
	private static final int DEBRIS_COUNT = 3;
	
	public TowerEntranceStage() 
	{
		super();
		// Takes the quest status at list index 4; every quest-stage threshold in this class is
		// compared against it.
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}
	
	@Override
	public final void loadResources(final Engine engine, final ResourceLoader loader) 
	{
		// Loads every region into the atlas first and calls load() only at the end, so that all
		// ten images are in place before the atlas is loaded.
		background = TextureAtlasFactory.createAtlas(engine, 
									 		  421, 
									 		  120, 
									 		  TextureOptions.PROP_OPTIONS);

		crystalDoorTextures = new TextureRegion[10];
		crystalDoorTextures[0] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_door_1.png", 0, 0);
		crystalDoorTextures[1] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_door_2.png", 35, 0);
		crystalDoorTextures[2] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_door_3a.png", 106, 0);
		crystalDoorTextures[3] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_door_3b.png", 106, 48);
		crystalDoorTextures[4] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_large_1.png", 163, 0);
		crystalDoorTextures[5] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_large_2.png", 228, 0);
		crystalDoorTextures[6] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_large_3.png", 291, 0);
		crystalDoorTextures[7] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_large_4.png", 359, 0);
		crystalDoorTextures[8] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_small_1.png", 163, 73);
		crystalDoorTextures[9] = SpriteFactory.createRegion(background, loader, "stage/tower_entrance/tower_entrance_crystal_small_2.png", 228, 78);
		background.load();
	
		// Buildable atlas: regions are packed by build() instead of placed at fixed offsets, and
		// build() must come before load().
		debrisTexture = TextureAtlasFactory.createBuildableAtlas(engine, 
				96, 159, TextureOptions.EFFECT_OPTIONS);		

		debrisTextureRegion = SpriteFactory.createTiledRegion(debrisTexture, loader, "stage/quest/q004_desert_town_debris_large.png",
				1, 
				3
				);
		
		try 
		{
			// The builder argument of 0 packs the tiles with no spacing. If build throws, the
			// exception is logged and load() is skipped, so this atlas stays unloaded while
			// loading carries on.
			debrisTexture.build(new BlackPawnTextureAtlasBuilder(0));
			debrisTexture.load();
		}
		catch  (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		smokeFillerBackground = TextureAtlasFactory.createAtlas(engine, 6, 
															  3, 
															  TextureOptions.EFFECT_OPTIONS);

		smokeFillerTexture = SpriteFactory.createRegion(smokeFillerBackground, loader, "stage/quest/q004_desert_town_smoke_filler.png", 0, 0);
		smokeFillerBackground.load();	

		// The smoke emitter exists only when the saved extra-effect setting is on. Otherwise it
		// stays null, and onEnter and disposeActors skip every smoke step.
		if (SaveManager.isExtraEffect())
		{
			smokeEmitter = new ParticleEmitter("stage/town/smokebit.png", 38, 38, engine, loader);
		}

		aftermathTexture = TextureAtlasFactory.createBuildableAtlas(engine, 310, 112, TextureOptions.PROP_OPTIONS);

		aftermathTextureRegion = SpriteFactory.createTiledRegion(aftermathTexture, loader, "stage/quest/q005_tower_entrance_tutor_aftermath.png",
				10, 2);

		try 
		{
			// Same build-then-load pattern as the debris atlas; a build failure is logged and
			// load() is not reached.
			aftermathTexture.build(new BlackPawnTextureAtlasBuilder(0));
			aftermathTexture.load();
		}
		catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		// Second atlas of the same size and tile grid, so the colour and plain tutor sprites can
		// share frame indices.
		aftermathColorTexture = TextureAtlasFactory.createBuildableAtlas(engine, 310, 112, TextureOptions.EFFECT_OPTIONS);

		aftermathColorTextureRegion = SpriteFactory.createTiledRegion(aftermathColorTexture, loader, "stage/quest/q005_tower_entrance_tutor_aftermath_color.png",
				10, 2);

		try 
		{
			aftermathColorTexture.build(new BlackPawnTextureAtlasBuilder(0));
			aftermathColorTexture.load();
		}
		catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e)
		{
			ErrorLogger.log(e);
		}
		
		// Must match the stage below 50 branch in onEnter, which creates these three actors.
		// Changing one threshold without the other leaves spawned types unused or actors with
		// nothing spawned for them.
		if (this.questStatus.getQuestStage() < 50)
		{
			GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_MASTER, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_BRAVE, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.GNOME, engine, loader);
		}
		
		// Students need quest stage 53 or more and a time slot other than night, the same test
		// onEnter uses. At stages 50 to 52 none of the NPC types are spawned.
		if (this.questStatus.getQuestStage() >= 53 && GeneralParameter.instance.getTimeSlot() != TimeSlot.NIGHT)
		{
			GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_STUDENT_MAN_01, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_STUDENT_MAN_03, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_STUDENT_WOMAN_01, engine, loader);
			GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_STUDENT_WOMAN_02, engine, loader);
		}
	}
	
	@Override
	public final void onEnter(final SceneContext context)
	{
		int i;
		
		// The lower door hotspot is added on every entry, whatever the quest stage.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] {Direction.DOWN}, 494, 1094, 156, 24, Event6601A.class.getName(), null));
	
		// The upper door at the same rectangle starts a different event depending on the stage:
		// below 49 the quest event, from 49 on the regular door event.
		if (this.questStatus.getQuestStage() < 49)
		{
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,  new Direction[] {Direction.UP}, 480, 328, 186, 60, EventQuest00506.class.getName(), ""));
		}
		else 
		{
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2,  new Direction[] {Direction.UP}, 480, 328, 186, 60, Event6602A.class.getName(), ""));
		}
		
		if (QuestFlagManager.QuestFlagIntegerType.TOWER_CLEARING_Door1Status.getValue() == 1)
		{
			// The cast requires the current stage assets to be a TowerEntranceStageAssets; its
			// ambient effect builds the extra door hotspot only while the door status flag equals
			// 1.
			GameContext.instance.hotSpots.add(((TowerEntranceStageAssets) GameContext.instance.stageAssets).ambientEffect.createDoorHotSpot(Direction.DOWN, Event6603A.class.getName()));
		}
		
		crystalSprites = new InteractableActor[13];
		// Door crystals 0 to 3 use the longer constructor. The value derived from each texture's
		// height is twice the height; crystal 2 takes 20 less and crystal 3 passes 10.0f in place
		// of 6.0f.
		crystalSprites[0] = new InteractableActor(1052, 294, crystalDoorTextures[0], context, 6.0f, crystalDoorTextures[0].getHeight() * 2, false, false, true);
		crystalSprites[1] = new InteractableActor(186, 162, crystalDoorTextures[1], context, 6.0f, crystalDoorTextures[1].getHeight() * 2, false, false, true);
		crystalSprites[2] = new InteractableActor(1012, 960, crystalDoorTextures[2], context, 6.0f, crystalDoorTextures[2].getHeight() * 2 - 20, false, false, true);
		crystalSprites[3] = new InteractableActor(1036, 818, crystalDoorTextures[3], context, 10.0f, crystalDoorTextures[3].getHeight() * 2, false, false, true);
		crystalSprites[4] = new InteractableActor(152, 338, crystalDoorTextures[4], context, 4.0f, 30);
		crystalSprites[5] = new InteractableActor(770, 912, crystalDoorTextures[5], context, 4.0f, 30);
		crystalSprites[6] = new InteractableActor(116, 844, crystalDoorTextures[6], context, 4.0f, 30);
		crystalSprites[7] = new InteractableActor(692, 320, crystalDoorTextures[7], context, 4.0f, 30);
		crystalSprites[8] = new InteractableActor(532, 472, crystalDoorTextures[8], context, 4.0f, 18);
		// Indices 9 and 10 to 12 reuse textures 8 and 9, so five small crystals draw from two
		// regions.
		crystalSprites[9] = new InteractableActor(290, 994, crystalDoorTextures[8], context, 4.0f, 18);
		crystalSprites[10] = new InteractableActor(608, 958, crystalDoorTextures[9], context, 4.0f, 18);
	    crystalSprites[11] = new InteractableActor(352, 394, crystalDoorTextures[9], context, 4.0f, 18);
	    crystalSprites[12] = new InteractableActor(902, 428, crystalDoorTextures[9], context, 4.0f, 18);
	    
		for (InteractableActor crystalSprite : crystalSprites)
		{
			// standard alpha blending (GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA)
			crystalSprite.blendFunctionSource = 770;
			crystalSprite.blendFunctionDestination = 771;
			crystalSprite.setAlpha(0.85f);
			// Every crystal is drawn at twice its texture size.
			crystalSprite.setScale(2.0f);
			addEntity(crystalSprite);
		}
		
		this.tutorSpriteSet = new AnimatedSprite[8];

		tutorSpriteSet[0] = new AnimatedSprite(14.0f, -6.0f, aftermathColorTextureRegion, context);
		tutorSpriteSet[1] = new AnimatedSprite(14.0f, -6.0f, aftermathTextureRegion, context);
		tutorSpriteSet[2] = new AnimatedSprite(22.0f, -4.0f, aftermathColorTextureRegion, context);
		tutorSpriteSet[3] = new AnimatedSprite(22.0f, -4.0f, aftermathTextureRegion, context);
		tutorSpriteSet[4] = new AnimatedSprite(16.0f, -6.0f, aftermathColorTextureRegion, context);
		tutorSpriteSet[5] = new AnimatedSprite(16.0f, -6.0f, aftermathTextureRegion, context);
		tutorSpriteSet[6] = new AnimatedSprite(16.0f, -22.0f, aftermathColorTextureRegion, context);
        // Slot 7 is a TouchControl given this stage. It is stored in an AnimatedSprite array, so
        // it must be an AnimatedSprite subtype; it pairs with slot 6 on crystal 7.
        tutorSpriteSet[7] = new TouchControl(this, aftermathTextureRegion, context);

        for (i = 0; i < tutorSpriteSet.length; i++)
        {
        	// Integer division puts both sprites of a pair on the same crystal and z-level: i = 0
        	// and 1 go to crystal 4 with z 0, and i = 6 and 7 go to crystal 7 with z 3.
        	tutorSpriteSet[i].zIndex = i / 2;
        	
        	// Attaching the sprites as children means the small coordinates above, such as (14,
        	// -6), are offsets from their crystal rather than scene positions.
        	crystalSprites[i / 2 + 4].attachChild(tutorSpriteSet[i]);
        	
        	// Only the even, colour-region sprites are tinted, each from its own quest colour
        	// flag; odd indices fall through without a case.
        	switch (i)
        	{
        		case 0:
        		{
            		tutorSpriteSet[i].applyColor(QuestFlagManager.QuestFlagColorType.QUEST005_TowerEntrance_AcademyTutorWoman01Actor.getValue());
            		break;
        		}
        		case 2:
        		{
        			tutorSpriteSet[i].applyColor(QuestFlagManager.QuestFlagColorType.QUEST005_TowerEntrance_AcademyTutorMan01Actor.getValue());
        			break;
        		}
        		case 4:
        		{
        			tutorSpriteSet[i].applyColor(QuestFlagManager.QuestFlagColorType.QUEST005_TowerEntrance_AcademyTutorMan02Actor.getValue());
        			break;
        		}
        		case 6:
        		{
        			tutorSpriteSet[i].applyColor(QuestFlagManager.QuestFlagColorType.QUEST005_TowerEntrance_AcademyTutorWoman02Actor.getValue());
        			break;
        		}
        	}
        }
        
        tutorSprites = new AnimatedSprite[DEBRIS_COUNT];
        smokeSprites = new InteractableActor[DEBRIS_COUNT];
        
        tutorSprites[0] = new AnimatedSprite(202, 952, debrisTextureRegion, context);
        tutorSprites[1] = new AnimatedSprite(218, 416, debrisTextureRegion, context);
        tutorSprites[2] = new AnimatedSprite(814, 388, debrisTextureRegion, context);
        
        for (i = 0; i < tutorSprites.length; i++)
        {
        	// A scale centre of (0, 0) makes the 1.5 scale grow from the top-left corner, so the
        	// listed coordinates stay the sprite's upper-left point.
        	tutorSprites[i].setScaleCenter(0, 0);
        	tutorSprites[i].setScale(1.5f);
        	tutorSprites[i].zIndex = 2;
        	// Flips the debris at indices 0 and 2 but not 1, so neighbouring piles do not look
        	// identical.
        	tutorSprites[i].setFlippedHorizontal(i % 2 == 0);
        	// Debris goes straight onto the shared entity layer rather than through addEntity like
        	// the crystals.
        	GameContext.instance.entityLayer.attachChild(tutorSprites[i]);
        	
        	if (smokeEmitter != null)
        	{
	        	// Each smoke anchor sits 47 right and 21 down from its debris sprite's position
	        	// and is scaled by two.
	        	smokeSprites[i] = new InteractableActor(tutorSprites[i].x + 47, tutorSprites[i].y + 21, smokeFillerTexture, context, 0, 5, false, false, false);
	            smokeSprites[i].setScale(2.0f);
	            addEntity(smokeSprites[i]);
	           	// Adds one particle system per smoke sprite, so after this loop the emitter holds
	           	// DEBRIS_COUNT systems for the loop below to configure.
	           	smokeEmitter.addParticleSystem(3.0f, 3.0f, 8.0f, 10.0f, 25, smokeSprites[i], context);
        	}
        }
        
        // Every initializer and modifier is attached before start() is called, so particles spawn
        // with their full setup from the first frame.
        if (smokeEmitter != null)
        {
            // setup all smoke particle effects
			for (i = 0; i < smokeEmitter.particleSystems.size(); i++)
			{
				EffectHelper.addScaleInitializer(0.8f, 0.8f, smokeEmitter.getParticleSystem(i));
				EffectHelper.addVelocityInitializer(8.0f, 12.0f, -15.0f, -25.0f, smokeEmitter.getParticleSystem(i));
				EffectHelper.addAccelerationInitializer(0.0f, 0.0f, -10.0f, -10.0f, smokeEmitter.getParticleSystem(i));
				EffectHelper.addRotationInitializer(0.0f, 360.0f, smokeEmitter.getParticleSystem(i));
				EffectHelper.addExpireInitializer(2.6f, 2.6f, smokeEmitter.getParticleSystem(i));
				EffectHelper.addAlphaInitializer(0.2f, 0.2f, smokeEmitter.getParticleSystem(i));
				EffectHelper.addAlphaModifier(1.0f, 1.4f, 0.8f, 0.0f, smokeEmitter.getParticleSystem(i));
				smokeEmitter.getParticleSystem(i).addModifier(new ColorShift(0.0f, 1.4f, 0.1f, 0.4f, 0.1f, 0.4f, EasingFunction.getInstance()));
				smokeEmitter.getParticleSystem(i).addModifier(new ColorLoop(0.7f, 0.20784314f, 1.0f, 0.20784314f, 1.0f, 0.20784314f, 1.0f));
			}
			
            smokeEmitter.start();
        }
        
		if (this.questStatus.getQuestStage() < 50)
		{
            // These two start at the bottom of the stage facing up. For stages 47 to 49,
            // setupMasterAndDragon then moves them and gives them hotspots.
            academyMaster = createActor(ActorType.ACADEMY_MASTER, 440, 968, context, Direction.UP, 0.0f, true, true);
            dragonBrave = createActor(ActorType.DRAGON_BRAVE, 620, 968, context, Direction.UP, 0.0f, false, true);
			
            if (this.questStatus.getQuestStage() >= 47 && this.questStatus.getQuestStage() <= 49)
            {
            	// setupMasterAndDragon dereferences both actors, so it is only valid once the two
            	// lines above have run, that is for stages below 50.
            	this.setupMasterAndDragon();
            }
            
            gnome = createActor(ActorType.GNOME, 348, 364, context, Direction.DOWN, 0.0f, true, true);
    		
            gnome.setTint(QuestFlagManager.QuestFlagColorType.QUEST004_DesertClearingPuzzle_GnomeActor.getValue());

    		// The gnome's hotspot is created before the visibility check, so it exists even when
    		// the gnome is hidden below.
    		gnome.createHotSpot(EventQuest00508.class.getName(), new Direction[]{Direction.LEFT, Direction.RIGHT, Direction.UP}, null);
            
            if (QuestFlagManager.QuestFlagIntegerType.QUEST005_TowerEntrance_GnomeStatus.getValue() == Integer.MIN_VALUE ||
				QuestFlagManager.QuestFlagIntegerType.QUEST005_TowerEntrance_GnomeStatus.getValue() == 2)
            {
            	gnome.setVisible(false);
            }
		}
		
        // Starts tutor sprite 6 on the step 0 frame sequence at every entry.
        playTutorAnimation(0);
        
		// Fountain hotspot: a 216 by 20 strip at (466, 960) that starts the shared EventQuest00502
		// event with the tag "fountain".
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 
       			new Direction[] {Direction.UP}, 
       			466, 960,
       			216, 
       			20,
       			EventQuest00502.class.getName(),
       			"fountain"));
       

		// The hotspot spans the crystal's width plus 2 on each side, starting 32 above the
		// crystal's bottom edge and reaching 2 below it. For example, a crystal at x 152 with
		// width w gives x from 150 to 154 + w.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 
       			new Direction[] {Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT}, 
       			crystalSprites[4].x - 2,
       			crystalSprites[4].y + crystalSprites[4].getHeight() - 32,
       			crystalSprites[4].getWidth() + 4,
       			34,
       			EventQuest00502.class.getName(),
       			"tutor_aftermath_woman"));
       
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 
       			new Direction[] {Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT}, 
       			crystalSprites[5].x - 2,
       			crystalSprites[5].y + crystalSprites[5].getHeight() - 32,
       			crystalSprites[5].getWidth() + 4,
       			34,
       			EventQuest00502.class.getName(),
       			"tutor_aftermath_man"));
       
		// Crystal 6 reuses the "tutor_aftermath_man" tag of crystal 5, so both start the same
		// branch of EventQuest00502.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 
       			new Direction[] {Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT}, 
       			crystalSprites[6].x - 2,
       			crystalSprites[6].y + crystalSprites[6].getHeight() - 32,
       			crystalSprites[6].getWidth() + 4,
       			34,
       			EventQuest00502.class.getName(),
       			"tutor_aftermath_man"));
       
		// Up to stage 47, crystal 7 gets a large TRIGGER_EVENT zone: 80 extra on each side, from
		// 110 above its bottom edge to 100 below it. From stage 48 it gets the small button
		// hotspot instead.
		if (this.questStatus.getQuestStage() <= 47)
		{
			GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, 
        			new Direction[] {Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT}, 
        			crystalSprites[7].x - 80,
        			crystalSprites[7].y + crystalSprites[7].getHeight() - 110,
        			crystalSprites[7].getWidth() + 160,
        			210,
        			EventQuest00503.class.getName(),
        			null));
		}
		else {
			this.addLastTutorHotSpot();
		}
        
		// Same stage 53 and non-night test as in loadResources. The time slot is read only here,
		// and onTimeSlotChanged does nothing, so students do not appear or leave while the stage
		// stays loaded.
		if (this.questStatus.getQuestStage() >= 53 &&
			GeneralParameter.instance.getTimeSlot() != TimeSlot.NIGHT)
		{
			this.studentManOne = createActor(ActorType.ACADEMY_STUDENT_MAN_01, 660, 388, context, Direction.RIGHT, 0.0f, false, true);
			this.studentManOne.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_OblaLor_AcademyStudentMan01Actor.getValue());
			this.studentManOne.createDefaultHotSpot(EventQuest00507.class.getName(), "academy_student_man_01");
			
			this.studentManThree = createActor(ActorType.ACADEMY_STUDENT_MAN_03, 360, 430, context, Direction.RIGHT, 40, false, true);
			this.studentManThree.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_OblaLor_AcademyStudentMan03Actor.getValue());
			this.studentManThree.createDefaultHotSpot(EventQuest00507.class.getName(), "academy_student_man_03");
			
			this.studentWomanOne = createActor(ActorType.ACADEMY_STUDENT_WOMAN_01, 504, 880, context, Direction.UP, 0.0f, false, true);
			this.studentWomanOne.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_OblaLor_AcademyStudentWoman01Actor.getValue());
			// This student uses an explicit direction list (left, right, up) instead of the
			// default hotspot.
			this.studentWomanOne.createHotSpot(EventQuest00507.class.getName(), new Direction[] {Direction.LEFT, Direction.RIGHT, Direction.UP}, "academy_student_woman_01");
			
			this.studentWomanTwo = createActor(ActorType.ACADEMY_STUDENT_WOMAN_02, 912, 840, context, Direction.UP, 40, false, true);
			this.studentWomanTwo.setTint(QuestFlagManager.QuestFlagColorType.QUEST005_OblaLor_AcademyStudentWoman02Actor.getValue());
			this.studentWomanTwo.createDefaultHotSpot(EventQuest00507.class.getName(), "academy_student_woman_02");
		}
	}
	
	/**
	 * Assumes onEnter has run, because the three sprite arrays and smokeSprites are dereferenced
	 * without null checks. Only the conditionally created NPCs are checked.
	 */
	@Override
	public final void disposeActors() 
	{
		// detach and dispose tutor sprites
		for (int i = tutorSpriteSet.length - 1; i >= 0; i--) 
		{
			this.tutorSpriteSet[i].detachSelf();
			this.tutorSpriteSet[i].dispose();
			this.tutorSpriteSet[i] = null;
		}
		
		this.tutorSpriteSet = null;
		
        for (int i = 0; i < crystalSprites.length; i++)
        {
        	crystalSprites[i].detachSelf();
        	crystalSprites[i].dispose();
            crystalSprites[i] = null;
        }
        
        this.crystalSprites = null;
        
        for (int i = 0; i < tutorSprites.length; i++)
        {
        	tutorSprites[i].detachSelf();
        	tutorSprites[i].dispose();
        	tutorSprites[i] = null;
        }
        
        this.tutorSprites = null;
        
		// The emitter is disposed before the smoke sprites its particle systems were attached to.
		if (smokeEmitter != null) {
			smokeEmitter.dispose();
			smokeEmitter = null;
		}
        
        for (int i = 0; i < this.smokeSprites.length; i++) 
        {
        	if (smokeSprites[i] != null)
        	{
	        	this.smokeSprites[i].detachSelf();
	        	this.smokeSprites[i].dispose();
	        	this.smokeSprites[i] = null;
        	}
        }
        
        this.smokeSprites = null;
        
		if (this.academyMaster != null) 
		{
			this.academyMaster.detachSelf();
			this.academyMaster.dispose();
			this.academyMaster = null;
		}

		if (this.dragonBrave != null)
		{
			this.dragonBrave.detachSelf();
			this.dragonBrave.dispose();
			this.dragonBrave = null;
		}

		if (this.studentManOne != null) 
		{
			this.studentManOne.detachSelf();
			this.studentManOne.dispose();
			this.studentManOne = null;
		}
		
		if (this.studentManThree != null) 
		{
			this.studentManThree.detachSelf();
			this.studentManThree.dispose();
			this.studentManThree = null;
		}
		
		if (this.studentWomanOne != null) 
		{
			this.studentWomanOne.detachSelf();
			this.studentWomanOne.dispose();
			this.studentWomanOne = null;
		}
		
		if (this.studentWomanTwo != null) 
		{
			this.studentWomanTwo.detachSelf();
			this.studentWomanTwo.dispose();
			this.studentWomanTwo = null;
		}
		
		if (this.gnome != null)
		{
			this.gnome.detachSelf();
			this.gnome.dispose();
			this.gnome = null;
		}
	}

	@Override
	public final void releaseResources() 
	{
		// Unloads the atlases filled in loadResources and clears the references. It expects
		// loadResources to have run, since none of the fields is null-checked.
		background.unload();
		background = null;

		debrisTexture.unload();
		debrisTexture = null;
		smokeFillerBackground.unload();
		smokeFillerBackground = null;
		
		aftermathTexture.unload();
		aftermathTexture = null;
		
		aftermathColorTexture.unload();
		aftermathColorTexture = null;
	}
	
	@Override
	public final void onTimeSlotChanged(final TimeSlot timeSlot) 
	{

	}
	
    /**
     * Moves the master and dragon to the upper area, (660, 388) and (784, 388), and gives each a
     * default hotspot. It needs both actors to exist, which onEnter ensures only below stage 50.
     */
    public final void setupMasterAndDragon()
    {
           this.academyMaster.setPosition(660, 388);
           this.academyMaster.setFacingDirection(Direction.UP);
           this.academyMaster.createDefaultHotSpot(EventQuest00503.class.getName(), "academy_master");
           
           dragonBrave.setPosition(784, 388);
           dragonBrave.setFacingDirection(Direction.UP);
           dragonBrave.createDefaultHotSpot(EventQuest00504.class.getName(), null);
    }
    
    /** addLastTutorHotSpot under the name s66 EventQuest00503 adds it by (from quest stage 48 on). */
    public final void addNightHotSpot()
    {
        // Delegates unchanged, so this adds the same crystal 7 button hotspot as
        // addLastTutorHotSpot.
        this.addLastTutorHotSpot();
    }

    public final void addLastTutorHotSpot()
    {
		// Uses the same 2-pixel margin, 32-above and 34-tall strip as the other crystal hotspots,
		// but starts EventQuest00505. Each call adds another HotSpot object, and it needs
		// crystalSprites from onEnter.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, 
       			new Direction[] {Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT}, 
       			crystalSprites[7].x - 2,
       			crystalSprites[7].y + crystalSprites[7].getHeight() - 32,
       			crystalSprites[7].getWidth() + 4,
       			34,
       			EventQuest00505.class.getName(),
       			null));
    }
    
	/** The quest events switch the tutor's pose under this name (playTutorAnimation). */
	public final void setTutorStep(final int count)
	{
		playTutorAnimation(count);
	}

	/**
	 * Only counts 0 and 1 change the animation; any other value leaves tutor sprite 6 as it is.
	 * Each delay array must match its frame array in length.
	 */
	public final void playTutorAnimation(final int count)
	{
		if (count == 0)
		{
	        // Step 0 runs 16 frames: ten of 450 ms alternating frames 3 and 4, then six of 250 ms
	        // alternating 5 and 6, for 4500 + 1500 = 6000 ms in total.
	        final long DELAY_STATE_2 = 450;
	        final long DELAY_STATE_3 = 250;

	        tutorSpriteSet[6].animateFrames(new long[] { DELAY_STATE_2, DELAY_STATE_2, DELAY_STATE_2, DELAY_STATE_2, DELAY_STATE_2,
	                DELAY_STATE_2, DELAY_STATE_2,
	                DELAY_STATE_2, DELAY_STATE_2, DELAY_STATE_2,
	                DELAY_STATE_3, DELAY_STATE_3, DELAY_STATE_3,
	                DELAY_STATE_3, DELAY_STATE_3, DELAY_STATE_3, },
	                new int[] { 3, 4, 3, 4, 3, 4, 3, 4, 3, 4, 5, 6, 5, 6, 5, 6 });
		}
		else if (count == 1) {
	
	        // Step 1 shows frame 8 for 1250 ms and then frame 9 for 250 ms.
	        final long DELAY_STATE_2 = 1250;
	        final long DELAY_STATE_3 = 250;
	
	        tutorSpriteSet[6].animateFrames(new long[] { DELAY_STATE_2,
	                DELAY_STATE_3, },
	                new int[] { 8, 9 });
		}
	}
	
	public final void playTutorSequence()
	{
        final long DELAY_STATE_3 = 250;
       
        // Cycles frames 10, 11 and 12 at 250 ms each on the same sprite, with Integer.MAX_VALUE
        // passed as the count argument.
        tutorSpriteSet[6].animateLoop(DELAY_STATE_3, new int[] { 10,11, 12 }, Integer.MAX_VALUE, null);
	}

	@Override
	public final WeatherEffectType getWeatherEffectType() 
	{
		return null;
	}
}
