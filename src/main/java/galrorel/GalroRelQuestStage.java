/*
 * Builds a beach-town scene whose actors, props and event hotspots depend on quest progress and
 * the time of day. loadResources loads textures and asks the stage assets to spawn actor types,
 * then onEnter registers hotspots and places actors, binding each one to an event class picked by
 * quest stages. onEnter reads the texture regions that loadResources creates, so loadResources
 * must run first. Both methods read the quest statuses and the time slot held in final fields set
 * when the object is built. onTimeSlotChanged only recolors the sand castle, and disposeActors and
 * releaseResources undo what the other methods created.
 */
package galrorel;

import effects.ActorSprite;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.GalroRelStageAssets;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3101A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3102A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3103A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3104A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3105A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3106A;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.Event3107;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00402;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00405;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00406;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00408;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00409;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00410;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00413;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00414;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00415;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00417;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00418;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00419;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00420;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest09201;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest09301;
import com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest09401;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.EventQuest00401;
import com.torrono.beyondcode.brinolin.stage.s32_guildbeachtown.EventQuest00403;
import com.torrono.beyondcode.brinolin.stage.s34_warehouse.EventQuest00404;
import com.torrono.beyondcode.brinolin.stage.s35_pier.EventQuest09101;
import com.torrono.beyondcode.brinolin.stage.s42_beach.EventQuest00407;
import com.torrono.beyondcode.brinolin.stage.s42_beach.EventQuest09601;

import graphics.SpriteFactory;

import java.util.ArrayList;

import app.interact.NullHotSpot;
import app.interact.ShelfHotSpot;
import app.hotspot.HotSpot;
import app.hotspot.HotSpotTrigger;
import app.music.MusicTrack;
import game.GameContext;
import dortador.Crow;
import stage.StageBase;
import atlas.BuildableBitmapTextureAtlas;
import geometry.TiledTextureRegion;
import sprite.AnimatedSprite;
import options.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import logging.ErrorLogger;
import scene.SceneContext;
import resource.ResourceLoader;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.util.color.Color;

import factory.TextureAtlasFactory;

public final class GalroRelQuestStage extends StageBase
{
	/**
	 * Atlas, region and sprite for the pack mule; they are set only while the mule quest is not
	 * completed, and each stays null otherwise.
	 */
	public BuildableBitmapTextureAtlas muleTexture;
	public TiledTextureRegion muleTextureRegion;
	public ActorSprite muleSprite;
	
	public MusicTrack donkeyBraySound;

	/**
	 * The sand castle atlas and region are filled by loadResources, and onEnter builds the
	 * ShelfHotSpot from that region.
	 */
	public BuildableBitmapTextureAtlas sandCastleTexture;
	public TiledTextureRegion sandCastleTextureRegion;
	public ShelfHotSpot sandCastle;
	
	/**
	 * Fixed trigger for EventQuest00413; onEnter sets it on every pass whatever the quest state.
	 */
	public NullHotSpot eventTrigger;
	public ActorAbstract merchantMan;
	public ActorAbstract mergirl;
	public ActorAbstract mermaidGirl;
	public ActorAbstract runeSmith;
	public ActorAbstract fighterFemale;
	public ActorAbstract fighterMale;
	public ActorAbstract soldier01;
	public ActorAbstract knight01;
	public ActorAbstract desertIdol;
	public ActorAbstract beachMan01;
	public ActorAbstract beachMan04;
	public ActorAbstract beachMan03;
	public ActorAbstract beachWoman02;
	public ActorAbstract beachWoman04;
	
	/**
	 * Crow effect that onEnter attaches straight to the entity layer rather than through
	 * StageBase.addEntity.
	 */
	public Crow effectSprite;

	/**
	 * Statuses are looked up by fixed list index when the stage object is built; the references
	 * are final, but their stages and completion flags are read again each time a method runs.
	 */
	public final QuestStatus mainQuestStatus = EventParameter.instance.questStatusList.get(3);
	public final QuestStatus beachQuestStatus = EventParameter.instance.questStatusList.get(91);
	public final QuestStatus fighterQuestStatus = EventParameter.instance.questStatusList.get(92);
	public final QuestStatus knightQuestStatus = EventParameter.instance.questStatusList.get(93);
	public final QuestStatus beachManQuestStatus = EventParameter.instance.questStatusList.get(94);
	public final QuestStatus muleQuestStatus = EventParameter.instance.questStatusList.get(95);

	/**
	 * Captured once when the object is built; onTimeSlotChanged gets the new slot as a parameter
	 * but never writes this field, so onEnter and loadResources keep using the slot from
	 * construction.
	 */
	public final TimeSlot currentTimeSlot = GeneralParameter.current.getEffectiveTimeSlot();

	@Override
	public final void onEnter(final SceneContext context)
	{
		final GalroRelStageAssets beachAssets = (GalroRelStageAssets)GameContext.instance.stageAssets;
		final ArrayList<HotSpot> hotSpots = GameContext.instance.hotSpots;

		// Only the daytime merchant man uses this wait value; the other actors pass their own
		// literal waits, such as 0, 20, 40 or 80.
		final float actorWaitTime = 40f;

		// create hotspot for Event3101A
		hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, new Direction[] { Direction.LEFT, Direction.RIGHT, Direction.UP, Direction.DOWN }, 882, 648, 142, 64, Event3101A.class.getName()));

		// create HotSpot/Door (3102)
		hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 532, 720, 48, 24, Event3102A.class.getName()));

		// create door/HotSpot to cottages
		hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 346, 1348, 36, 26, Event3103A.class.getName(), "cottageA"));
		// The three cottage doors share Event3103A and the same size, and differ only in x and the
		// trailing string passed along with the event class name.
		hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 764, 1348, 36, 26, Event3103A.class.getName(), "cottageB"));
		hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 1432, 1348, 36, 26, Event3103A.class.getName(), "cottageC"));

		// create HotSpots to warehouses (3104)
		hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 1424, 706, 122, 26, Event3104A.class.getName(), "warehouseA"));
		hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_DOOR, new Direction[] { Direction.UP }, 1830, 1678, 122, 26, Event3104A.class.getName(), "warehouseB"));

		// Picks which pair of events the two edge triggers start. The quest pair is used while the
		// beach quest is inactive and the main stage is below 10, or while the beach quest is
		// active below stage 6. So an active beach quest at stage 5 gets 00410/00409, at stage 6
		// gets 3105/3106, and an inactive quest with main stage 10 also gets 3105/3106. Both
		// branches use the same trigger rectangles.
		if ((!beachQuestStatus.isQuestActive() && mainQuestStatus.getQuestStage() < 10) || (beachQuestStatus.isQuestActive() && beachQuestStatus.getQuestStage() < 6))
		{
			// quest event triggers (00410, 00409)
			hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.DOWN }, 1820, 1872, 140, 24, EventQuest00410.class.getName()));
			hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT }, 162, 1638, 48, 400, EventQuest00409.class.getName()));
		}
		else
		{
			// regular event triggers (3105, 3106)
			hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.DOWN }, 1820, 1872, 140, 24, Event3105A.class.getName()));
			hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_EVENT, new Direction[] { Direction.LEFT }, 162, 1634, 48, 400, Event3106A.class.getName()));
		}

		// sign post hot spot (3107)
		beachAssets.pellaLorSignSprite.setHotspot(Event3107.class.getName(), new Direction[] { Direction.LEFT, Direction.UP, Direction.DOWN }, null);

		// Lights are on before beach stage 3 and again once the quest is completed; at stage 4 and
		// not completed, for example, they are off.
		final boolean lightsEnabled = (beachQuestStatus.getQuestStage() < 3 || beachQuestStatus.isQuestCompleted());
		beachAssets.setLightsEnabled(lightsEnabled);

		// pack mule and merchant while the mule quest isn't completed
		if (!muleQuestStatus.isQuestCompleted())
		{
			// muleTextureRegion comes from loadResources under the same condition as this block,
			// so it has been set by the time this runs.
			this.muleSprite = new ActorSprite(692, 648, this.muleTextureRegion, context);
			this.muleSprite.setScale(2f);
		    this.muleSprite.setCullingEnabled(true);
		    this.muleSprite.playAnimation();
		    StageBase.addEntity(this.muleSprite);

			final AnimatedSprite mule = this.muleSprite;
			// The trigger is a band 60 tall that starts 40 above the sprite's bottom edge as
			// getHeight reports it, so it reaches 20 below that edge, and it is 10 wider on each
			// side than the sprite.
			hotSpots.add(new HotSpot(HotSpotTriggerType.TRIGGER_USE_BUTTON2, mule.x - 10, mule.y + mule.getHeight() - 40, mule.getWidth() + 20, 60, EventQuest00402.class.getName()));

			// The track is only created here; disposeActors disposes it and clears the field.
			this.donkeyBraySound = new MusicTrack("effect/donkey_bray.ogg", false, false, 1.2f);

			// Main quest dependent actors
			if (mainQuestStatus.getQuestStage() == 9)
			{
				// At main stage 9 the merchant is placed at the origin with no hotspot and no
				// wait, whatever the time slot.
				this.merchantMan = StageBase.createActor(ActorType.MERCHANT_MAN, 0, 0, context, Direction.LEFT, 0, false, true);
			}
			else if (this.currentTimeSlot==TimeSlot.DAYTIME)
			{
				// In daytime the merchant is skipped only while the beach quest is active at stage
				// 0.
				if(!beachQuestStatus.isQuestActive() || beachQuestStatus.getQuestStage() != 0)
				{
					this.merchantMan = StageBase.createActor(ActorType.MERCHANT_MAN, 584, 728, context, Direction.LEFT, actorWaitTime, false, true);

					// From main stage 14 on, the merchant starts the beach-town EventQuest00403
					// instead of EventQuest00401.
					if (mainQuestStatus.getQuestStage() >= 14)
					{
						this.merchantMan.createHotSpot(EventQuest00403.class.getName(), new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, "beach_town");
					}
					else
					{
						this.merchantMan.createHotSpot(EventQuest00401.class.getName(), new Direction[] { Direction.DOWN, Direction.LEFT, Direction.RIGHT }, "beach_town");
					}
				}
			}
		}

		// beach quest actors
		if(!muleQuestStatus.isQuestCompleted() && mainQuestStatus.getQuestStage()!=9 && beachQuestStatus.getQuestStage()!=0 )
		{
			// This block runs only while the mule quest is not completed, the main stage is not 9
			// and the beach stage is not 0. Stages 1 and 2 show the sand castle scene, and stages
			// 3 to 5 show the merchant girl alone, except at night.
			if (beachQuestStatus.getQuestStage() < 3)
			{
				// sand castle with mergirl and merchant girl
				this.sandCastle = new ShelfHotSpot(1344, 1792, this.sandCastleTextureRegion, context, 0, 20);
			    this.sandCastle.setScale(2f);
			    StageBase.addEntity(this.sandCastle);
				
				// Passing null for the direction leaves the facing to the time-slot branches
				// below, which set it or hide the actor.
				this.mergirl = StageBase.createActor(ActorType.MERGIRL, 1264, 1732, context, null, 0, false, false);
				this.mermaidGirl = StageBase.createActor(ActorType.MERCHANT_GIRL, 1416, 1732, context, null, 0, false, false);
				
				// At dawn and daytime both girls stand facing the castle from either side, so each
				// hotspot accepts every direction except the one behind the girl.
				if ((this.currentTimeSlot == TimeSlot.DAWN || this.currentTimeSlot == TimeSlot.DAYTIME))
				{
					this.mergirl.standFacing(Direction.RIGHT);

					this.mergirl.createHotSpot(EventQuest00404.class.getName(), new Direction[]{Direction.RIGHT, Direction.UP, Direction.DOWN}, "beach_town");


					this.mermaidGirl.standFacing(Direction.LEFT);

					this.mermaidGirl.createHotSpot(EventQuest00407.class.getName(), new Direction[]{Direction.LEFT, Direction.UP, Direction.DOWN}, "beach_town");


					this.sandCastle.createHotSpot(EventQuest09601.class.getName(), new Direction[]{Direction.UP, Direction.DOWN}, "galrorel");
				}
				else if(this.currentTimeSlot==TimeSlot.DUSK)
				{					
					// At dusk both girls move up to a new spot and wander. They are registered
					// with GameContext.addActor and get default hotspots instead of fixed facing
					// sets.
					this.mergirl.setPosition(1184,1672);
					this.mergirl.startWander(WanderMode.BOTH, 40f);
					GameContext.instance.addActor(this.mergirl);

					this.mergirl.createDefaultHotSpot(EventQuest00404.class.getName(), "beach_town");

					
					this.mermaidGirl.setPosition(1436,1672);
					this.mermaidGirl.startWander(WanderMode.HORIZONTAL, 40f);
					GameContext.instance.addActor(this.mermaidGirl);
					
					this.mermaidGirl.createDefaultHotSpot(EventQuest00407.class.getName(), "beach_town");

					this.sandCastle.createDefaultHotSpot(EventQuest09601.class.getName(), "galrorel");
				}
				else
				{					
					// In any other slot both girls are hidden and get no hotspot, but the sand
					// castle remains usable.
					this.mergirl.setVisible(false);
					this.mermaidGirl.setVisible(false);
					this.sandCastle.createDefaultHotSpot(EventQuest09601.class.getName(), "galrorel");
				}
			}
			else if (beachQuestStatus.getQuestStage() < 6 && this.currentTimeSlot!=TimeSlot.NIGHT)
			{
				// merchant girl
				this.mermaidGirl = StageBase.createActor(ActorType.MERCHANT_GIRL, 1304, 832, context, null, 0, false, false);

				if (this.currentTimeSlot == TimeSlot.DAWN || this.currentTimeSlot == TimeSlot.DAYTIME)
				{
					// At dawn and daytime the merchant girl walks the given sequence of directions
					// instead of wandering.
					this.mermaidGirl.walkSequence(new Direction[]{ Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT });
				}
				else if(this.currentTimeSlot==TimeSlot.DUSK)
				{					
					this.mermaidGirl.startWander(WanderMode.BOTH, 40f);
					GameContext.instance.addActor(this.mermaidGirl);
				}
				else
				{					
					this.mermaidGirl.setVisible(false);
				}

				// Only a visible merchant girl gets a hotspot, so the hidden case is left without
				// one.
				if(this.mermaidGirl.visible)
				{					
					this.mermaidGirl.createDefaultHotSpot(EventQuest00407.class.getName(), "beach_town");
				}
			}
		}

		// create rune smith
		if ((mainQuestStatus.getQuestStage() <= 12))
		{
			// The rune smith is created up to main stage 12 and gets no actor at all from stage 13
			// on.
			this.runeSmith = StageBase.createActor(ActorType.RUNE_SMITH, 1428, 872, context, Direction.LEFT, 0, true, true);
			
			if(mainQuestStatus.getQuestStage()<=11)
			{
				// The fully qualified name selects the s31 EventQuest00403, a different class from
				// the imported beach-town EventQuest00403 used by the merchant.
				this.runeSmith.createHotSpot(com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00403.class.getName(), new Direction[] { Direction.RIGHT,Direction.UP,Direction.DOWN }, "beach_town");
			}
			else
			{
				this.runeSmith.createHotSpot(EventQuest00418.class.getName(), new Direction[] { Direction.RIGHT,Direction.UP,Direction.DOWN }, "beach_town");
			}
			
			// At night the smith is hidden after its hotspot has already been created.
			if (this.currentTimeSlot == TimeSlot.NIGHT)
			{
				this.runeSmith.setVisible(false);
			}
		}

		// The female fighter is placed on every entry and tinted with its quest flag color.
		this.fighterFemale = StageBase.createActor(ActorType.FIGHTER_FEMALE, 424, 1736, context, Direction.LEFT, 80, false, true);
		this.fighterFemale.setTint(QuestFlagColorType.QUEST004_GalroRelFighterFemaleActor.getValue());

		// The fully qualified name selects the s31 EventQuest00404 rather than the imported
		// warehouse class of the same name.
		this.fighterFemale.createDefaultHotSpot(com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00404.class.getName(), null);


		this.fighterMale = StageBase.createActor(ActorType.FIGHTER_MALE, 268, 1492, context, Direction.DOWN, 0, true, true);
		this.fighterMale.setTint(QuestFlagColorType.QUEST004_GalroRelFighterMaleActor.getValue());

		// The fighter quest event is offered only at beach stage 1 while the fighter quest is not
		// completed, and only at fighter stage 0 or 1, or at stage 5 or more with the required
		// items. For example, fighter stage 3, or stage 5 without the items, falls through to
		// EventQuest00405.
		if (beachQuestStatus.getQuestStage() == 1 && !fighterQuestStatus.isQuestCompleted() && (fighterQuestStatus.getQuestStage() <= 1 || (fighterQuestStatus.getQuestStage() >= 5 && fighterQuestStatus.hasRequiredItems())))
		{
			this.fighterMale.createDefaultHotSpot(EventQuest09201.class.getName(), null);
		}
		else
		{
			this.fighterMale.createDefaultHotSpot(EventQuest00405.class.getName(), null);
		}


		this.soldier01 = StageBase.createActor(ActorType.SOLDIER_01, 876, 420, context, Direction.DOWN, 0, false, false);

		this.soldier01.createDefaultHotSpot(EventQuest00406.class.getName(), null);


		this.knight01 = StageBase.createActor(ActorType.KNIGHT_01, 1208, 460, context, Direction.LEFT, 0, false, false);

		// The knight's branches are checked in order, so at beach stage 1 with the knight quest
		// still open, EventQuest09301 wins even if the main stage is 11.
		if (beachQuestStatus.getQuestStage()==1 && !knightQuestStatus.isQuestCompleted())
		{
			this.knight01.createDefaultHotSpot(EventQuest09301.class.getName(), null);
		}
		else if (mainQuestStatus.getQuestStage() == 11 || (beachQuestStatus.getQuestStage() == 10 && !beachQuestStatus.isQuestCompleted()))
		{
			// The desert idol is created here hidden under the same condition that loadResources
			// uses to spawn its assets, so the two conditions must change together.
			this.knight01.attachActionBubble(GameContext.instance.getPlayerActionBubble());
			this.knight01.createDefaultHotSpot(EventQuest00417.class.getName(), null);

			this.desertIdol = StageBase.createActor(ActorType.DESERT_IDOL, 904, 560, context, Direction.DOWN, 0, true, true);
			this.desertIdol.setVisible(false);
		}
		else
		{		
			// This qualified name is the s31 EventQuest00407, which is not the beach
			// EventQuest00407 imported for the merchant girl.
			this.knight01.createHotSpot(com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00407.class.getName(), new Direction[] { Direction.RIGHT,Direction.UP,Direction.DOWN }, null);
		}

		this.beachMan01 = StageBase.createActor(ActorType.BEACH_MAN_01, 1572, 1736, context, null, 20, false, true);
		this.beachMan01.setTint(QuestFlagColorType.QUEST004_GalroRelBeachMan01Actor.getValue());

		// At beach stage 1 the beach man's quest runs only at his own stages 0, 1 and 3; at stage
		// 2 he falls back to EventQuest00408.
		if(beachQuestStatus.getQuestStage()==1 && (beachManQuestStatus.getQuestStage()==0 || beachManQuestStatus.getQuestStage()==1 || beachManQuestStatus.getQuestStage()==3))
		{
			this.beachMan01.attachActionBubble(GameContext.instance.getPlayerActionBubble());

			this.beachMan01.createDefaultHotSpot(EventQuest09401.class.getName(), null);
		}
		else
		{
			this.beachMan01.createDefaultHotSpot(EventQuest00408.class.getName(), null);
		}

		// This man is shown until the beach quest is completed, and only while it is inactive or
		// below stage 6. He gets no hotspot.
		if(!beachQuestStatus.isQuestCompleted() && (!beachQuestStatus.isQuestActive() || beachQuestStatus.getQuestStage()<6))
		{
			this.beachMan03 = StageBase.createActor(ActorType.BEACH_MAN_03, 1792, 1808, context, Direction.DOWN, 0, true, false);
			this.beachMan03.setTint(QuestFlagColorType.QUEST004_GalroRelBeachMan03Actor.getValue());
		}

		// Both beach women are left out at night, so their fields stay null for disposeActors to
		// skip.
		if (this.currentTimeSlot != TimeSlot.NIGHT)
		{
			this.beachWoman02 = StageBase.createActor(ActorType.BEACH_WOMAN_02, 704, 1460, context, null, 0, false, false);
			this.beachWoman02.setTint(QuestFlagColorType.QUEST004_GalroRelBeachWoman02Actor.getValue());

			// Beach Woman 02 wanders in daytime and stands otherwise
			if (this.currentTimeSlot == TimeSlot.DAYTIME)
			{
				// In daytime she wanders vertically and is registered as an actor. Otherwise she
				// is moved to a fixed spot facing down, with a hotspot that cannot be used from
				// above.
				this.beachWoman02.startWander(WanderMode.VERTICAL, 30f);
				this.beachWoman02.createDefaultHotSpot(EventQuest00414.class.getName(), "beach_town");
				GameContext.instance.addActor(this.beachWoman02);
			}
			else
			{	
				this.beachWoman02.setPosition(800,1316);
				this.beachWoman02.standFacing(Direction.DOWN);
				this.beachWoman02.createHotSpot(EventQuest00414.class.getName(), new Direction[] { Direction.DOWN,Direction.LEFT,Direction.RIGHT },"beach_town");
			}

			this.beachWoman04 = StageBase.createActor(ActorType.BEACH_WOMAN_04, 860, 1004, context, Direction.LEFT, 40, false, false);
			this.beachWoman04.setTint(QuestFlagColorType.QUEST004_GalroRelBeachWoman04Actor.getValue());
			this.beachWoman04.createDefaultHotSpot(EventQuest00420.class.getName(), null);
		}

		// This man appears once the beach quest is completed or at beach stage 6 or later, or from
		// main stage 11 on, but never at night.
		if((beachQuestStatus.isQuestCompleted() || beachQuestStatus.getQuestStage()>=6 || mainQuestStatus.getQuestStage()>=11) && this.currentTimeSlot!=TimeSlot.NIGHT)
		{
			this.beachMan04 = StageBase.createActor(ActorType.BEACH_MAN_04, 1276, 1692, context, Direction.DOWN, 0, false, false);
			this.beachMan04.setTint(QuestFlagColorType.QUEST004_GalroRelBeachMan04Actor.getValue());

			this.beachMan04.createDefaultHotSpot(EventQuest00419.class.getName(), null);
		}

		// create trigger for EventQuest00413, replacing any previous one
		this.eventTrigger = new NullHotSpot(832, 928, 52, 32);
		// Any hotSpot already present on the new NullHotSpot is unregistered and cleared before
		// the HotSpotTrigger for EventQuest00413 is set in its place.
		if (this.eventTrigger.hotSpot != null)
		{
			this.eventTrigger.hotSpot.unregister();
			this.eventTrigger.hotSpot = null;
		}
		this.eventTrigger.hotSpot = new HotSpotTrigger(HotSpotTriggerType.TRIGGER_USE_BUTTON2, this.eventTrigger, true, new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT }, EventQuest00413.class.getName(), null);
		StageBase.addEntity(this.eventTrigger);


		// Beach banners
		if(beachAssets.bannerSprites != null)
	    {
			// The three banners are accessed at fixed indices, so the array must hold at least
			// three sprites. Each banner passes its own index as a string, and the facing sets
			// differ per banner.
			beachAssets.bannerSprites[0].createDefaultHotSpot(EventQuest00415.class.getName(), Integer.toString(0));
			beachAssets.bannerSprites[1].createHotSpot(EventQuest00415.class.getName(), new Direction[] { Direction.RIGHT,Direction.UP,Direction.DOWN }, Integer.toString(1));
			beachAssets.bannerSprites[2].createHotSpot(EventQuest00415.class.getName(), new Direction[] { Direction.RIGHT,Direction.UP }, Integer.toString(2));
	    }

		// The crow uses the same main stage limit of 12 as the rune smith, and is also left out at
		// night.
		if ((mainQuestStatus.getQuestStage() <= 12) && (this.currentTimeSlot!=TimeSlot.NIGHT))
		{
			this.effectSprite = new Crow(912,1148, Direction.RIGHT, context);

			GameContext.instance.entityLayer.attachChild(this.effectSprite);	
		}

		// Runs after every actor above has been created.
		EventQuest09101.applyStageActorState(StageType.BEACH_TOWN);
	}
	
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot)
	{
		// The default color is kept for every slot except NIGHT, which uses the shared blend
		// color.
		Color color = Color.a;
		
		if( timeSlot == TimeSlot.NIGHT )
		{
			color = StageAssetAbstract.blendColor;
		}
		
		// sandCastle is null when onEnter did not build it or after disposeActors has run, so the
		// check is needed.
		if(this.sandCastle!=null)
		{
			this.sandCastle.setColor(color);
		}
	}
	
	@Override
	public final void loadResources(final Engine engine, final ResourceLoader resourceLoader)
	{

		// This guard matches the mule block in onEnter, which needs muleTextureRegion to exist.
		if (!muleQuestStatus.isQuestCompleted())
		{
			// The 256 by 216 atlas holds one sheet cut into 4 by 4 tiles for the mule animation.
			this.muleTexture = TextureAtlasFactory.createAtlas(engine, 256, 216, TextureOptions.NEAREST);
		    this.muleTextureRegion = SpriteFactory.createTiledRegion(this.muleTexture, resourceLoader, "stage/quest/q004_pack_mule.png", 4, 4);
		    
		    try
		    {
		    	// The atlas is built with zero padding and then loaded. A
		    	// TextureAtlasBuilderException is only logged, so the method goes on spawning the
		    	// remaining actors.
		    	this.muleTexture.build(new BlackPawnTextureAtlasBuilder(0));
		    	
		        this.muleTexture.load();
		    }
		    catch (TextureAtlasBuilderException e)
		    {
		        ErrorLogger.log(e);
		    }
			
		    // merchant man is only needed at main quest stage 9 or in daytime
		    if (mainQuestStatus.getQuestStage() == 9 || this.currentTimeSlot==TimeSlot.DAYTIME)
		    {
				GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_MAN, engine, resourceLoader);
		    }

			// The merchant girl is spawned whenever the mule quest is still open, because onEnter
			// can place her at beach stages 1 to 5.
			GameContext.instance.stageAssets.spawnActor(ActorType.MERCHANT_GIRL, engine, resourceLoader);
		}

		// The mergirl is loaded while the mule quest is open below beach stage 3, or at dusk once
		// the mule quest is completed.
		if ((!muleQuestStatus.isQuestCompleted() && (beachQuestStatus.getQuestStage() < 3)) || (muleQuestStatus.isQuestCompleted() && this.currentTimeSlot==TimeSlot.DUSK))
		{
			GameContext.instance.stageAssets.spawnActor(ActorType.MERGIRL, engine, resourceLoader);
		}

		if (beachQuestStatus.isQuestActive() && !beachQuestStatus.isQuestCompleted() && (beachQuestStatus.getQuestStage() < 3))
		{
			// The 82 by 32 atlas holds a sheet split into 2 by 1 tiles. It is loaded only while
			// the beach quest is active, not completed, and below stage 3.
			this.sandCastleTexture = TextureAtlasFactory.createAtlas(engine, 82, 32, TextureOptions.NEAREST);
			this.sandCastleTextureRegion = SpriteFactory.createTiledRegion(this.sandCastleTexture, resourceLoader, "stage/beach_town/sand_castle.png", 2, 1);

		    try
		    {
		    	this.sandCastleTexture.build(new BlackPawnTextureAtlasBuilder(0));
		    	
		        this.sandCastleTexture.load();
		    }
		    catch (TextureAtlasBuilderException e)
		    {
		        ErrorLogger.log(e);
		    }
		}

		// Load desert idol by quest flag
		if (mainQuestStatus.getQuestStage() == 11 || (beachQuestStatus.getQuestStage() == 10 && !beachQuestStatus.isQuestCompleted()))
		{
			// Must match the knight's second branch in onEnter, which creates the desert idol
			// under this same condition.
			GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_IDOL, engine, resourceLoader);
		}

		// Load beach people
		GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_01, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_03, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_MAN_04, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_02, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.BEACH_WOMAN_04, engine, resourceLoader);
		
		// Load event actors
		GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_FEMALE, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.FIGHTER_MALE, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.KNIGHT_01, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.RUNE_SMITH, engine, resourceLoader);
		GameContext.instance.stageAssets.spawnActor(ActorType.SOLDIER_01, engine, resourceLoader);
	}

	@Override
	public final void disposeActors()
	{
		// Each actor is detached, disposed and then set to null, so a second call skips it and
		// null checks elsewhere see it as gone.
		if (this.muleSprite != null)
		{
			this.muleSprite.detachSelf();
			this.muleSprite.dispose();
			this.muleSprite = null;
		}

		if (this.sandCastle != null)
		{
			this.sandCastle.detachSelf();
			this.sandCastle.dispose();
			this.sandCastle = null;
		}
		
		if (this.beachMan01 != null)
		{
			this.beachMan01.detachSelf();
			this.beachMan01.dispose();
			this.beachMan01 = null;
		}

		if (this.beachMan04 != null)
		{
			this.beachMan04.detachSelf();
			this.beachMan04.dispose();
			this.beachMan04 = null;
		}

		if (this.beachMan03 != null)
		{
			this.beachMan03.detachSelf();
			this.beachMan03.dispose();
			this.beachMan03 = null;
		}

		if (this.beachWoman02 != null)
		{
			this.beachWoman02.detachSelf();
			this.beachWoman02.dispose();
			this.beachWoman02 = null;
		}

		if (this.beachWoman04 != null)
		{
			this.beachWoman04.detachSelf();
			this.beachWoman04.dispose();
			this.beachWoman04 = null;
		}

		if (this.desertIdol != null)
		{
			this.desertIdol.detachSelf();
			this.desertIdol.dispose();
			this.desertIdol = null;
		}

		if (this.fighterFemale != null)
		{
			this.fighterFemale.detachSelf();
			this.fighterFemale.dispose();
			this.fighterFemale = null;
		}

		if (this.fighterMale != null)
		{
			this.fighterMale.detachSelf();
			this.fighterMale.dispose();
			this.fighterMale = null;
		}

		if (this.knight01 != null)
		{
			this.knight01.detachSelf();
			this.knight01.dispose();
			this.knight01 = null;
		}

		if (this.mergirl != null)
		{
			this.mergirl.detachSelf();
			this.mergirl.dispose();
			this.mergirl = null;
		}

		if (this.mermaidGirl != null)
		{
			this.mermaidGirl.detachSelf();
			this.mermaidGirl.dispose();
			this.mermaidGirl = null;
		}

		if (this.merchantMan != null)
		{
			this.merchantMan.detachSelf();
			this.merchantMan.dispose();
			this.merchantMan = null;
		}
		
		if (this.runeSmith != null)
		{
			this.runeSmith.detachSelf();
			this.runeSmith.dispose();
			this.runeSmith = null;
		}		

		if (this.soldier01 != null)
		{
			this.soldier01.detachSelf();
			this.soldier01.dispose();
			this.soldier01 = null;
		} 
		
		if (this.effectSprite != null)
		{
			this.effectSprite.detachSelf();
			this.effectSprite.dispose();
			this.effectSprite = null;
		}
		
		// The sound is never attached to the scene, so it is only disposed.
		if (this.donkeyBraySound != null)
		{
			this.donkeyBraySound.dispose();
			this.donkeyBraySound = null;
		}
	}

	@Override
	public final void releaseResources()
	{
		// Only the two atlases this stage built itself are unloaded. Clearing each field makes a
		// second call do nothing.
		if(this.muleTexture!=null)
		{
			this.muleTexture.unload();
			this.muleTexture=null;
		}

		if(this.sandCastleTexture!=null)
		{
			this.sandCastleTexture.unload();
			this.sandCastleTexture=null;
		}
	}
	
	@Override
	public final WeatherEffectType getWeatherEffectType()
	{
		// The stage reports no weather effect type.
		return null;
	}
}
