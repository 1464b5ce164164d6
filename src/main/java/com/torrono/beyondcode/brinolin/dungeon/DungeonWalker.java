package com.torrono.beyondcode.brinolin.dungeon;

import com.torrono.beyondcode.brinolin.battle.actor.ActionDispatcher;
import com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask;
import com.torrono.beyondcode.brinolin.common.CallbackDispatcher;
import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.common.GridWalker;
import com.torrono.beyondcode.brinolin.dungeon.props.DungeonPropAbstract;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import sprite.AnimatedSprite;
import animation.AnimationListener;
import geometry.Drawing;
import map.DungeonMap;
import shape.Shape;
import app.text.GameHelper;
import app.music.MusicTrack;
import app.stage.handlers.PropCallback;
import app.ui.ZOrderEntityGroup;
import dortador.FloatRectangle;
import geometry.TiledTextureRegion;
import scene.SceneContext;

import java.util.ArrayList;

/**
 * Walker for the dungeon scene that keeps movement on walkable tiles and checks overlap with the
 * monster, props and blocked areas.
 */
public final class DungeonWalker extends GridWalker
{
	// Set while an encounter starts, so the dungeon's buttons ignore touches until play goes on.
	public final java.util.concurrent.atomic.AtomicBoolean inputLocked = new java.util.concurrent.atomic.AtomicBoolean();
	/** The walker's input lock under the name the props read (the same flag as inputLocked). */
	public final java.util.concurrent.atomic.AtomicBoolean locked = inputLocked;
	/** The same flag under the name the step callback (DungeonSceneTask kind 20) skips encounter checks by while an encounter starts. */
	public final java.util.concurrent.atomic.AtomicBoolean loading = inputLocked;
	/** Locks (true) or frees (false) the walker's input (battle.actor.ActionDispatcher kind 11). */
	public final void setLocked(final boolean locked) {
		this.inputLocked.set(locked);
	}

	/** The walk goes on after a halt with the input still held (the next step of the chain). */
	public final void resumeWalk() {
		this.advanceStep();
	}

	/**
	 * An encounter was rolled during the walk (battle.actor.ActionDispatcher kind 11): the walker
	 * stays halted and its next update runs the encounter check (GridWalker's transition).
	 */
	public final void onFloorCleared() {
		this.needsEventCheck = true;
	}
	/**
	 * How far the hit box sits in from the sprite's left edge and how tall it is (GridWalker.getLeft /
	 * getTop): the props place the walker beside them with these (DungeonPropAbstract.walkToProp).
	 */
	public final float marginX;
	public final float marginY;
	/** The depth-ordered layer the walker and the props' entities sit in (set when the level is built). */
	public ZOrderEntityGroup layer;
	/** Whether the walker reveals the map sprites around it (DungeonVisibilityLayer batches the near ones). */
	public final java.util.concurrent.atomic.AtomicBoolean revealActive = new java.util.concurrent.atomic.AtomicBoolean();


	public DungeonWalker(final TiledTextureRegion pDungeonCharacterTextureRegion, final boolean pPartyShouldFollow, final SceneType pDungeonType, final SceneContext pSceneContext) {
		super(pDungeonCharacterTextureRegion, pPartyShouldFollow, pDungeonType, pSceneContext);
		this.marginX = this.getWidth() - this.boxWidth;
		this.marginY = this.boxHeight;
	}

	@Override
	public final void updateMovement()
	{
		// Nothing to do while not moving in either direction
		if(this.stepX == 0 && this.stepY == 0) return;
		
		// True when the walker overlaps the trigger area around the monster
		boolean solidAreaDrawn = false;
		
		// The scene singleton must already exist before the walker moves.
		final DungeonScene dungeonScene = DungeonScene.instance;
		
		// The walker's bounds
		final float oldY = this.getTop();
		final float oldY2 = this.getBottom();
		final float oldX = this.getLeft();
		final float oldX2 = this.getRight();

		// Slot 1 of the map sprites is treated as the monster and slot 0 is also resolved for
		// collision below; either may be null.
		AnimatedSprite pMonsterOnScreen = dungeonScene.tileMap.sprites[1];
		
		if (pMonsterOnScreen != null)
		{
			if (!pMonsterOnScreen.isOutOfView(GameHelper.getActivityData()))
			{
				// Get the currently drawn monster's position and dimensions
				final float monsterHeight = pMonsterOnScreen.getHeight();
				final float monsterWidth = pMonsterOnScreen.getWidth();
				final float monsterX = pMonsterOnScreen.x;
				final float monsterY = pMonsterOnScreen.y;
				// 96 is the tile size in pixels; the monster's tile is found by rounding its
				// position to the nearest tile.
				final boolean isOnRoadway = DungeonMap.isWalkable(Math.round((monsterX + 0)/  96) , Math.round((monsterY + 0) /  96)) ;// whether the monster stands on a walkable tile
				// The trigger area reaches 12 pixels below the monster on a walkable tile and 36
				// pixels otherwise.
				final float roadwayOffset = isOnRoadway ? 12.0f : 36.0f;

				final float maxYCombatTrigger = monsterY + monsterHeight - 50.0f; // top of the trigger area
				final float minYCombatTrigger = monsterY + monsterHeight + roadwayOffset; // bottom of the trigger area
				final float maxXCombatTrigger = monsterX - 12.0f; // left of the trigger area
				final float minXCombatTrigger = monsterX + monsterWidth + 12.0f; // right of the trigger area

				// If the walker's bounds overlap the trigger area
				if ( (Drawing.findOverlap(oldY, oldY2, oldX, oldX2, maxYCombatTrigger, minYCombatTrigger, maxXCombatTrigger, minXCombatTrigger,new ActionDispatcher(this, 13)) != null))
				{
					solidAreaDrawn = true;
				}
			}
		}
		
		// Set on every moving frame, so the trigger turns off as soon as the overlap ends or the
		// monster leaves view.
		dungeonScene.uiRoot.setTriggerActive(solidAreaDrawn);
		
		this.layer.resolveCollision(this,
			pMonsterOnScreen,	false, true);
		this.layer.resolveCollision(this,
			dungeonScene.tileMap.sprites[0], false, true);
		
		drawProp(dungeonScene.chestProp, oldY, oldY2, oldX, oldX2);

		// props may contain null slots; they are skipped here, as update() checks for
		// null before drawing.
		for (int i = 0; i < dungeonScene.props.length; i++)
		{
			if (dungeonScene.props[i] != null)
			{
				drawProp(dungeonScene.props[i], oldY, oldY2, oldX, oldX2);
			}
		}

		// NPC prop, only while its actor is active
		if (dungeonScene.actorProp.actor != null && dungeonScene.actorProp.actor.visible)
		{
			drawProp(dungeonScene.actorProp, oldY, oldY2, oldX, oldX2);
		}
		// Found item prop, only while its pickup is active
		if (dungeonScene.findItemProp.pickup != null && dungeonScene.findItemProp.pickup.visible)
		{
			drawProp(dungeonScene.findItemProp, oldY, oldY2, oldX, oldX2);
		}


		// Check the walker against each blocked area
		for (final Object iArea : dungeonScene.blockedAreas) {
			// blockedAreas is iterated as Object, so every element must be a FloatRectangle or
			// this cast throws.
			final FloatRectangle iBlockedArea = (FloatRectangle) iArea;
		
			// An earlier overlap callback may have zeroed the steps, so later areas are skipped
			// once movement stops.
			if (this.stepX != 0 || this.stepY != 0)
			{
				Drawing.handleOverlap(oldY, oldY2, oldX, oldX2, iBlockedArea.y, iBlockedArea.getBottom(), iBlockedArea.x, iBlockedArea.getRight(), new CallbackDispatcher(4, this, iBlockedArea));
			}
		
		}

		// Reordering after all collision and prop handling keeps the depth order in step with the
		// final positions.
		this.layer.reorder();


		// Constrain movement to valid tiles in the map
		final float currentCharX = this.x;
		final float currentCharY = this.y;
		// The row is taken 20 pixels below the walker's y
		int currentMapX = Math.round((currentCharX + 0)/  96);
		// The 20 pixel offset gives the row from a point below the walker's top. Example: y = 80
		// gives round(100 / 96) = 1, while round(80 / 96) would also be 1 but y = 60 gives 1
		// instead of 1 vs 0.
		int currentMapY = Math.round((currentCharY + 20)  /  96);
		
		// Consider x movement
		if (this.stepX != 0)
		{

				// The x check uses the stored row tileY, not the freshly computed row.
				TileType currentTile = DungeonMap.getTileType(currentMapX, this.tileY);
				float currentXStartPoint = this.tileX * 96;

				// On a top/bottom door the walker can't leave the door's column sideways
				if (currentTile == TileType.DOOR_TO_ROOM_TOPBOTTOM)
				{
						// at the left edge, moving left
						if (currentCharX <= currentXStartPoint && this.stepX < 0)
						{
							this.stepX = 0;
						}
						// at the right edge (with a 6 pixel margin), moving right
						else if (currentCharX + this.getWidth() >= currentXStartPoint + 96 - 6 && this.stepX > 0)
						{
							this.stepX = 0;
						}
				}



				// If we're about to switch the tile column we're on
				if (currentMapX != this.tileX)
				{
					// Out of the map's bounds
					if (currentMapX < 0 || currentMapX > DungeonParameter.instance.currentMapXSize)
					{
						this.stepX = 0;
					}
					// Otherwise, if the tile we're about to switch to is walkable
					else if (DungeonMap.isWalkable(currentMapX, this.tileY))
					{
						this.tileX = currentMapX;
						dungeonScene.uiRoot.onTileChanged();
					}
					// otherwise, this is a tile we can't move onto.
					// Movement along the y direction may continue.
					else
					{
						// Only motion toward the blocked column is stopped, so the walker can
						// still back away from it.
						if (
							(
							// in the forward direction
							(currentMapX > this.tileX && this.stepX > 0)
							||
							// backwards direction
							(currentMapX < this.tileX && this.stepX < 0))
						)
						{
							this.stepX =0;
						}
					}
				}
	
		}
		
		// Consider y movement
		if (this.stepY != 0)
		{
			TileType lCurrentTile = DungeonMap.getTileType(this.tileX, currentMapY);
			if (lCurrentTile == TileType.DOOR_TO_ROOM_TOPBOTTOM)
			{
				final float currentXStartPoint = this.tileX * 96;
				// Quarter-width margins inside the door's column
				final float currentXStartPointTriggerLeft = currentXStartPoint + this.getWidth() / 4;
				final float currentXStartPointTriggerRight = currentXStartPoint + 96 - this.getWidth() / 4;
				// Not centred on the door while the next tile in the walking direction is a door too
				if ( (oldX <= currentXStartPointTriggerLeft || oldX2 >= currentXStartPointTriggerRight) 
					&& 
					(this.stepY >= 0 || DungeonMap.getTileType(this.tileX, currentMapY - 1) == TileType.DOOR_TO_ROOM_TOPBOTTOM)
					&& (this.stepY <= 0 || DungeonMap.getTileType(this.tileX, currentMapY + 1) == TileType.DOOR_TO_ROOM_TOPBOTTOM))
				{
					this.stepX = this.stepX;
					this.stepY = 0;
				}
			}
			// If we're about to switch the tile row we're on
			if (currentMapY != this.tileY)
			{
				// Out of the map's bounds
				if (currentMapY < 0 || currentMapY > DungeonParameter.instance.currentMapYSize)
				{
					this.stepX = this.stepX;
					this.stepY = 0;
				}
				else
				{
					// The switch tests the tile at the new row in the current column; only these
					// floor, patch, door and unwalkable-dirt tiles let the row change.
					switch (lCurrentTile)
					{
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
					case DOOR_TO_ROOM_TOPBOTTOM:
					case DOOR_TO_ROOM_LEFTRIGHT:
					case DIRTUNWALKABLE_CENTER:
					case DIRTUNWALKABLE_TOP:
					case DIRTUNWALKABLE_BOTTOM:
					case DIRTUNWALKABLE_LEFT:
					case DIRTUNWALKABLE_RIGHT:
					case DIRTUNWALKABLE_CORNERTOP_LEFT:
					case DIRTUNWALKABLE_CORNERTOP_RIGHT:
					case DIRTUNWALKABLE_CORNERBOTTOM_LEFT:
					case DIRTUNWALKABLE_CORNERBOTTOM_RIGHT:
						this.tileY = currentMapY;
						dungeonScene.uiRoot.onTileChanged();
						break;
					default:
						// otherwise, this is a tile we can't move onto.
						if (
							(
							// in the forward direction
							(currentMapY > this.tileY && this.stepY > 0)
							||
							// backwards direction
							(currentMapY < this.tileY && this.stepY < 0)
							)
						)
						{
								this.stepX = this.stepX;
								this.stepY =0;
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public final ArrayList getHotSpots() {
		// Hot spots are the scene's water areas; this list is returned directly, not copied.
		return DungeonScene.instance.waterAreas;
	}
	
	@Override
	public final void removeHotSpot(final int pIndex) {

	}

	@Override
	public final void onManagedUpdate(final float pSecondsElapsed)
	{
		super.onManagedUpdate(pSecondsElapsed);

		final DungeonScene dungeonScene = DungeonScene.instance;
		
		GameHelper.getActivityData().refresh();
		
		// While paused or in state, props are only re-rendered with their current trigger flags
		// and no overlap checks run.
		if (this.paused.get() || this.ignoreUpdate)
		{
			this.updateProp(dungeonScene.chestProp);
			for (int index = 0; index < dungeonScene.props.length; index++)
			{ 
				if (dungeonScene.props[index] != null)
				{
					this.updateProp(dungeonScene.props[index]);
				}
			}
			if (dungeonScene.actorProp.actor != null && dungeonScene.actorProp.actor.visible)
			{
				this.updateProp(dungeonScene.actorProp);
			}
			if (dungeonScene.findItemProp.pickup != null && dungeonScene.findItemProp.pickup.visible)
			{
				this.updateProp(dungeonScene.findItemProp);
			}
			this.layer.reorder();
		}
		else
		{
			// Otherwise each prop draws itself relative to this walker; chestProp and findItemProp
			// must be non-null here.
			for (final DungeonPropAbstract iDungeonProp : dungeonScene.props)
			{
				if (iDungeonProp != null)
				{
					iDungeonProp.drawProp(this);
				}
			}
			dungeonScene.chestProp.drawProp(this);
			dungeonScene.findItemProp.drawProp(this);
			this.updateUseButton(dungeonScene);
		}
	}

	/**
	 * The use button while the walker is free (the first commit lost this part of the walker's dungeon update): the
	 * chest's spots follow its sprites (updateHotSpots), and the closed chest whose spot the walker's feet overlap is
	 * the prop the button opens (propHandle); the button shows only while there is one.
	 */
	private void updateUseButton(final DungeonScene dungeonScene) {
		final DungeonPropAbstract chest = dungeonScene.chestProp;
		DungeonPropAbstract usable = null;
		chest.updateHotSpots(this);
		for (int i = 0; i < chest.hotspotIds.size() && usable == null; i++) {
			final Integer id = (Integer) chest.hotspotIds.get(i);
			final app.hotspot.HotSpot spot = id == null || id >= dungeonScene.waterAreas.size() ? null : (app.hotspot.HotSpot) dungeonScene.waterAreas.get(id);
			if (spot != null && spot.x < Math.max(this.getLeft(), this.getRight()) && spot.x + spot.width > Math.min(this.getLeft(), this.getRight())
					&& spot.y < this.getBottom() && spot.y + spot.height > this.getTop()) {
				usable = chest.getPropAt(this, id);
			}
		}
		dungeonScene.uiRoot.propHandle = usable;
		if (dungeonScene.uiRoot.pauseButton.visible != (usable != null)) {
			dungeonScene.uiRoot.setPauseButtonShown(usable != null);
		}
	}
	
	@Override
	public final void startWalkCycle(final Direction pDirection, final boolean pAlternateFoot, final AnimationListener pOnAnimationEndListener) {
		// The given listener is replaced by this walker's own
		super.startWalkCycle(pDirection, pAlternateFoot, new DungeonSceneTask(this, 20));

	}
	
	@Override
	public final void beginMove() {
		final DungeonScene dungeonScene = DungeonScene.instance;
		
		final MusicTrack musicTrack = (MusicTrack) dungeonScene.backgroundMusic.track;
		// The background track may be absent; starting and ending a move then has no sound effect.
		if ( musicTrack != null ) {
			musicTrack.play();
		}
	}
	
	@Override
	public final void endMove() {
		final DungeonScene dungeonScene = DungeonScene.instance;
		
		final MusicTrack musicTrack = (MusicTrack) dungeonScene.backgroundMusic.track;
		if ( musicTrack != null ) {
			musicTrack.handleCompletion();
		}
	}
	
	@Override
	public final boolean exitScene() {
		
		if (this.statusIcon != null) {
			this.statusIcon = null;
		}

		return super.exitScene();
	}
	
	/**
	 * While moving, checks the walker against each of the prop's visible entities and renders them
	 * @param pDungeonPropAbstract
	 */
	public final void drawProp(final DungeonPropAbstract pDungeonPropAbstract, final float pOldY, final float pOldY2, final float pOldX, final float pOldX2) {
		if (this.stepX != 0 || this.stepY != 0)
		{
			for (int index = 0; index < pDungeonPropAbstract.entities.size(); index++)
			{
				final Shape entity = (Shape) pDungeonPropAbstract.entities.get(index);
				final boolean isTriggered = pDungeonPropAbstract.isTriggered(index);
				if (!entity.isOutOfView(GameHelper.getActivityData()))
				{
					/* Get the entity's position and dimensions */
					final float dungeonPropWidth = entity.getWidth();
					final float dungeonPropHeight = entity.getHeight();
					final float dungeonPropX = entity.x;
					final float dungeonPropY = entity.y;

					final float maxYCombatTrigger = dungeonPropY + dungeonPropHeight - (pDungeonPropAbstract.getHeight() * 2); // top of the trigger area
					final float minYCombatTrigger = dungeonPropY + dungeonPropHeight; // bottom of the trigger area
					final float maxXCombatTrigger = dungeonPropX + pDungeonPropAbstract.getWidth(); // left of the trigger area
					final float minXCombatTrigger = dungeonPropX + dungeonPropWidth - pDungeonPropAbstract.getWidth(); // right of the trigger area

					Drawing.handleOverlap(pOldY, pOldY2, pOldX, pOldX2, maxYCombatTrigger, minYCombatTrigger, maxXCombatTrigger, minXCombatTrigger, new PropCallback(this, pDungeonPropAbstract, index, 4));

					pDungeonPropAbstract.renderEntity(entity, isTriggered, this, this.layer);
				}
			}

		}
	}

	/**
	 * Renders the prop's visible entities without checking the walker against them
	 * @param pDungeonPropAbstract
	 */
	public final void updateProp(final DungeonPropAbstract pDungeonPropAbstract) {
		for (int index = 0; index < pDungeonPropAbstract.entities.size(); index++)
		{
			final Shape iEntity = (Shape) pDungeonPropAbstract.entities.get(index);
			if (iEntity != null && !iEntity.persistent && iEntity.visible && iEntity.hasParent() && !iEntity.isOutOfView(GameHelper.getActivityData()))
			{
					pDungeonPropAbstract.renderEntity(iEntity, !pDungeonPropAbstract.isInteractable() || pDungeonPropAbstract.isTriggered(index), this, this.layer);
			}
		}
	}
	
}
