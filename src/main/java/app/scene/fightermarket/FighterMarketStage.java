/*
 * Builds the fighter market stage. loadResources prepares the textures and actor assets, onEnter
 * places hotspots, sprites and actors according to the current effective time slot, disposeActors
 * frees the objects made for one visit, and releaseResources unloads the textures. The fields
 * carry state between these calls: onEnter needs the regions made in loadResources, and
 * disposeActors relies on null fields to tell which optional objects this visit created. Dusk adds
 * an animated sparring sprite and a sound area, night adds a dining animation on the table sprite,
 * and each slot moves or hides the fighters and the woman actor.
 */
package app.scene.fightermarket;

import app.music.MusicTrack;
import game.GameContext;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2001A;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2002A;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.Event2003;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00301;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00302;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00303;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00304;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00305;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.EventQuest00306;
import com.torrono.beyondcode.brinolin.stage.s20_fightermarket.FighterMarketStageAssets;

import graphics.SpriteFactory;

import stage.StageBase;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import factory.TextureAtlasFactory;

import sprite.AnimatedSprite;
import sprite.Sprite;
import app.dispatch.CallbackDispatcher;
import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import app.interact.NullHotSpot;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import logging.ErrorLogger;
import options.TextureOptions;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import brinolin.clearing.ClearingIndicator;
import resource.ResourceLoader;
import scene.SceneContext;

public final class FighterMarketStage extends StageBase
{
    /**
     * Tiled sparring sheet and its atlas; sparSprite supplies the frames of sparAnimation at dusk.
     */
    public BuildableBitmapTextureAtlas sparTexture;
    public TiledTextureRegion sparSprite;
    public AnimatedSprite sparAnimationSprite;
    /**
     * Created only in the dusk branch of onEnter; the sound area at the end of onEnter and the
     * first block of disposeActors both test this field for null to know whether the dusk objects
     * exist.
     */
    public ClearingIndicator sparAnimation;
    public int sparFrame;
    public boolean sparActive;
    public MusicTrack sparSound;
    
    /**
     * Plain atlas whose region, background, is drawn as doorSprite during the daytime slot.
     */
    public TextureAtlas backgroundTexture;
    public TextureRegion background;
    public Sprite doorSprite;
    
    /**
     * Colour overlay sheet drawn over the sparring frames, followed by the 3 by 3 dining sheet
     * used by woman04Sprite at night.
     */
    public BuildableBitmapTextureAtlas sparColorTexture;
    public TiledTextureRegion sparColorSprite;
    public BuildableBitmapTextureAtlas dineTexture;
    public TiledTextureRegion dineSprite;
    public AnimatedSprite woman04Sprite;
    
    /**
     * The two fighters are created on every onEnter, while brireVelActor and woman04Actor exist
     * only in some slots and may stay null.
     */
    public ActorAbstract fighterFemaleActor;
    public ActorAbstract fighterMaleActor;
    public ActorAbstract brireVelActor;
    public ActorAbstract woman04Actor;
	
	@Override
	public void onEnter(SceneContext context)
	{
		// The two door hotspots and the button are registered in every slot, and each names the
		// event class it runs by its fully qualified name.
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.DOWN }, 136.0f, 784.0f, 60.0f, 60.0f, Event2001A.class.getName()));
		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR2, new Direction[] { Direction.UP }, 540.0f, 360.0f, 44.0f, 60.0f, Event2002A.class.getName()));

		GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON, Direction.UP, 442.0f, 328.0f, 56.0f, 40.0f, Event2003.class.getName()));
	    // Dusk only: the scale centre is set to 0,0 so that doubling the size keeps the animation
	    // anchored at its top-left corner.
	    if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
	        (sparAnimation = new ClearingIndicator(this, this.sparSprite, context, 1)).setScaleCenter(0.0f, 0.0f);
	        sparAnimation.setScale(2.0f);
	        // The frames 0,1,2,1 play at 150 ms each, a 600 ms back-and-forth cycle repeated
	        // Integer.MAX_VALUE times; the dispatcher receives this stage and the code 8.
	        sparAnimation.animate(150L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, new CallbackDispatcher(this, 8));

	        StageBase.addEntity(sparAnimation);
	        // The NullHotSpot covers 256 by 364 from the origin, while the talk hotspot is 268 by
	        // 380, reaching 12 units further right and 16 further down, and accepts facing up or
	        // left.
	        GameContext.instance.entities.add(new NullHotSpot(0.0f, 0.0f, 256.0f, 364.0f));
	        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[] { Direction.UP, Direction.LEFT }, 0.0f, 0.0f, 268.0f, 380.0f, EventQuest00304.class.getName()));
	        (sparAnimationSprite = new AnimatedSprite(0.0f, 0.0f, sparColorSprite, context)).setColor(QuestFlagManager.QuestFlagColorType.QUEST003_FighterMarketFighterMaleActor.getValue());
	        this.sparAnimation.attachChild(this.sparAnimationSprite);
	    }
	    if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
	    	(woman04Sprite = new AnimatedSprite(10.0f, -29.0f, dineSprite, context)).animate(150L, new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 0, 8, 0, 7, 0, 8 }, Integer.MAX_VALUE, null);
	        ((FighterMarketStageAssets)GameContext.instance.stageAssets).tableSprite.attachChild(woman04Sprite);
	        GameContext.instance.hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_TALK_BUTTON, new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, 284.0f, 440.0f, 96.0f, 60.0f, EventQuest00305.class.getName()));
	    }
	    // Starts at 186,288. Daytime and night keep that spot, while dawn and the final branch
	    // move her.
	    fighterFemaleActor = ActorType.FIGHTER_FEMALE.getNewInstance(186.0f, 288.0f, SceneType.STAGE, context);
	    fighterFemaleActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_FighterMarketFighterFemaleActor.getValue());
	    if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
	        fighterFemaleActor.setPosition(196.0f, 628.0f);
	        fighterFemaleActor.standFacing(Direction.RIGHT);
	        fighterFemaleActor.createDefaultHotSpot(EventQuest00302.class.getName(), null);
	    }
	    else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
	    	fighterFemaleActor.playWalkAnimation(Direction.DOWN, 0);
	        fighterFemaleActor.createDefaultHotSpot(EventQuest00302.class.getName(), null);
	    }
	    else {
	    	fighterFemaleActor.setPosition(540.0f, 568.0f);
	    	fighterFemaleActor.standFacing(Direction.LEFT);
	    	fighterFemaleActor.createDefaultHotSpot(EventQuest00302.class.getName(), null);
	    }
	   // She is added in every slot, so disposeActors can release her without a null check.
	   StageBase.addEntity(fighterFemaleActor);
	   fighterMaleActor = ActorType.FIGHTER_MALE.getNewInstance(538.0f, 514.0f, SceneType.STAGE, context);
	   fighterMaleActor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_FighterMarketFighterMaleActor.getValue());
	   // At dawn and daytime he wanders vertically with a range of 40, starting from 538,514.
	   if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN || GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
		   fighterMaleActor.startWander(WanderMode.VERTICAL, 40.0f);
		   fighterMaleActor.createDefaultHotSpot(EventQuest00301.class.getName(), null);
	   }
	   else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
		   fighterMaleActor.setPosition(60.0f, 684.0f);
		   fighterMaleActor.standFacing(Direction.RIGHT);
	       fighterMaleActor.createDefaultHotSpot(EventQuest00301.class.getName(), null);
	   }
	   else {
		   // In the remaining slots he is hidden and gets no hotspot, but he is still added, so
		   // disposeActors can release him unconditionally.
		   fighterMaleActor.setVisible(false);
	   }
	   StageBase.addEntity(fighterMaleActor);
	   // Daytime places the woman at 244,620 facing up and adds doorSprite, dusk places her at
	   // 120,624 facing down, and any other slot leaves woman04Actor null.
	   if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAYTIME) {
		   woman04Actor = ActorType.WOMAN_04.getNewInstance(244.0f, 620.0f, SceneType.STAGE, context);
		   woman04Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_FighterMarketWoman04Actor.getValue());
		   woman04Actor.standFacing(Direction.UP);
		   woman04Actor.createHotSpot(EventQuest00303.class.getName(), new Direction[] { Direction.UP, Direction.LEFT, Direction.RIGHT }, null);
		   StageBase.addEntity(woman04Actor);
		   // doorSprite takes the background region and sits at offset 4,74 inside the table
		   // sprite.
		   doorSprite = new Sprite(4.0f, 74.0f, background, context);
		   ((FighterMarketStageAssets)GameContext.instance.stageAssets).tableSprite.attachChild(doorSprite);
	   }
	   else if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DUSK) {
		   woman04Actor = ActorType.WOMAN_04.getNewInstance(120.0f, 624.0f, SceneType.STAGE, context);
		   woman04Actor.setTint(QuestFlagManager.QuestFlagColorType.QUEST003_FighterMarketWoman04Actor.getValue());
		   woman04Actor.standFacing(Direction.DOWN);
		   woman04Actor.createHotSpot(EventQuest00303.class.getName(), new Direction[] { Direction.UP, Direction.LEFT, Direction.RIGHT }, null);
		   StageBase.addEntity(woman04Actor);
	   }
	   // brireVelActor exists only at dawn.
	   if (GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.DAWN) {
	       brireVelActor = ActorType.FIGHTER_MASTER.getNewInstance(288.0f, 232.0f, SceneType.STAGE, context);
	       brireVelActor.standFacing(Direction.UP);
	       brireVelActor.createDefaultHotSpot(EventQuest00306.class.getName(), null);
	       StageBase.addEntity(brireVelActor);
	   }
	   // This is non-null only when the dusk branch ran during this visit, which holds as long as
	   // disposeActors cleared the field after the previous visit.
	   if (sparAnimation != null) {
	       sparSound = new MusicTrack("effect/fightermarket_spar.ogg", true, false, 1.2F);
	       // The sound area spans 50 to 300 across and 256 to 420 down, overlapping the lower part
	       // of the sparring hotspot.
	       GameContext.instance.hotSpots.add(new SoundArea(50.0f, 256.0f, 250.0f, 164.0f, false, sparSound));
	   }
	}
	
	@Override
	public void loadResources(Engine engine, ResourceLoader resourceLoader)
	{
		// A 32 by 23 atlas with its one region at 0,0, loaded right away with no build step,
		// unlike the buildable atlases below.
		this.backgroundTexture = TextureAtlasFactory.createAtlas(engine, 32, 23, TextureOptions.DEFAULT);
		background = SpriteFactory.createRegion(backgroundTexture, resourceLoader, "stage/quest/q003_fightermarket_delivery.png", 0, 0);
		backgroundTexture.load();
		// The sparring sheet and its overlay each get an 82 by 162 atlas split 1 by 3, giving the
		// three frames the dusk animation cycles through; NEAREST filtering keeps the doubled
		// pixels sharp.
		this.sparTexture = TextureAtlasFactory.createBuildableAtlas(engine, 82, 162, TextureOptions.NEAREST);
	    this.sparSprite = SpriteFactory.createTiledRegion(this.sparTexture, resourceLoader, "stage/fighter_market/fightermarket_spar01.png", 1, 3);
	    this.sparColorTexture = TextureAtlasFactory.createBuildableAtlas(engine, 82, 162, TextureOptions.NEAREST);
	    this.sparColorSprite = SpriteFactory.createTiledRegion(this.sparColorTexture, resourceLoader, "stage/fighter_market/fightermarket_spar01_color.png", 1, 3);
	    // Both spar atlases share one try, so if the first build fails, the overlay is neither
	    // built nor loaded; the error is only logged and loading continues.
	    try {
	        this.sparTexture.build(new BlackPawnTextureAtlasBuilder(0));
	        this.sparTexture.load();
	        this.sparColorTexture.build(new BlackPawnTextureAtlasBuilder(0));
	        this.sparColorTexture.load();
	    }
	    catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
	    	ErrorLogger.log(ex);
	    }
	    // A 132 by 150 atlas split 3 by 3 gives nine dining frames, indices 0 to 8, all of which
	    // the night animation uses.
	    dineTexture = TextureAtlasFactory.createBuildableAtlas(engine, 132, 150, TextureOptions.NEAREST);
	    dineSprite = SpriteFactory.createTiledRegion(this.dineTexture, resourceLoader, "stage/fighter_market/fightermarket_dine.png", 3, 3);
	    try{
	        this.dineTexture.build(new BlackPawnTextureAtlasBuilder(0));
	        this.dineTexture.load();
	    }
	    catch (ITextureAtlasBuilder.TextureAtlasBuilderException ex) {
	    	ErrorLogger.log(ex);
	    }
	    // Loads assets for the four actor types that onEnter may instantiate, for every slot,
	    // because onEnter picks among them later.
	    GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_FEMALE, engine, resourceLoader);
	    GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MALE, engine, resourceLoader);
	    GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MASTER, engine, resourceLoader);
	    GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_04, engine, resourceLoader);
	}
	
	@Override
	public WeatherEffectType getWeatherEffectType()
	{
		// The stage asks for no weather effect, so callers get null.
		return null;
	}
	
	@Override
	public void releaseResources()
	{
		// Every atlas field must be set here, so this pairs with one earlier loadResources call;
		// afterwards the fields are null until the next load.
		this.backgroundTexture.unload();
	    this.backgroundTexture = null;
	    this.sparTexture.unload();
	    this.sparTexture = null;
	    this.sparColorTexture.unload();
	    this.sparColorTexture = null;
	    this.dineTexture.unload();
	    this.dineTexture = null;
	}
	
	@Override
	public void onTimeSlotChanged(TimeSlot timeSlot)
	{
	}
	
	@Override
	public void disposeActors()
	{
		// The overlay child is released before its parent animation, and the sound goes with them
		// because onEnter creates it only when the animation exists.
		if (sparAnimation != null) {
	        this.sparAnimationSprite.resetState();
	        this.sparAnimationSprite.dispose();
	        this.sparAnimationSprite = null;
	        this.sparAnimation.resetState();
	        this.sparAnimation.dispose();
	        this.sparAnimation = null;
	        this.sparSound.dispose();
	        this.sparSound = null;
	    }
	    if (this.woman04Sprite != null) {
	        this.woman04Sprite.resetState();
	        this.woman04Sprite.dispose();
	        this.woman04Sprite = null;
	    }
	    // Each object is reset, disposed and then nulled; the nulling is what lets the next
	    // visit's null tests see only objects that visit created.
	    this.fighterFemaleActor.resetState();
	    this.fighterFemaleActor.dispose();
	    this.fighterFemaleActor = null;
	    this.fighterMaleActor.resetState();
	    this.fighterMaleActor.dispose();
	    this.fighterMaleActor = null;
	    if (this.woman04Actor != null) {
	        this.woman04Actor.resetState();
	        this.woman04Actor.dispose();
	        this.woman04Actor = null;
	    }
	    if (this.doorSprite != null) {
	        this.doorSprite.resetState();
	        this.doorSprite.dispose();
	        this.doorSprite = null;
	    }
	    if (this.brireVelActor != null) {
	        this.brireVelActor.resetState();
	        this.brireVelActor.dispose();
	        this.brireVelActor = null;
	    }
	}
}
