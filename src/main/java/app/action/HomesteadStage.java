/*
 * Builds and tears down the homestead stage, choosing what to create from the quest stage number
 * of the quest status at index 4 of EventParameter's list. loadResources loads textures and actor
 * assets under the same stage thresholds that onEnter later uses to place hotspots, barrier
 * sprites, actors and sounds, so loadResources must run first and both methods must change
 * together. disposeActors frees entities and sounds, then releaseResources frees textures and
 * effects. Three quest integer flags (clock puzzle inputs 0 to 2) drive updateClockPuzzle,
 * updateClockHotSpot and updatePuzzleHotSpot, which show or hide actors and toggle hotspots. The
 * clock drawing itself is redrawn through HomesteadStageAssets, and applyResetEffect animates the
 * puzzle backdrop.
 */
package app.action;

import static com.torrono.beyondcode.brinolin.common.Direction.DOWN;
import static com.torrono.beyondcode.brinolin.common.Direction.LEFT;
import static com.torrono.beyondcode.brinolin.common.Direction.RIGHT;
import static com.torrono.beyondcode.brinolin.common.Direction.UP;
import static com.torrono.beyondcode.brinolin.common.TimeSlot.NIGHT;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.ACADEMY_MASTER;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.ACADEMY_TUTOR_MAN_03;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.DRAGON_BRAVE;
import static com.torrono.beyondcode.brinolin.stage.actors.ActorType.MAN_03;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_EVENT;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_BUTTON;
import static com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType.TRIGGER_USE_BUTTON2;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherEffectType;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagColorType;
import com.torrono.beyondcode.brinolin.event.QuestFlagManager.QuestFlagIntegerType;
import com.torrono.beyondcode.brinolin.event.QuestStatus;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.stage.StageType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.Event6301A;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.Event6302A;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.Event6303;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.Event6304;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00502;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00503;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00504;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00505;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00506;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00507;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00508;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.EventQuest00509;
import com.torrono.beyondcode.brinolin.stage.s63_homestead.HomesteadStageAssets;

import graphics.SpriteFactory;

import java.util.ArrayList;

import stage.StageBase;
import game.GameContext;
import app.stage.WalkingStage;

import org.andengine.engine.Engine;
import org.andengine.util.color.Color;

import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import modifier.ScaleEffect;

import app.stage.handlers.MultiActionCallback;
import app.event.util.EasingFunction;

import options.TextureOptions;

import region.TextureRegion;
import region.TextureRegion;

import app.event.GameUtils;

import shape.RectangleSprite;

import scene.SceneContext;

import factory.TextureAtlasFactory;

import resource.ResourceLoader;

import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import app.music.MusicTrack;
import atlas.TextureAtlas;
import app.interact.NullHotSpot;
import sprite.Sprite;

/**
 * 목장 마을
 */
public final class HomesteadStage extends StageBase {
	
	/**
	 * Size of the NullHotSpot registered over the barrier area in onEnter, anchored at the origin;
	 * the barrier SoundArea repeats the 1824 width as a literal.
	 */
	private static final float BARRIER_WIDTH = 1824;
	private static final float BARRIER_HEIGHT = 368;
	/**
	 * Spacing between barrier sprite columns (X) and the step between sprites in one column (Y);
	 * onEnter moves right by X and upward, toward smaller y, by Y.
	 */
	private static final float BARRIER_POSITION_UNIT_X = 90;
	private static final float BARRIER_POSITION_UNIT_Y = 52;
	
	/**
	 * Created only in loadResources when the quest stage is below 46, so both stay null at later
	 * stages.
	 */
	public TextureAtlas barrierSource;
	public TextureRegion barrierLayer;
	/**
	 * Raw list of the barrier Sprite objects, kept so disposeActors can detach and dispose each
	 * one; null when no barrier was built.
	 */
	public ArrayList barrierSprites;
	public MixGameMagicCircle barrierEffect;
	public NullHotSpot barrierBounds;
	public SoundArea barrierTrigger;
	public MusicTrack barrierSound;
	public ActorAbstract academyMasterActor;
	public ActorAbstract tutorActor;
	
	public ActorAbstract clockManActor;
	public ActorAbstract richmanActor;
	public ActorAbstract dragonActor;
	public ActorAbstract manActor;
	public ActorAbstract wandererActor;
	public ActorAbstract womanActor;
	/**
	 * Created lazily by updateClockHotSpot on its first type 0 call, then only toggled through its
	 * enabled flag.
	 */
	public HotSpot clockHotSpot;
	public MusicTrack snipSound;
	public MusicTrack mermaidSound;
	
	// 퍼즐배경, 리셋이펙트, HS
	public RectangleSprite clockPuzzleBackdrop;
	/**
	 * Created in loadResources with the barrier effect, so it exists only below quest stage 46;
	 * onEnter spawns it onto clockPuzzleBackdrop only below stage 43.
	 */
	public MixGameMagicCircle resetEffect;
	public MusicTrack resetSound;
	/**
	 * Created lazily by updatePuzzleHotSpot once all three clock inputs are set, then toggled like
	 * clockHotSpot.
	 */
	public HotSpot puzzleHotSpot;
	
	// values
	public final QuestStatus questStatus;
	
	/**
	 * The quest status is fetched once here; every threshold check in this class calls
	 * getQuestStage on it again, so stage changes during play are seen.
	 */
	public HomesteadStage() {
		super();
		
		// init values
		this.questStatus = EventParameter.instance.questStatusList.get(4);
	}
	
	/**
	 * Adds the fixed hotspots first, then builds quest-dependent content: below 42 the wanderer,
	 * below 43 the clock puzzle, below 46 the barrier and dragon, exactly 45 the academy master,
	 * from 46 the tower entrance, above 46 three NPCs. The man actor is spawned at every stage.
	 * Everything relies on loadResources having prepared the matching textures and assets.
	 */
	@Override
	public final void onEnter(SceneContext sceneContext) {
		
		final GameContext context = GameContext.instance;
		
		// Event6301A reacts from all four facing directions; the three door hotspots below share
		// Event6302A and are told apart by their last string argument.
		context.hotSpots.add(
			new HotSpot(
				TRIGGER_USE_BUTTON2,
				new Direction[] { LEFT, RIGHT, UP, DOWN },
				1300,
				1310,
				142,
				64,
				Event6301A.class.getName()));
		
		// addr hotspots.
		context.hotSpots.add(
			new HotSpot(
				TRIGGER_USE_BUTTON2,
				UP,
				462,
				984,
				38,
				24,
				Event6302A.class.getName(),
				"houseA"));
		context.hotSpots.add(
			new HotSpot(
				TRIGGER_USE_BUTTON2,
				UP,
				590,
				1420,
				38,
				24,
				Event6302A.class.getName(),
				"houseB"));
		context.hotSpots.add(
			new HotSpot(
				TRIGGER_USE_BUTTON2,
				UP,
				1354,
				998,
				38,
				24,
				Event6302A.class.getName(),
				"chapel"));
		
		// Event-triggered strip, 266 by 40 at (828, 1528), that fires Event6303 without a button
		// press.
		context.hotSpots.add(
			new HotSpot(
				TRIGGER_EVENT,
				new Direction[] { LEFT, RIGHT, UP, DOWN },
				828,
				1528,
				266,
				40,
				Event6303.class.getName()));

		context.hotSpots.add(
			new HotSpot(
				TRIGGER_USE_BUTTON,
				new Direction[] { UP },
				1340,
				1220,
				44,
				30,
				Event6304.class.getName()));		
		
		// extra
		if(this.questStatus.getQuestStage() >= 46) {
			// The tower entrance opens from stage 46, the same stage at which the barrier below
			// stops being built.
			context.hotSpots.add(
				new HotSpot(
					TRIGGER_USE_BUTTON2,
					UP,
					880,
					352,
					156,
					24,
					Event6302A.class.getName(),
					"tower_entrance"));
		}
		
		// [wanderer] 제작
		if(this.questStatus.getQuestStage() < 42) {
			// Created at Integer.MIN_VALUE coordinates and hidden, so it exists for later events
			// but is neither visible nor placed on the map.
			this.wandererActor = createActor(ActorType.WANDERER, Integer.MIN_VALUE, Integer.MIN_VALUE, sceneContext, DOWN, 0, true, false);
			this.wandererActor.setVisible(false);
		}
		
		if(this.questStatus.getQuestStage() < 46) {
			// 장애물 생성.
			this.barrierSprites = new ArrayList();
			
			// 반복하면서 sprite 세운다.
			float posX = -CommonUtils.scaleUnit;
			// 열마다 시작 높이가 번갈아 바뀜
			int oddColumn = 1;
			// The first column starts at y 368 and steps up by 52 while y stays non-negative: 368,
			// 316, ..., 4 gives eight sprites.
			float startY = 368; 
			// Columns advance by 90 from -scaleUnit until x reaches 2000, so the column count
			// depends on CommonUtils.scaleUnit.
			while(posX < 2000) {
				
				while(startY >= 0) {
					Sprite temp = new Sprite(
						posX,
						startY,
						barrierLayer,
						sceneContext);
					// Scaling 2x from the top-left corner keeps the sprite's placement point
					// fixed.
					temp.setScaleCenter(0, 0);
					temp.setScale(2);
					// 770 and 771 are the OpenGL GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA factors,
					// giving ordinary alpha blending for the fading tiles; the backdrop below uses
					// the same pair.
					temp.blendFunctionSource = 770;
					temp.blendFunctionDestination = 771;
					
					// Each tile gets its own fade, delay, fade, delay sequence, wrapped in a
					// ModifierAction given -1 as its second argument.
					final SequenceModifier parallelModifier = new SequenceModifier(null, null, 
						new Modifier[] {
							new AlphaModifier(1.3f, 0.4f, 0.2f, 0), new DelayModifier(0.4f),
							new AlphaModifier(1.3f, 0.2f, 0.4f, 0), new DelayModifier(0.4f) });
					temp.registerEntityModifier(new ModifierAction(parallelModifier, -1));
					
					// 붙이기.
					context.sceneLayer.addSprite(temp);
					// Kept in barrierSprites as well as the scene layer, because disposeActors
					// removes them through this list.
					this.barrierSprites.add(temp);
					
					startY -= BARRIER_POSITION_UNIT_Y;
				}
				
				// 다음 열
				posX += BARRIER_POSITION_UNIT_X;
				// Later columns alternate start heights: oddColumn begins at 1, so the second
				// column starts at 290 (six sprites, down to 30) and the third at 316 (seven
				// sprites, down to 4).
				startY = (oddColumn != 0) ? 290 : 316;
				oddColumn ^= 1;
			}
			
			// 이펙트
			this.barrierEffect.spawn(895, 160, context.sceneLayer, sceneContext);
			this.barrierEffect.setCallback(null);
			
			// 보더
			this.barrierBounds = new NullHotSpot(0, 0, BARRIER_WIDTH, BARRIER_HEIGHT);
			StageBase.registerHotSpot(this.barrierBounds);
			
			this.barrierSound = new MusicTrack("effect/homestead_barrier.ogg", true, false, 1.2f);
			// The sound strip starts at y 356 and is 80 high, so it overlaps the bottom 12 pixels
			// of the 368-high barrier bounds.
			context.hotSpots.add(
				this.barrierTrigger = new SoundArea(0, 356, 1824, 80, false, this.barrierSound));			
		}

		// 스폰
		if(this.questStatus.getQuestStage() < 46) {
			// Spawned at (736, 336), but updateDragonActor immediately moves it to (916, 284) or
			// hides it, so the spawn point never shows.
			this.dragonActor = spawnActor(DRAGON_BRAVE, 736, 336, sceneContext, DOWN, 0, true, false);
			
			// 히스팟
			this.updateDragonActor();
		}
		
		// Only at stage 45, matching loadResources, which loads the academy master assets only for
		// 45 <= stage < 46.
		if(this.questStatus.getQuestStage() == 45) {
			this.academyMasterActor = spawnActor(ACADEMY_MASTER, Integer.MIN_VALUE, Integer.MIN_VALUE, sceneContext, UP, 0, true, false);
			this.academyMasterActor.createDefaultHotSpot(EventQuest00507.class.getName(), null);
			// Always true inside this stage-45 branch, so the master is spawned hidden at
			// Integer.MIN_VALUE.
			if(this.questStatus.getQuestStage() <= 45) {
				this.academyMasterActor.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
				this.academyMasterActor.setVisible(false);
			}
			
			this.mermaidSound = new MusicTrack("effect/mermaid_transform2.ogg", false, false, 1.2f);
		}
		
		// each stage.
		this.manActor = spawnActor(MAN_03, 328, 1348, sceneContext, RIGHT, 0, true, false);
		// The tint is read from a quest colour flag on each entry.
		manActor.setTint(QuestFlagColorType.QUEST005_HomesteadMan03Actor.getValue());
		this.manActor.createDefaultHotSpot(EventQuest00504.class.getName(), null);
		
		// visible 설정. 밤에는 hide.
		if(this.questStatus.getQuestStage() < 47 && 
			QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue() > 0) {
			// off-case
			this.manActor.setVisible(false);
		} else if(GeneralParameter.current.getEffectiveTimeSlot() == TimeSlot.NIGHT) {
			// Night hides the man only when the first rule did not apply; for example, from stage
			// 47, or with input0 still 0, he is hidden only at night.
			this.manActor.setVisible(false);
		}

		// [clock-man] 제작
		if(this.questStatus.getQuestStage() < 43) {
			// The clock hotspot refresh runs before clockManActor exists, which works because
			// updateClockHotSpot never touches that actor.
			this.snipSound = new MusicTrack("effect/homestead_snip.ogg", false, false, 1.2f);
			
			// pre-update clock-hotspot
			this.updateClockHotSpot(QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue());
			
			// Must exist before updateClockPuzzle below, which dereferences both clockManActor and
			// manActor.
			this.clockManActor = createActor(ActorType.CLOCK_MAN, 0, 0, sceneContext, DOWN, 0, true, false);
			this.clockManActor.createDefaultHotSpot(EventQuest00503.class.getName(), null);
			
			// 퍼즐 백드롭(알파), 이펙트
			this.clockPuzzleBackdrop = new RectangleSprite(
				0 - (CommonUtils.scaleUnit * CommonUtils.getScale()), 
				0, 
				800 + (CommonUtils.scaleUnit * CommonUtils.getScale() * 2), 
				480, 
				sceneContext);
			// The backdrop extends one scaled unit past each side of an 800 by 480 area, starts
			// fully transparent and waits on the overlay layer until applyResetEffect moves and
			// animates it.
			this.clockPuzzleBackdrop.setColor(Color.b);
			this.clockPuzzleBackdrop.blendFunctionSource = 770;
			this.clockPuzzleBackdrop.blendFunctionDestination = 771;
			this.clockPuzzleBackdrop.setAlpha(0);
			context.overlayLayer.addSprite(this.clockPuzzleBackdrop);
			
			// effect
			final TextureRegion[] tiles = (TextureRegion[]) this.resetEffect.store;
			this.resetEffect.spawn(
				(this.clockPuzzleBackdrop.width * 0.5f) - (tiles[0].getWidth() * 0.5f), 
				(this.clockPuzzleBackdrop.height * 0.5f) - (tiles[0].getHeight() * 0.5f), 
				this.clockPuzzleBackdrop, 
				sceneContext);
			
			// sound
			this.resetSound = new MusicTrack("effect/homestead_time_reset.ogg", false, false, 1.2f);
			
			// update
			this.updateClockPuzzle();
			// Always true inside this below-43 branch.
			if(this.questStatus.getQuestStage() < 44) {
				this.updatePuzzleHotSpot();
			}
		}
		
		// [tutor_man03] [richman_01] [woman03] 제작
		if(this.questStatus.getQuestStage() > 46) {
			// The three NPCs share EventQuest00509 and are told apart by their string keys; each
			// is hidden when entered at night.
			this.tutorActor = spawnActor(ACADEMY_TUTOR_MAN_03, 1032, 972, sceneContext, Direction.DOWN, 40, false, false);
			this.tutorActor.setTint(QuestFlagColorType.QUEST005_Homestead_AcademyTutorMan03Actor.getValue());
			this.tutorActor.createDefaultHotSpot(EventQuest00509.class.getName(), "academy_tutor_man03");
			this.tutorActor.setVisible(GeneralParameter.current.getEffectiveTimeSlot() == NIGHT ? false : true);

			// richman
			this.richmanActor = createActor(ActorType.DESERT_RICHMAN_01, 1132, 1280, sceneContext, null, 30, false, false);
			this.richmanActor.setTint(QuestFlagColorType.QUEST005_Homestead_DesertRichMan01Actor.getValue());
			this.richmanActor.createDefaultHotSpot(EventQuest00509.class.getName(), "desert_rich_man01");
			this.richmanActor.setVisible(GeneralParameter.current.getEffectiveTimeSlot() == NIGHT ? false : true);			

			// woman03
			this.womanActor = createActor(ActorType.WOMAN_03, 216, 864, sceneContext, RIGHT, 0, false, false);
			this.womanActor.setTint(QuestFlagColorType.QUEST005_Homestead_Woman03Actor.getValue());
			this.womanActor.createHotSpot(EventQuest00509.class.getName(), new Direction[] { Direction.UP, Direction.DOWN, Direction.LEFT }, "woman03");
			this.womanActor.setVisible(GeneralParameter.current.getEffectiveTimeSlot() == NIGHT ? false : true);
		}
	}

	/**
	 * Mirrors the thresholds in onEnter so that textures and actor assets exist before onEnter
	 * uses them; a stage check changed in one method needs the same change in the other.
	 */
	@Override
	public final void loadResources(Engine engine, ResourceLoader resourceLoader) {
		
		// 오브젝트 (barrier)
		if(this.questStatus.getQuestStage() < 46) {
			final TextureOptions textureOptions = TextureOptions.DEFAULT;
			// A 56 by 27 atlas holds the single barrier image, placed at (0, 0).
			this.barrierSource = TextureAtlasFactory.createAtlas(engine, 56, 27, textureOptions);
			this.barrierLayer = SpriteFactory.createRegion(
					this.barrierSource, 
					resourceLoader, 
					"stage/quest/q005_homestead_barrier.png", 
					0, 0);
			
			// load
			this.barrierSource.load();
			
			// effect
			this.barrierEffect = new MixGameMagicCircle(2, engine, resourceLoader);
			// Loaded under the barrier condition (below 46), which covers the clock-puzzle
			// condition (below 43) under which onEnter spawns it.
			this.resetEffect = new MixGameMagicCircle(1, engine, resourceLoader);
		}

		// assets
		if(this.questStatus.getQuestStage() < 46) {
			GameContext.instance.stageAssets.spawnActor(ActorType.DRAGON_BRAVE, engine, resourceLoader);
		}	
		
		// clock-man
		if(this.questStatus.getQuestStage() < 43) {
			GameContext.instance.stageAssets.spawnActor(ActorType.CLOCK_MAN, engine, resourceLoader);
		}
		
		// Equivalent to stage == 45.
		if(this.questStatus.getQuestStage() >= 45 && 
				this.questStatus.getQuestStage() < 46) {
			GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_MASTER, engine, resourceLoader);
		}
		
		if(this.questStatus.getQuestStage() < 42) {
			GameContext.instance.stageAssets.spawnActor(ActorType.WANDERER, engine, resourceLoader);
		}
		
		// spawn actors
		GameContext.instance.stageAssets.spawnActor(ActorType.MAN_03, engine, resourceLoader);
		
		// npc types
		if(this.questStatus.getQuestStage() > 46) {
			GameContext.instance.stageAssets.spawnActor(ActorType.ACADEMY_TUTOR_MAN_03, engine, resourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.DESERT_RICHMAN_01, engine, resourceLoader);
			GameContext.instance.stageAssets.spawnActor(ActorType.WOMAN_03, engine, resourceLoader);
		}
	}

	/**
	 * No actor visibility is updated here; onEnter is the only place in this class that reads the
	 * time slot.
	 */
	@Override
	public final void onTimeSlotChanged(TimeSlot timeSlot) {
	}

	/**
	 * Releases what onEnter created, with null checks because which objects exist depends on the
	 * quest stage; each actor is detached before it is disposed, and most fields are set to null
	 * afterwards.
	 */
	@Override
	public final void disposeActors() {
		// A non-null backdrop means the clock block of onEnter ran, so resetEffect and resetSound
		// exist too.
		if(this.clockPuzzleBackdrop != null) {
			
			// effect
			this.resetEffect.dispose();
			
			// backdrop
			this.clockPuzzleBackdrop.detachSelf();
			this.clockPuzzleBackdrop.dispose();
			this.clockPuzzleBackdrop = null;
			
			// sound
			this.resetSound.dispose();
			this.resetSound = null;
		}
		
		// sprite
		if(this.barrierSprites != null) {
			Sprite sprite;
			// Removes from the front until the list is empty, detaching each sprite from the scene
			// before disposing it.
			while(!this.barrierSprites.isEmpty()) {
				sprite = (Sprite)this.barrierSprites.remove(0);
				sprite.detachSelf();
				sprite.dispose();
			}
			
			this.barrierSprites = null;
		}
		
		// effect
		if(this.barrierEffect != null) {
			// Not set to null here, because releaseResources later calls releaseTextures on it and
			// then clears the field.
			this.barrierEffect.dispose();
		}

		// entity
		if(this.academyMasterActor != null) {
			this.academyMasterActor.detach();
			
			this.academyMasterActor.dispose();
			this.academyMasterActor = null;
		}
		
		if(this.tutorActor != null) {
			this.tutorActor.detach();
			
			this.tutorActor.dispose();
			this.tutorActor = null;
		}
		
		if(this.clockManActor != null) {
			this.clockManActor.detach();
			
			this.clockManActor.dispose();
			this.clockManActor = null;
		}
		
		if(this.richmanActor != null) {
			this.richmanActor.detach();
			this.richmanActor.dispose();
			this.richmanActor = null;
		}
		
		if(this.dragonActor != null) {
			this.dragonActor.detach();
			this.dragonActor.dispose();
			this.dragonActor = null;
		}
		
		if(this.wandererActor != null) {
			this.wandererActor.detach();
			this.wandererActor.dispose();
			this.wandererActor = null;
		}
		
		if(this.womanActor != null) {
			this.womanActor.detach();
			this.womanActor.dispose();
			this.womanActor = null;
		}
		
		// musics
		if(this.barrierSound != null) {
			this.barrierSound.dispose();
			this.barrierSound = null;
		}
		
		// Unguarded because onEnter spawns the man at every quest stage.
		this.manActor.detach();
		this.manActor.dispose();
		this.manActor = null;
		
		if(this.snipSound != null) {
			this.snipSound.dispose();
			this.snipSound = null;
		}
		
		if(this.mermaidSound != null) {
			this.mermaidSound.dispose();
			this.mermaidSound = null;
		}
	}

	/**
	 * Second teardown phase: unloads the barrier atlas and releases both effects' textures, each
	 * only if loadResources created it.
	 */
	@Override
	public final void releaseResources() {
		
		// image
		if(this.barrierSource != null) {
			this.barrierSource.unload();
			this.barrierSource = null;
		}
		
		// effect
		if(this.barrierEffect != null) {
			this.barrierEffect.releaseTextures();
			this.barrierEffect = null;
		}
		
		if(this.resetEffect != null) {
			this.resetEffect.releaseTextures();
			this.resetEffect = null;
		}
	}

	@Override
	public final WeatherEffectType getWeatherEffectType() {
		return null;
	}
	
	// 시계퍼즐 update
	public final void updateClockPuzzle() {
		
		// [false-case] 1~3 모두 입력값 존재시
		if(QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue() > 0 &&
				QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() > 0 &&
				QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue() > 0) {
			
			this.clockManActor.setVisible(false);
			this.manActor.setVisible(false);
			
		// [true-case]
		} else {
			// If any input is unset, the clock man is reset to (1468, 1014) and wanders, and the
			// man returns to his spawn point only while input0 is unset. Example: inputs 3, 0, 0
			// show the clock man but keep the man hidden.
			this.clockManActor.setVisible(true);
			this.clockManActor.setPosition(1468, 1014);
			this.clockManActor.startWander(WanderMode.BOTH, 30);

			if(QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue() <= 0) {
				// manActor도 복귀
				this.manActor.setVisible(true);
				this.manActor.setPosition(328, 1348);
				this.manActor.standFacing(RIGHT);
			} else {							
				this.manActor.setVisible(false);
			}
		}
	}
	
	/** The stage's clock flowers shown for the input value just stored (HomesteadStageAssets.updateClockPuzzle reads it): s63 EventQuest00505. */
	public final void setClockTime(final int time) {
		((HomesteadStageAssets)GameContext.instance.stageAssets).updateClockPuzzle();
	}

	/** As setClockTime (s63 EventQuest00504: refresh clocks). */
	public final void refreshClockPuzzle(final int value) {
		((HomesteadStageAssets)GameContext.instance.stageAssets).updateClockPuzzle();
	}

	/**
	 * Unless the stage is 37 or 40, the dragon is shown facing up at (916, 284) with a hotspot
	 * starting EventQuest00508 from stage 45 or EventQuest00502 before that. At 37 or 40 it is
	 * parked hidden at Integer.MIN_VALUE. onEnter calls this only below 46, and each visible call
	 * invokes createHotSpot again.
	 */
	public final void updateDragonActor() {
		if(this.questStatus.getQuestStage() != 37 &&
				this.questStatus.getQuestStage() != 40) {
			this.dragonActor.setVisible(true);
			this.dragonActor.setPosition(916, 284);
			this.dragonActor.standFacing(UP);
			
			if(this.questStatus.getQuestStage() >= 45) {
				this.dragonActor.createHotSpot(EventQuest00508.class.getName(), new Direction[] { LEFT, RIGHT, UP }, null);
			} else {
				this.dragonActor.createHotSpot(EventQuest00502.class.getName(), new Direction[] { LEFT, RIGHT, UP }, null);
			}
		} else {
			this.dragonActor.setVisible(false);
			this.dragonActor.setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
		}
	}
	
	/** updateClockHotSpot under ClockPuzzleCallback's name (the same input-value argument). */
	public final void updateClockInput(int type) {
		updateClockHotSpot(type);
	}

	/**
	 * A value of 0 creates the hotspot once (412, 1372, 120 by 40, EventQuest00505) or re-enables
	 * it, without redrawing the clock. Any other value, -1 included, disables it if present and
	 * redraws through HomesteadStageAssets. Example: onEnter passes input0, so an unset 0 leaves
	 * the hotspot active and a stored 7 disables it.
	 */
	public final void updateClockHotSpot(int type) {
		// The cast requires the stage assets to be HomesteadStageAssets while this stage is
		// active.
		final HomesteadStageAssets hsa = 
				(HomesteadStageAssets)GameContext.instance.stageAssets;
		
		// 트리거 비활성
		if(type == -1) {
			if(this.clockHotSpot != null) {
				this.clockHotSpot.enabled = false;
			}
			
			hsa.updateClockPuzzle();

		// 히스팟 처리
		} else if(type == 0) {
			if(this.clockHotSpot == null) {
				this.clockHotSpot =	new HotSpot(
					TRIGGER_USE_BUTTON2,
					UP,
					412,
					1372,
					120,
					40,
					EventQuest00505.class.getName(),
					null);
				
				// Added only when the field is null; later calls just flip enabled, so repeated
				// calls add no duplicates.
				GameContext.instance.hotSpots.add(this.clockHotSpot);
			} else {
				this.clockHotSpot.enabled = true;
			}
			
		} else {
			if(this.clockHotSpot != null) {
				this.clockHotSpot.enabled = false;
			}
			
			hsa.updateClockPuzzle();
		}
	}
	
	// 히스팟 update. 입력값이 있는경우만 처리.
	public final void updatePuzzleHotSpot() {
		// While the homestead puzzle value is zero or negative nothing changes, and an existing
		// puzzle hotspot keeps its current enabled state.
		final int puzzleValue = 
			EventParameter.instance.getClockPuzzleValue(StageType.HOMESTEAD);
		if(puzzleValue > 0) {
			
			// 3개 다 입력값 있는 상태
			if(QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue0.getValue() > 0 &&
					QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue1.getValue() > 0 &&
					QuestFlagIntegerType.QUEST005_Homestead_ClockPuzzleInputValue2.getValue() > 0) {
				if(this.puzzleHotSpot == null) {
					// An event hotspot covering 3000 by 3000 from (950, 0) and all four
					// directions, created only once all three inputs are set.
					this.puzzleHotSpot = new HotSpot(
						TRIGGER_EVENT,
						new Direction[] { UP, DOWN, LEFT, RIGHT },
						950,
						0,
						3000,
						3000,
						EventQuest00506.class.getName());
					
					GameContext.instance.hotSpots.add(this.puzzleHotSpot);
				} else {
					this.puzzleHotSpot.enabled = true;
				}
				
			// 하나라도 비활성.
			} else {
				if(this.puzzleHotSpot != null) {
					this.puzzleHotSpot.enabled = false;
				}
			}
		}
	}
	
	// 리셋 이펙트
	public final void applyResetEffect(int type, ActionListener eventHandleAction) {
		
		// Type 0 centres the backdrop on the camera, waits 1 second, then runs ScaleEffect,
		// passing EventCallbackAdapter(2, eventHandleAction) as the sequence's second argument.
		// Type 1 clears resetEffect's callback and waits 5 seconds before MultiActionCallback(3,
		// this, eventHandleAction). Other types do nothing. Both types need the backdrop that
		// onEnter creates below stage 43.
		if(type == 0) {
			
			// align
			final camera.Camera stage = GameContext.instance.getCamera();
			// diffScaleOffset takes the camera size, backdrop size, a 0.5 factor and the camera
			// minimum for each axis, so the backdrop is aligned against the current camera bounds.
			this.clockPuzzleBackdrop.setPosition(
				GameUtils.diffScaleOffset(stage.getWidth(), this.clockPuzzleBackdrop.width, 0.5f, stage.getXMin()),
				GameUtils.diffScaleOffset(stage.getHeight(), this.clockPuzzleBackdrop.height, 0.5f, stage.getYMin()));
			
			this.clockPuzzleBackdrop.registerEntityModifier(
				new SequenceModifier(
					null, 
					new EventCallbackAdapter(2, eventHandleAction), 
					new Modifier[] {
						new DelayModifier(1.0f),
						new ScaleEffect(1.2f, null, EasingFunction.sineIn(), 0) }));
		} else if(type == 1) {
			
			// effect
			this.resetEffect.setCallback(null);
			
			// delay
			this.clockPuzzleBackdrop.registerEntityModifier(
				new DelayModifier(
					5f,
					new MultiActionCallback(3, this, eventHandleAction)));
		}
	}
}
