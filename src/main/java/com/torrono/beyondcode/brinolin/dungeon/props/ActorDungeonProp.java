/*
 * Places one wandering actor as a dungeon prop and gives it a talk hot spot. The actor's type and
 * tint come from DungeonParameter. loadResources loads the actor's assets, and spawnAt creates the
 * actor, positions it, starts it wandering and adds it to entities. placeAt then runs the base
 * placement and binds a new talk trigger to that actor. The trigger's index in DungeonScene's
 * waterAreas is recorded in the shared hot spot id list. placeAt and the size getters dereference
 * actor, so spawnAt must have created it before they run. releaseEntities and onRemoved undo
 * spawnAt and loadResources.
 */
package com.torrono.beyondcode.brinolin.dungeon.props;

import sort.ActorAssetSource;

import app.hotspot.HotSpotTrigger;
import app.ui.ZOrderEntityGroup;

import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.dungeon.DungeonParameter;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.dungeon.TileType;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract;
import com.torrono.beyondcode.brinolin.stage.actors.ActorType;
import com.torrono.beyondcode.brinolin.stage.actors.WanderMode;
import com.torrono.beyondcode.brinolin.stage.props.HotSpotTriggerType;

import org.andengine.engine.Engine;

import entity.EventData;

import scene.SceneContext;

import resource.ResourceLoader;

public class ActorDungeonProp extends DungeonPropAbstract {
	/**
	 * Null until spawnAt creates an actor, and null again after releaseEntities. spawnAt leaves it
	 * null when DungeonParameter has no actor type.
	 */
	public ActorAbstract actor = null;
	/**
	 * Set only by loadResources, and only when an actor type exists. For that reason onRemoved
	 * checks it for null before unloading.
	 */
	public ActorAssetSource actorSprite;
	
	@Override
	public final void placeAt(int x, int y, SceneContext context) {
		super.placeAt(x, y, context);
		// A talk-button trigger bound to the actor, reachable from all four directions. The third
		// argument is false and the last two are null.
		HotSpotTrigger hotSpot = new HotSpotTrigger(
				 HotSpotTriggerType.TRIGGER_TALK_BUTTON,
				 actor,
				 false,
				 new Direction[] {
						Direction.LEFT,
						Direction.RIGHT,
						Direction.UP,
						Direction.DOWN,
				 }, 
				 null,
				 null);
			
		// The list size before the add is the index the new trigger will occupy in waterAreas.
		// That index goes into idsHotSpot, which is the base class's hotspotIds list.
		Integer hotSpotIndex = DungeonScene.instance.waterAreas.size();
		idsHotSpot.add(hotSpotIndex);
		DungeonScene.instance.waterAreas.add(hotSpot);
		// An actor that already carries a trigger has it unregistered first. Without this, the old
		// trigger would stay registered next to the new one.
		if (actor.hotSpot != null) {
			HotSpotTrigger old = (HotSpotTrigger) actor.hotSpot;
			if (old != null) {
				old.unregister();
			}
			actor.hotSpot = null;
		}
		actor.hotSpot = hotSpot;
		// Refresh runs only after the actor points at the new trigger.
		hotSpot.refresh();
	}
	
	@Override
	public final boolean matchesState(boolean active) {
		return true;
	}
	
	@Override
	public final TileType getTileType() {
		return TileType.PROP_SMALL;
	}
	
	@Override
	public final InventoryItem itemType() {
		return null;
	}
	
	@Override
	public final boolean isEnabled(int index) {
		// Ignores the slot index: every slot is enabled exactly when the dungeon is at the
		// actor-prop level.
		return DungeonParameter.instance.isAtActorPropLevel();
	}
	
	@Override
	public final boolean isPlaceable(int index) {
		return true;
	}
	
	public ActorDungeonProp() {
		// Base arguments, in the order AnimatedDungeonProp names them: no boss battle, not
		// flippable, not interactable, use size 10 and shadow width 10.
		super(false, false, false, 10, 10);
	}
	
	@Override
	public final boolean canPlaceOn(TileType tileType, int networkBitmask) {
		// Only plain dirt floor and the dirt patch pieces accept this prop. networkBitmask is
		// ignored, and every other tile type falls through to false.
		switch (tileType) {
		case DIRTFLOOR:
		case DIRTPATCH_CENTER:
		case DIRTPATCH_TOP:
		case DIRTPATCH_BOTTOM:
		case DIRTPATCH_LEFT:
		case DIRTPATCH_RIGHT:
		case DIRTPATCH_CORNERTOP_LEFT_1:
		case DIRTPATCH_CORNERTOP_RIGHT_1:
		case DIRTPATCH_CORNERBOTTOM_LEFT_1:
		case DIRTPATCH_CORNERBOTTOM_RIGHT_1:
		case DIRTPATCH_CORNERTOP_LEFT_2:
		case DIRTPATCH_CORNERTOP_RIGHT_2:
		case DIRTPATCH_CORNERBOTTOM_LEFT_2:
		case DIRTPATCH_CORNERBOTTOM_RIGHT_2: 
			return true;
		}
		return false;
	}
	
	@Override
	public final float getWidth() {
		return actor.width;
	}
	
	@Override
	public final float getHeight() {
		return actor.height;
	}
	
	@Override
	public final float getSpriteWidth() {
		return actor.getSpriteWidth();
	}
	
	@Override
	public final float getSpriteHeight() {
		return actor.getHeight();
	}
	
	@Override
	public final boolean isInteractable() {
		return false;
	}
	
	@Override
	public final void loadResources(Engine engine, ResourceLoader resources) {
		ActorType actorType = DungeonParameter.instance.getActorPropActorType();
		if (actorType != null) {
			actorSprite = new ActorAssetSource(3);
			actorSprite.load(actorType, engine, resources);
		}
	}
	
	@Override
	public final void onRemoved() {
		if (actorSprite != null) {
			actorSprite.unload();
		}
	}
	
	@Override
	public final void onTileRemoved(int index) {
	}
	
	@Override
	public final void releaseEntities() {
		if (actor != null) {
			// The actor is taken out of entities before it is disposed. Nulling it afterwards
			// turns later releases and show/remove calls into no-ops.
			entities.remove(actor);
			
			actor.removeFromWorld();
			actor.dispose();
			actor = null;
		}
	}
	
	@Override
	public final void spawnAt(float lastTileX, float lastTileY, SceneContext context) {
		ActorType actorType = DungeonParameter.instance.getActorPropActorType();
		if (actorType != null) {
			// Creation uses Integer.MIN_VALUE for both coordinates. The real position is set just
			// below, once the sprite width is known.
			actor = actorType.getNewInstance(
					Integer.MIN_VALUE,
					Integer.MIN_VALUE,
					SceneType.DUNGEON, 
					context);
			actor.setTint(
					DungeonParameter.instance.getActorPropColor());
			// Raises the actor by its sprite width less 96, which is the tile size in pixels that
			// ChestDungeonProp also uses. For example, a sprite width of 160 puts y at lastTileY -
			// 64.
			actor.setPosition(lastTileX, 
					lastTileY - (actor.getSpriteWidth() - 96));

			// Each spawn randomly wanders along one axis, with the same argument of 10 either way.
			if (CommonUtils.randomBoolean()) {
				actor.startWander(WanderMode.HORIZONTAL, 10);
			}
			else {
				actor.startWander(WanderMode.VERTICAL, 10);
			}
			entities.add(actor);
		}
	}
	
	@Override
	public final void onEntityRemoved(EventData entity) {
		if (actor != null) {
			// Only hides the actor; it stays in entities and keeps its hot spot.
			actor.setVisible(false);
		}
	}
	
	@Override
	public final void update() {
	}
	
	@Override
	public final void showEntity(EventData entity) {
		if (actor != null) {
			if (DungeonParameter.instance.isAtActorPropLevel()) {
				// Outside the actor-prop level the actor is hidden instead. The entity passed in
				// must be a ZOrderEntityGroup, or the cast throws.
				DungeonScene.instance.propPool.recycle(actor, GeneralParameter.current.getEffectiveTimeSlot());
				((ZOrderEntityGroup)entity).addEntity(actor);
			}
			else {
				actor.setVisible(false);
			}
		}
	}

	@Override
	public final void storeState() {
	}

    // The base class's lifecycle names, forwarded to this family's names.
    @Override
    public final void attach(Engine engine, ResourceLoader resourceLoader) {
        this.loadResources(engine, resourceLoader);
    }

    @Override
    public final void spawn(float x, float y, SceneContext sceneContext) {
        this.spawnAt(x, y, sceneContext);
    }

    @Override
    public final void release() {
        this.releaseEntities();
    }

    /** The base class's item hook, answered by this prop's itemType. */
    @Override
    public final InventoryItem createItem() {
        return this.itemType();
    }

    /** The quest actor brings its own sprites (loaded by its actor type), so there is no sheet. */
    @Override
    public final String getTexturePath() {
        return null;
    }

    // The hot spot ids of the slots: the base class's hotspotIds (the same list).
    public final java.util.ArrayList idsHotSpot = this.hotspotIds;

    /** The base class's set-up hook, which the actor prop names storeState. */
    @Override
    public final void initialize() {
        this.storeState();
    }
}
