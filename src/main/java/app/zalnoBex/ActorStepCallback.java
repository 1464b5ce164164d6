package app.zalnoBex;

import app.text.Completable;
import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import entity.Entity;
import region.TextureRegion;
import input.TouchEvent;
import label.TextLabel;
import scene.Scene;
import scene.SceneContext;
import sprite.AnimatedSprite;

/**
 * The item slot icon: one tile of the inventory icon sheet (the tile of the item type's index) on a
 * touch sprite, with the amount written at its lower right. The touch sprite (a TouchControl of
 * variant 8) hands its touches to handleTouch and its updates to update(float); subclasses (card and
 * mix game slots, the fishing button, the battle's inventory items) override the touch handler under
 * the name they use (handleTouch, onTouch or o).
 */
public class ActorStepCallback extends Entity implements ActionListener, Completable {
    /** The touch sprite that shows the icon; the same object under every name the callers read. */
    public TouchControl actor;
    public TouchControl sprite;
    public TouchControl handler;
    public TouchControl icon;
    public TouchControl iconSprite;
    public TouchControl touchControl;
    public TouchControl touchSprite;
    public TouchControl control;
    public TouchControl button;
    public TouchControl iconEntity;
    /** The touch sprite under the name the inventory's quest rows read (same object as actor). */
    public TouchControl touch;
    /** A decor change tab's screen (DecorChangePanel2), which TouchControl variant 22 switches. */
    public Object panel;
    public Object target;
    /** The picture: one tile of the inventory icon sheet. */
    public AnimatedSprite image;
    /** The picture under the name InteractiveItemActor reads (same object as image; set by the icon constructor). */
    public AnimatedSprite frame;
    /** The amount at the lower right. */
    public TextLabel quantityLabel;
    public TextLabel label;
    /** What the icon shows: an InventoryType (or a tab's screen type). */
    public Object itemType;
    public int amount;
    public Scene touchScene;

    /** A tab's screen type (DecorChangePanel2's tabs; TouchControl variant 22 reads it). */
    public Object screenType;
    /** The scene a tab registers its touch sprite on. */
    public Scene scene;
    /** The kind and the objects of the event-step shapes (an event with its actors, a stage load). */
    public int kind;
    public Object[] arguments;

    public ActorStepCallback(final float x, final float y, final SceneContext context) {
        super(x, y);
        setTouchSprite(new TouchControl(this, x, y, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.INVENTORY_ICON), context, 8));
        // The touch sprite is the icon's touch area; the picture is drawn by image above it.
        this.actor.setAlpha(0.0f);
        attachChild(this.actor);
        this.image = new AnimatedSprite(x, y, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.INVENTORY_ICON), context);
        this.image.setVisible(false);
        attachChild(this.image);
        this.quantityLabel = new TextLabel(0.0f, 0.0f, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_QUANTITY), "", 8, context);
        this.quantityLabel.setVisible(false);
        attachChild(this.quantityLabel);
        this.label = this.quantityLabel;
        this.frame = this.image;
        setSize(this.actor.getWidth(), this.actor.getHeight());
    }

    /** A tab of DecorChangePanel2 at y in the drawer's left column: its touch sprite (TouchControl variant 22) shows the region. */
    public ActorStepCallback(final Object panel, final float y, final TextureRegion region, final Scene scene, final SceneContext context) {
        super(0.0f, y);
        this.target = panel;
        this.scene = scene;
        // The panel attaches the touch sprite itself.
        setTouchSprite(new TouchControl(this, y, region, context));
        this.panel = panel;
        attachChild(this.actor);
        setSize(this.actor.getWidth(), this.actor.getHeight());
    }

    /** The event-step shape: an event, its actors (or stage), and the kind. */
    public ActorStepCallback(final Object event, final Object first, final Object second, final Object third, final Object fourth, final int kind) {
        super(0.0f, 0.0f);
        this.target = event;
        this.kind = kind;
        this.arguments = new Object[] { first, second, third, fourth };
    }

    public ActorStepCallback(final Object event, final Object first, final Object second, final Object third, final Object fourth) {
        this(event, first, second, third, fourth, 0);
    }

    /** The background stage-load shape (ProductDetailsCallback kinds 3 and 4). */
    public ActorStepCallback(final Object event, final Object stageType, final Object engine, final Object loader, final Object context, final Object listener, final int kind) {
        super(0.0f, 0.0f);
        this.target = event;
        this.kind = kind;
        this.arguments = new Object[] { stageType, engine, loader, context, listener };
    }

    private void setTouchSprite(final TouchControl touch) {
        this.actor = touch;
        this.sprite = touch;
        this.handler = touch;
        this.icon = touch;
        this.iconSprite = touch;
        this.touchControl = touch;
        this.touchSprite = touch;
        this.control = touch;
        this.button = touch;
        this.iconEntity = touch;
        this.target = touch;
        this.touch = touch;
        this.content = touch;
    }

    /**
     * Kind 17 (s31 EventQuest00417 step 26's bounce: event, idol, knight, rune smith, walker), on the covered
     * screen: the idol, walked away, is gone, and the rune smith is back where step 9 found him (hidden again
     * if step 9 had to show him).
     */
    @Override
    public void onStart() {
        if (this.kind == 17) {
            final com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00417 event = (com.torrono.beyondcode.brinolin.stage.s31_galrorel.EventQuest00417) this.target;
            final com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract idol = (com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract) this.arguments[0];
            final com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract runeSmith = (com.torrono.beyondcode.brinolin.stage.actors.ActorAbstract) this.arguments[2];
            idol.stop(); // their walks of step 26 are still on
            idol.setVisible(false);
            runeSmith.stop();
            if (event.savedX != Integer.MIN_VALUE) {
                runeSmith.setPosition(event.savedX, event.savedY);
            }
            if (event.hiddenActorShown) {
                runeSmith.setVisible(false);
            }
        }
    }

    /**
     * Kind 3, a loading event's load has ended (main thread): its listener places what it loaded;
     * when the screen is covered already (fadeStep 1) the stage fades back in and the event goes on
     * 1 s later, else the cover's own end does that (DungeonSceneTask 28, fadeStep 2).
     * The event-step shapes with an event (the kind-less shape: the hall's bartender walk, s05 EventQuest00101
     * step 18; kind 0: s36 EventQuest00404 step 1's bounce; 12: s53 EventQuest00401 step 17, the hero's walk to
     * the chieftain; 13: s54 EventQuest00505 step 10, frog B's blink; 17: s31 EventQuest00417 step 26's bounce,
     * after its flash has moved the event to its empty step 27): the event goes on with its next step. The
     * tavern's kind-less shape (s37 EventQuest00401, no event in it: the bartender first) does nothing, its
     * event goes on by its door particles. Kind 4: the tree does not show what it does.
     */
    @Override
    public void onComplete() {
        if (this.kind != 3 && this.kind != 4 && this.target instanceof com.torrono.beyondcode.brinolin.event.EventAbstract) {
            ((com.torrono.beyondcode.brinolin.event.EventAbstract) this.target).advanceEvent(null);
            return;
        }
        if (this.kind == 3) {
            final com.torrono.beyondcode.brinolin.event.EventLoadingAbstract event = (com.torrono.beyondcode.brinolin.event.EventLoadingAbstract) this.target;
            if (this.arguments[4] != null) { // s03/s13/s27/s46 loading events pass no listener
                ((ActionListener) this.arguments[4]).onComplete();
            }
            if (event.fadeStep == 1) {
                game.GameContext.instance.stageHud.fadeOut(1.0F, org.andengine.util.color.Color.b, null);
                app.text.GameHelper.instance.engine.registerUpdateHandler(new timer.TimedAction(1.0F, false,
                        new DrataTiaCallback(new com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask(event, 28), 15)));
            } else {
                event.fadeStep = 2;
            }
        }
    }

    /**
     * The background step of GameHelper.runInBackground. Kind 3 (EventLoadingAbstract.loadStage): the
     * event loads its own textures and makes its actors on the stage that is there (the stage itself
     * is not built again). Kind 4: the tree does not show its background work.
     */
    @Override
    public void update() {
        if (this.kind == 3) {
            final com.torrono.beyondcode.brinolin.event.EventLoadingAbstract event = (com.torrono.beyondcode.brinolin.event.EventLoadingAbstract) this.target;
            event.onCreateStage((org.andengine.engine.Engine) this.arguments[1], (resource.ResourceLoader) this.arguments[2]);
            event.onContextReady((SceneContext) this.arguments[3]);
        }
    }

    /** Shows the icon of the type with the amount beside it. */
    public void setItem(final InventoryType type, final int amount) {
        showItem(type, amount, true);
    }

    /** Shows the item; its amount only when showAmount is true. */
    public void setItem(final InventoryItem item, final boolean showAmount) {
        if (item == null) {
            showItem(null, 0, false);
            return;
        }
        showItem(item.getInventoryType(), item.getAmount(), showAmount);
    }

    /** A decor change tab: its touch sprite shows frame 1 while its screen is the open one, else frame 0. */
    public void setSelected(final boolean selected) {
        if (this.actor != null && this.actor.getTileCount() > 1) {
            this.actor.setCurrentTileIndex(selected ? 1 : 0);
        }
    }

    /**
     * The decor preview (DecorChangePanel2.itemPreview, DecorBuildPanel.selector) shows a stand: it
     * keeps the stand as its shown type. The stands' preview art is lost with the tree (placeholder:
     * the item picture and the amount are hidden).
     */
    public void setStand(final com.torrono.beyondcode.brinolin.stage.s02_store.StandType stand) {
        this.itemType = stand;
        this.image.setVisible(false);
        this.quantityLabel.setVisible(false);
    }

    public void setStandType(final com.torrono.beyondcode.brinolin.stage.s02_store.StandType stand) {
        setStand(stand);
    }

    /** The amount beside the icon; Integer.MIN_VALUE hides it. */
    public void setValue(final int value) {
        this.amount = value;
        if (value == Integer.MIN_VALUE) {
            this.quantityLabel.setVisible(false);
            return;
        }
        this.quantityLabel.setText(String.valueOf(value));
        this.quantityLabel.setPosition(this.actor.x + this.actor.getWidth() - this.quantityLabel.getWidth(), this.actor.y + this.actor.getHeight() - this.quantityLabel.getHeight());
        this.quantityLabel.setVisible(true);
    }

    /** setItemType under the name the recipe book's result icon calls. */
    public void setItem(final InventoryType type) {
        setItemType(type);
    }

    /** Shows the icon of the type alone. */
    public void setItemType(final InventoryType type) {
        showItem(type, 0, false);
    }

    public void showItem(final InventoryType type, final int amount, final boolean showAmount) {
        this.itemType = type;
        this.amount = amount;
        if (type != null && type.getIndex() >= 0 && type.getIndex() < this.image.getTileCount()) {
            this.image.setCurrentTileIndex(type.getIndex());
            this.image.setVisible(true);
        } else {
            this.image.setVisible(false);
        }
        this.quantityLabel.setText(String.valueOf(amount));
        // The amount sits at the lower right corner of the icon.
        this.quantityLabel.setPosition(this.actor.x + this.actor.getWidth() - this.quantityLabel.getWidth(), this.actor.y + this.actor.getHeight() - this.quantityLabel.getHeight());
        this.quantityLabel.setVisible(showAmount && type != null);
    }

    /** setItem(type, amount) under the names the garden and the book call it by. */
    public void setItemCount(final InventoryType type, final int amount) {
        setItem(type, amount);
    }

    /** setItemType under the names other callers use. */
    public void setInventoryType(final InventoryType type) {
        setItemType(type);
    }

    public void setInventoryItem(final InventoryItem item, final boolean showAmount) {
        setItem(item, showAmount);
    }

    /** setType under the name the card exchange's result slot shows the only card type by. */
    public void setPreviewType(final InventoryType type) {
        setType(type);
    }

    public void setType(final InventoryType type) {
        setItemType(type);
    }

    public void showItem(final InventoryType type) {
        setItemType(type);
    }

    /** setItem(item, showAmount) under the name the item-info box calls it by. */
    public void showItem(final InventoryItem item, final boolean showAmount) {
        setItem(item, showAmount);
    }

    /** Starts the icon empty (the item-info box right after building its slot). */
    public void initialize() {
        clear();
    }

    public boolean isEmpty() {
        return this.itemType == null;
    }

    /** Moves the picture (and its touch area and amount) inside the icon. */
    public void setItemPosition(final float x, final float y) {
        this.actor.setPosition(this.x + x, this.y + y);
        this.image.setPosition(this.x + x, this.y + y);
        this.quantityLabel.setPosition(this.x + x + this.image.getWidth() - this.quantityLabel.getWidth(), this.y + y + this.image.getHeight() - this.quantityLabel.getHeight());
    }

    /** setItemPosition under the mix game's name (ResultPanel). */
    public void setIconPosition(final float x, final float y) {
        setItemPosition(x, y);
    }

    public void setOffset(final float x, final float y) {
        setItemPosition(x, y);
    }

    /**
     * The battle actors' display (ActorTweenListener, ScaleToggleListener) sets 0 or 30 here after
     * placing it; the tree lost what it drove: taken as the display's tilt in degrees (guess).
     */
    public void setLift(final float lift) {
        setRotation(lift);
    }

    /** setLift under ScaleToggleListener's one-argument name. */
    public void setOffset(final float lift) {
        setLift(lift);
    }

    /** The point the icon scales about. */
    public void setScalePivot(final float x, final float y) {
        setScaleCenter(x, y);
    }

    public void setScaleOrigin(final float x, final float y) {
        setScaleCenter(x, y);
    }

    public void setAnchor(final float x, final float y) {
        setScaleCenter(x, y);
    }

    public void setIconAnchor(final int x, final int y) {
        setScaleCenter(x, y);
    }

    public void setAnchorCenter(final int x, final int y) {
        setScaleCenter(x, y);
    }

    public void setItemScale(final float scale) {
        setScale(scale);
    }

    public void applyScale(final float scale) {
        setScale(scale);
    }

    public void setIconScale(final float scale) {
        setScale(scale);
    }

    /** setIconScale under the name the card exchange slots are scaled by (2: the icon drawn at twice its size). */
    public void setSpeed(final float scale) {
        setIconScale(scale);
    }

    /**
     * Called by the garden plot right after the (x, y, context) constructor: that constructor already
     * builds the touch sprite, picture and amount label, so the icon starts hidden-picture and empty.
     */
    public void create() {
        clearItem();
    }

    /** Lets the icon's touch sprite take touches (the card exchange slots, once built). */
    public void enable() {
        this.actor.touchEnabled = true;
    }

    public void clearItem() {
        clear();
    }

    public void resetView() {
        clear();
    }

    /** Shows nothing. */
    public void clear() {
        showItem(null, 0, false);
    }

    /** clear() under the name the battle's item slot calls when its item is gone. */
    public void E() {
        clear();
    }

    /** Shows the current item again (after its amount changed). */
    public void refresh() {
        showItem((InventoryType) this.itemType, this.amount, this.quantityLabel.isVisible());
    }

    /** Attaches the icon to the parent; on a scene its touch sprite is registered there too. */
    /** attachTo under the name the dungeon's chest dialog and find-item prop use. */
    public void setTarget(final Entity parent) {
        attachTo(parent);
    }

    /** The alpha of the picture and the amount (DungeonActor's fading slot icon). */
    public void setItemAlpha(final float alpha) {
        this.image.setAlpha(alpha);
        this.quantityLabel.setAlpha(alpha);
    }

    public void attachTo(final Entity parent) {
        parent.attachChild(this);
        if (parent instanceof Scene) {
            registerTouch((Scene) parent);
        }
    }

    public void registerTouch(final Scene scene) {
        this.touchScene = scene;
        scene.registerTouchArea(this.actor);
    }

    public void registerTouchAreas(final Scene scene) {
        registerTouch(scene);
    }

    public void attachToScene(final Scene scene) {
        registerTouch(scene);
    }

    public void unregisterTouchAreas(final Scene scene) {
        unregisterTouch(scene);
    }

    public void detachFromScene(final Scene scene) {
        unregisterTouch(scene);
    }

    public void unregisterTouch(final Scene scene) {
        scene.unregisterTouchArea(this.actor);
        if (this.touchScene == scene) {
            this.touchScene = null;
        }
    }

    /** Takes the icon off its parent and its touch scene. */
    public void release() {
        if (this.touchScene != null) {
            unregisterTouch(this.touchScene);
        }
        detachSelf();
    }

    public void disposeSlot() {
        release();
    }

    /** Short name of attachTo (the mix game's slots put their item area into the board's layer). */
    public void g(final Entity parent) {
        attachTo(parent);
    }

    /** Short name of registerTouch (the mix game's slots). */
    public void w(final Scene scene) {
        registerTouch(scene);
    }

    /** Short name of unregisterTouch (the mix game's teardown). */
    public void P(final Scene scene) {
        unregisterTouch(scene);
    }

    /** setItemAlpha under the name the mix game's result dialog uses (its item icons fade in and out). */
    public void setProgress(final float alpha) {
        setItemAlpha(alpha);
    }

    /** startModifier under the name the mix game's result dialog uses. */
    public void playModifier(final modifier.Modifier modifier) {
        startModifier(modifier);
    }

    /** stopAll under the name the mix game's result dialog uses when it sets its item icons back. */
    public void start() {
        stopAll();
    }

    /** registerEntityModifier under the name the mix game's result slot uses. */
    public void startModifier(final modifier.Modifier modifier) {
        registerEntityModifier(modifier);
    }

    /** Whether a modifier (a move of the icon) is still running (the mix game's slots). */
    public boolean isModifierRunning() {
        for (final modifier.Modifier modifier : this.entityModifiers) {
            if (!modifier.isFinished()) {
                return true;
            }
        }
        return false;
    }

    /** clearEntityModifiers under the name the mix game's slots use. */
    public void clearModifiers() {
        clearEntityModifiers();
    }

    /** Stops the icon's moves and timers (the mix game's slot before it takes its item). */
    public void stopAll() {
        clearEntityModifiers();
        clearUpdateHandlers();
    }

    /** The touch sprite (the icon picture) under the name the alchemy store's display stand event reads it by (s50 Event5005). */
    public Object content;

    /** Whether a move of the icon is still running (isModifierRunning; s50 Event5005 waits for it before taking the item). */
    public boolean isBusy() {
        return isModifierRunning();
    }

    /** setIconScale under the name the tower clearing's display case item is scaled by. */
    public void setZoom(final float scale) {
        setIconScale(scale);
    }

    /** stopAll under the name Event6204B calls before it runs the tower item's fade and rise. */
    public void prepare() {
        stopAll();
    }

    /** Short name of setScalePivot (the mix game's result slot icon). */
    public void M(final float x, final float y) {
        setScalePivot(x, y);
    }

    /** Short name of setItemScale (the mix game's result slot icon). */
    public void L(final float scale) {
        setItemScale(scale);
    }

    /** Short name of disposeSlot (the mix game's teardown, after the touch is unregistered). */
    public void j() {
        disposeSlot();
    }

    /** The touch sprite's touches (TouchControl variant 8). */
    public boolean handleTouch(final TouchEvent event) {
        return onTouch(event);
    }

    public boolean onTouch(final TouchEvent event) {
        return o(event);
    }

    /** The icon itself does nothing on a touch; slots that act on one override this. */
    public boolean o(final TouchEvent event) {
        return false;
    }

    /** The touch sprite's updates (TouchControl variant 8). */
    public void update(final float secondsElapsed) {
    }

    /**
     * The icon's place is its parts' place: the touch sprite (button), the picture and the amount stand at the
     * icon's x/y in its parent's space, as the callers read them (GardenPlantMenu's column by button.x/y, the mix
     * game's and the book's slots by actor.x/y); a move takes them along, and the icon's own transform scales and
     * turns them about its centres (set relative to the icon, as before) without moving them again.
     */
    @Override
    public void setPosition(final float x, final float y) {
        final float dx = x - this.x;
        final float dy = y - this.y;
        super.setPosition(x, y);
        for (final entity.EventData child : this.children) {
            child.setPosition(child.getX() + dx, child.getY() + dy);
        }
    }

    @Override
    public void setX(final float x) {
        setPosition(x, this.y);
    }

    @Override
    public void setY(final float y) {
        setPosition(this.x, y);
    }

    @Override
    public float[] convertLocalToParentCoordinates(final float localX, final float localY) {
        return super.convertLocalToParentCoordinates(localX - this.x, localY - this.y);
    }

    @Override
    public float[] convertParentToLocalCoordinates(final float parentX, final float parentY) {
        final float[] p = super.convertParentToLocalCoordinates(parentX, parentY);
        p[0] += this.x;
        p[1] += this.y;
        return p;
    }

    /** The engine's update skips update(float), the touch sprite's hook here: the slot's modifiers and children run. */
    @Override
    protected void onManagedUpdate(final float secondsElapsed) {
        s1(secondsElapsed);
    }
}
