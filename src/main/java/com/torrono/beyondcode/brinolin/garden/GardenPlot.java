/*
 * Builds and redraws one garden plot. The constructor places a root entity on a five-column grid
 * from the plot index and attaches the dirt, plant, tool, fertilize, seed, marker, action icon,
 * bubble and a transparent touch button under it. The plot's plant data lives in the shared
 * GardenParameter list at this plot's index and is read through getPlantInformation. updateDisplay
 * turns that data into sprite frames, animations and bubble contents, and it restarts the plant
 * animation only when the cached plantState differs from the stored state. clear resets the data
 * and then redraws, while playFertilizeEffect resets the data without redrawing.
 */
package com.torrono.beyondcode.brinolin.garden;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.dungeon.DungeonActor;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.crunchybit.alchemica.R;

import app.zalnoBex.ActorStepCallback;
import app.event.util.EasingFunction;
import entity.Entity;
import app.garden.GameBootstrap;
import app.garden.GardenScene;
import app.garden.PlantActionCallback;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import javax.microedition.khronos.opengles.GL10;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.ParallelModifier;
import modifier.ScaleEffect;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import org.andengine.util.color.Color;
import scene.SceneContext;
import sprite.AnimatedSprite;
import sprite.Sprite;
import scene.Scene;
import app.text.GameHelper;

/**
 * One instance exists per plot index. The static texts are looked up through GameHelper once, when
 * the class is first loaded, so the string resources must be readable by then.
 */
public final class GardenPlot
{
    /** Strings */
    public static final String UNABLE_SEED_INFO           = GameHelper.getStringResource(R.string.garden_dialog_info_unable_seed);
    public static final String UNABLE_WATER_INFO          = GameHelper.getStringResource(R.string.garden_dialog_info_unable_water);
    public static final String UNABLE_WITHERED_INFO       = GameHelper.getStringResource(R.string.garden_dialog_info_unable_withered);
    public static final String UNABLE_EMPTY_INFO          = GameHelper.getStringResource(R.string.garden_dialog_info_unable_empty);
    public static final String UNABLE_FERTILIZE_NOT_ADULT_INFO = GameHelper.getStringResource(R.string.garden_dialog_info_unable_fertilize_not_adult);
    public static final String UNABLE_FERTILIZE_INFO      = GameHelper.getStringResource(R.string.garden_dialog_info_unable_fertilize);
    public static final String NO_ITEM_INFO               = GameHelper.getStringResource(R.string.garden_dialog_info_no_item);

    /** Tints */
    /** The messages above under the names the plot's touch handler (battle.actor.ActionButton) shows them by. */
    public static final String notEnoughText = NO_ITEM_INFO;
    /**
     * Like notEnoughText, these aliases refer to the very same String objects as the messages
     * above; noPlantText reuses the withered message.
     */
    public static final String noPlantText = UNABLE_WITHERED_INFO;
    public static final String alreadyPlantedText = UNABLE_SEED_INFO;
    public static final String alreadyWateredText = UNABLE_WATER_INFO;
    public static final String alreadyFertilizedText = UNABLE_FERTILIZE_INFO;
    public static final String notGrownText = UNABLE_FERTILIZE_NOT_ADULT_INFO;
    public static final String alreadyEmptyText = UNABLE_EMPTY_INFO;

    /**
     * RGBA tints at alpha 0.4 for the faded bubble icon that updateBubble(true) shows: green for
     * an ordinary plant, red for a special one.
     */
    public static final Color GREEN_TINT = new Color(0.42745098f,0.678431373f,0.176470588f,0.4f);
    public static final Color RED_TINT   = new Color(0.99215686f,0.46666667f,0.478431373f,0.4f);

    /** Members */
    public final int plotIndex;
    /**
     * Holds the GameBootstrap passed to the constructor, stored as a Scene; the constructor also
     * registers the touch button on it.
     */
    public final Scene scene;
    /**
     * Parent of every sprite of the plot, so the children use coordinates relative to the plot's
     * grid position.
     */
    public Entity root;
    public Sprite   dirtSprite;
    public AnimatedSprite plantSprite;
    public AnimatedSprite toolSprite;
    public AnimatedSprite fertilizeSprite;
    /**
     * The seed shown over the bubble while a seed is planted (frame 0 ordinary, 1 special) and the
     * plot's marker, hidden when a planting ends. The tree lost their textures: the seed sprite
     * uses the tool sheet as a placeholder; the marker is an empty layer. Both start hidden.
     */
    public AnimatedSprite seedSprite;
    public Entity markerSprite;

    /**
     * Shows either the held item (full size, white) or the imprinted item (smaller, faded,
     * tinted); updateBubble sets which look is used.
     */
    public ActorStepCallback bubble;
    /**
     * Shown only while the plot holds an inventory item, pulsing through a looping modifier that
     * is registered once.
     */
    public DungeonActor      actionIcon;
    public ActionButton      plantActor;

    /**
     * Last state drawn by updateDisplay. It is null until the first call, so that first call
     * always picks an animation.
     */
    public PlantInformation.PlantState plantState;

    /**
     * Set once the looping action icon modifier is registered, so repeated updateDisplay calls
     * don't stack another copy of it.
     */
    private boolean actionIconAnimated;

    /**
     * Requires GardenScene.current to be set with both garden textures, because populate is called
     * on them here; sceneContext is passed to every sprite.
     */
    public GardenPlot(final int pPlotIndex, final TiledTextureRegion plantTexture, final TiledTextureRegion toolTexture, final TiledTextureRegion fertilizetexture, final TextureRegion dirtRegion, final TextureRegion buttonExRegion, final GameBootstrap gameBootstrap, final SceneContext sceneContext)
    {
        // register plot index
        plotIndex = pPlotIndex;
        scene     = gameBootstrap;

        // plot spacing (5 plots per row)
        final float CORNER_RADIUS = 140;
        final float ROW_RADIUS    = 200;

        // create root entity
        root = new Entity((CORNER_RADIUS * (pPlotIndex % 5)) + -2, (ROW_RADIUS * (pPlotIndex / 5)) + -30);

        // initialize dirt sprite
        dirtSprite = new Sprite(-10, 170, dirtRegion, sceneContext);
        // Standard alpha blending lets the half-transparent dirt (alpha 0.5) mix with what lies
        // below; updateDisplay shows it only while the plant is watered.
        dirtSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
        dirtSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
        // Scaling about the local origin doubles the size without moving the sprite's corner; the
        // other sprites are scaled the same way.
        dirtSprite.setScaleCenter(0,0);
        dirtSprite.setScale(2);
        dirtSprite.setAlpha(0.5f);
        root.attachChild(dirtSprite);

        // initialize plant sprite
        plantSprite = new AnimatedSprite(0, 66, plantTexture, sceneContext);
        // A new plot shows frame 15 until updateDisplay sets a state animation.
        plantSprite.currentTileIndex = 15;
        plantSprite.setScaleCenter(0,0);
        plantSprite.setScale(2);
        root.attachChild(plantSprite);

        // initialize action sprite
        toolSprite = new AnimatedSprite(0, 4, toolTexture, sceneContext);
        toolSprite.currentTileIndex = 0;
        toolSprite.setScaleCenter(0,0);
        toolSprite.setScale(2);
        root.attachChild(toolSprite);

        // initialize fertilize effect sprite
        fertilizeSprite = new AnimatedSprite(0, 0, fertilizetexture, sceneContext);
        fertilizeSprite.blendFunctionSource = GL10.GL_SRC_ALPHA;
        fertilizeSprite.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
        fertilizeSprite.setScaleCenter(0,0);
        fertilizeSprite.setScale(2);
        fertilizeSprite.visible = false; // don't show now
        root.attachChild(fertilizeSprite);

        // seed and marker (placeholders, see their fields)
        seedSprite = new AnimatedSprite(0, 0, toolTexture, sceneContext);
        seedSprite.visible = false;
        root.attachChild(seedSprite);
        markerSprite = new Entity(0, 0);
        markerSprite.visible = false;
        root.attachChild(markerSprite);

        // initialize action icon actor
        actionIcon = new DungeonActor(this, buttonExRegion, sceneContext,8);
        actionIcon.blendFunctionSource = GL10.GL_SRC_ALPHA;
        actionIcon.blendFunctionDestination = GL10.GL_ONE_MINUS_SRC_ALPHA;
        actionIcon.visible = false; // don't show now
        root.attachChild(actionIcon);

        // initialize plant-tool bubble icon
        bubble = new ActorStepCallback(0,0, sceneContext);
        // create runs before the bubble is anchored, scaled or given an item type, and its icon
        // starts hidden.
        bubble.create();
        bubble.setAnchorCenter(0,0);
        bubble.setScale(2);
        bubble.icon.visible = false; // don't show now
        bubble.setInventoryType(InventoryType.ITEM_AC_LocketQueen);
        bubble.attachTo(root);

        // attach garden scene elements to this plot
        GardenScene.current.gardenTextureA.populate(-10,50, 20,30, 15,25, 35, root, sceneContext);
        GardenScene.current.gardenTextureB.populate(70,-20, 140,5, 80,120, 160, root, sceneContext);

        // initialize plant action button
        plantActor = new ActionButton(this, sceneContext);
        // The button is fully transparent and attached last. Its touch area is registered on the
        // scene so that the scene passes touches on the plot to it.
        plantActor.setAlpha(0);
        root.attachChild(plantActor);

        // register button to scene
        gameBootstrap.registerTouchArea(plantActor);
    }

    /**
     * Looks the data up by plotIndex in the shared GardenParameter array on every call, so changes
     * made elsewhere show on the next redraw; plotIndex must lie inside that array.
     */
    public final PlantInformation getPlantInformation() {
        return GardenParameter.instance.plantInformationList[plotIndex];
    }

    /**
     * With true, the bubble gets the imprinted-item look: it moves to (48,64) at scale 1.5 and
     * alpha 0.4, tinted red or green by isSpecial. With false, it gets the held-item look at full
     * scale and alpha and in white, sitting high at (36,50) for adult plants and low at (36,172)
     * otherwise.
     */
    public final void updateBubble(final boolean asItemIcon)
    {
        final PlantInformation plantInformation = getPlantInformation();
        if(asItemIcon) {
            bubble.setPosition(48,64);
            bubble.setScale(1.5f);
            bubble.setAlpha(0.4f);
            bubble.icon.setColor(plantInformation.isSpecial() ? RED_TINT : GREEN_TINT);
        }
        else {
            if(plantInformation.getPlantState() == PlantInformation.PlantState.ADULT_WATERED
            || plantInformation.getPlantState() == PlantInformation.PlantState.ADULT_NO_WATER)
                bubble.setPosition(36, 50);
            else
                bubble.setPosition(36, 172);

            bubble.setScale(2);
            bubble.setAlpha(1.0f);
            bubble.icon.setColor(Color.WHITE);
        }
    }

    /**
     * Starts the fertilize animation and consumes the plant data at once, so the data is reset
     * before the modifiers finish; no redraw happens here.
     */
    public final void playFertilizeEffect()
    {
        fertilizeSprite.visible = true;
        fertilizeSprite.currentTileIndex = 2;
        fertilizeSprite.setScale(2);
        // Places the effect so its centre sits 20 units left of x = 140; for a sprite 60 wide, x =
        // 140 - 30 - 20 = 90.
        fertilizeSprite.setPosition(140 - (fertilizeSprite.getWidth() * 0.5f) - 20, 162);
        // do sequence effect
        fertilizeSprite.registerEntityModifier(new ParallelModifier(new PlantActionCallback(GardenPlot.this,3), new Modifier[]{
                new SequenceModifier(null, null, new Modifier[]{
                        new ScaleEffect(0.2f, 0),
                        new DelayModifier(0.8f),
                        new ScaleEffect(0.2f, 1)
                }),
                new SequenceModifier(null, null, new Modifier[]{
                        new AlphaModifier(0.3f, 0,-30, 3),
                        new AlphaModifier(0.4f,-30, 40, 3)
                })
        }));
        toolSprite.registerEntityModifier(new ScaleEffect(0.6f,1));
        // The plant sprite gets its own PlantActionCallback, with code 0, on its 0.6 scale effect.
        plantSprite.registerEntityModifier(new ScaleEffect(0.6f,new PlantActionCallback(GardenPlot.this,0),1));

        // consume plant information
        final PlantInformation plantInformation = getPlantInformation();
        plantInformation.reset();
    }

    /**
     * Empties the plot (the confirmed empty action): its plant data is reset and the plot redrawn.
     */
    public final void clear()
    {
        // Order matters here: the redraw must read the data after it has been reset.
        getPlantInformation().reset();
        updateDisplay();
    }

    /** Redraws the plot (updateDisplay), under TaskDispatcher's name. */
    public final void refresh()
    {
        updateDisplay();
    }
    /**
     * Redraws from the current plant data in three passes: the plant animation on a state change,
     * then the dirt, bubble and action icon, then the tool frame for adult plants.
     */
    public final void updateDisplay()
    {
        final PlantInformation plantInformation = getPlantInformation();

        // watch plant state changed
        if(plantState == null || plantState != plantInformation.getPlantState())
        {
            switch(plantInformation.getPlantState())
            {
                case SEED:
                case SPROUT:
                case BUD:
                case ADULT_NO_WATER:
                case ADULT_WATERED:
                case SEED_WITHERED:
                case SPROUT_WITHERED:
                case BUD_WITHERED:
                case ADULT_WITHERED:
                {
                    // Every planted or withered state hides the tool sprite before the plant
                    // frames are picked.
                    toolSprite.visible = false;
                    switch(plantInformation.getPlantState())
                    {
                        case SEED:
                            // Seed and sprout show still frames 0 and 2. The other states loop
                            // four frames at a duration of 250 each, going back and forth; bud,
                            // for example, plays 3, 4, 5, 4.
                            plantSprite.stopAnimation(0);
                            break;
                        case SPROUT:
                            plantSprite.stopAnimation(2);
                            break;
                        case BUD:
                            plantSprite.animate(250, new int[]{3,4,5,4}
                                    , Integer.MAX_VALUE, null);
                            break;
                        case ADULT_WATERED:
                            plantSprite.animate(250, new int[]{6,7,8,7}
                                    , Integer.MAX_VALUE, null);
                            break;
                        case ADULT_NO_WATER:
                            plantSprite.animate(250, new int[]{9,10,11,10}
                                    , Integer.MAX_VALUE, null);
                            break;
                        // All four withered states share frames 12 to 14, so a withered plant
                        // looks the same whatever stage it withered at.
                        case SEED_WITHERED:
                        case SPROUT_WITHERED:
                        case BUD_WITHERED:
                        case ADULT_WITHERED:
                            plantSprite.animate(250, new int[]{12,13,14,13}
                                    , Integer.MAX_VALUE, null);
                            break;
                    }
                } break;
                case EMPTY:
                    toolSprite.visible = false;
                    // An empty (harvested) plot is low, so the bubble moves to the low position.
                    bubble.setPosition(36, 172);
                    plantSprite.animate(250, new int[]{18,19,20,19}
                            , Integer.MAX_VALUE, null);
                    break;
            }
        }
        // The state is cached after the switch so that the next call can detect a change.
        plantState = plantInformation.getPlantState();

        // toggle dirt
        dirtSprite.visible = plantInformation.isWatered();

        // toggle tool sprite actor
        actionIcon.visible = false;
        if(plantInformation.getInventoryItem() != null) {
            bubble.icon.visible = true;
            updateBubble(false);
            bubble.setInventoryItem(plantInformation.getInventoryItem(),true);
            actionIcon.visible = true;
            // Registers the looping modifier once; later calls only show the icon again.
            if(!actionIconAnimated) {
            actionIconAnimated = true;
            actionIcon.registerEntityModifier(new ModifierAction(
                new ParallelModifier(null, new Modifier[]{
                new AlphaModifier(0.3f * 4, 0.0f, 360.0f, 3),
                new SequenceModifier(null,null, new Modifier[]{
                new ScaleModifier(0.6f, 1.0f, 1.2f, 1.0f, 1.2f, null, EasingFunction.getInstance(), 1), // scale up
                new ScaleModifier(0.6f, 1.2f, 1.0f, 1.2f, 1.0f, null, EasingFunction.getInstance(), 1) // scale down
                })}), -1)
            );
            }
        }
        else if(plantInformation.getImprintedInventoryItem() != null
        && (plantInformation.getPlantState() == PlantInformation.PlantState.ADULT_WATERED
        ||  plantInformation.getPlantState() == PlantInformation.PlantState.ADULT_NO_WATER))
        {
            bubble.icon.visible = true;
            updateBubble(true);
            bubble.setInventoryType(plantInformation.getImprintedInventoryItem().getInventoryType());
        }
        else bubble.icon.visible = false;

        // toggle tool sprite frame
        if(plantInformation.getPlantState() == PlantInformation.PlantState.ADULT_WATERED
        || plantInformation.getPlantState() == PlantInformation.PlantState.ADULT_NO_WATER)
        {
            if(plantInformation.getInventoryItem() != null) {
                if(plantInformation.isSpecial()) {
                    toolSprite.currentTileIndex = plantInformation.isFertilized() ? 9 : 6;
                }
                else {
                    toolSprite.currentTileIndex = plantInformation.isFertilized() ? 3 : 0;
                }
            }
            else if(plantInformation.getPlantState() == PlantInformation.PlantState.ADULT_WATERED) {
                if(plantInformation.isSpecial()) {
                    toolSprite.currentTileIndex = plantInformation.isFertilized() ? 10 : 7;
                }
                else {
                    toolSprite.currentTileIndex = plantInformation.isFertilized() ? 4 : 1;
                }
            }
            else {
                if(plantInformation.isSpecial()) {
                    toolSprite.currentTileIndex = plantInformation.isFertilized() ? 11 : 8;
                }
                else {
                    toolSprite.currentTileIndex = plantInformation.isFertilized() ? 5 : 2;
                }
            }
        }
    }
}
