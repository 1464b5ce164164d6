package app.fishing.ui;

import scene.SceneContext;

import com.torrono.beyondcode.brinolin.battle.actor.FishActor;
import com.torrono.beyondcode.brinolin.dungeon.FramedPanel;
import com.torrono.beyondcode.brinolin.fishing.FishType;
import com.torrono.beyondcode.brinolin.servercall.data.FishItemData;
import entity.Entity;
import geometry.TiledTextureRegion;
import label.TextLabel;
import sprite.AnimatedSprite;

import java.util.concurrent.atomic.AtomicBoolean;

import com.torrono.beyondcode.brinolin.fishing.FishingBaseLayer;
import com.torrono.beyondcode.brinolin.fishing.FishingScene;

/**
 * Scene layer that keeps a reference to its fishing scene.
 */
public final class FishingSceneLayer extends FishingBaseLayer {
    public final FishingScene scene;

    // The catch result (TaskDispatcher kinds 17, 18, 19). Its art and layout were lost with the
    // first commit: the sprites below are placeholders of the right frame counts (8 splash
    // frames, one icon tile per fish type), so the result's flow runs though nothing is drawn.
    /** The layer the caught fish is shown on. */
    public final Entity actorLayer = new Entity();
    public final FishActor fishActor = new FishActor();
    /**
     * The fish basket the caught fish is thrown into (the catch's end); a tap on it opens the basket
     * (ClickableRegion 0). Its art and spot were lost with the result layer: at the layer's lower left.
     */
    public final ClickableRegion basket = new ClickableRegion(this, TiledTextureRegion.create(null, 0.0F, 0.0F, 192.0F, 64.0F, 2, 1), this.sceneContext, 0);
    /** The water splash played when the result opens. */
    public final AnimatedSprite splashSprite = new AnimatedSprite(0.0F, 0.0F,
            TiledTextureRegion.create(null, 0.0F, 0.0F, 1024.0F, 128.0F, 8, 1), this.sceneContext);
    /** The white flash after the splash. */
    public final Entity flashOverlay = new Entity(0.0F, 0.0F, 800.0F, 480.0F);
    public final FramedPanel resultPanel = new FramedPanel(0.0F, 0.0F, 320.0F, 200.0F);
    /** The caught fish's icon (tile = the fish type's index), on the result panel. */
    public final AnimatedSprite fishIcon = new AnimatedSprite(0.0F, 0.0F,
            TiledTextureRegion.create(null, 0.0F, 0.0F, 64.0F * FishType.values().length, 64.0F, FishType.values().length, 1),
            this.sceneContext);
    public final TextLabel infoText = new TextLabel(0.0F, 0.0F, null, "", 128, this.sceneContext);
    public final TextLabel nameText = new TextLabel(0.0F, 0.0F, null, "", 64, this.sceneContext);
    /** The button that keeps the fish: it goes into the basket (ClickableRegion 1). */
    public final ClickableRegion continueButton = new ClickableRegion(this, TiledTextureRegion.create(null, 0.0F, 0.0F, 256.0F, 48.0F, 2, 1), this.sceneContext, 1);
    /** Over the result panel's length: a tap switches metric and imperial units. */
    public final MetricToggleRegion metricToggle = new MetricToggleRegion(this, 320.0F, 40.0F, this.sceneContext);
    /** The tap hint shown while the result waits. */
    public final Entity hintSprite = new Entity();
    /**
     * The sprite the layer's alternating animations mirror (FishingActionListener: shown when mode 1
     * ends, flipped on each start of the other modes): the keep button, shown once the result has opened.
     */
    public sprite.Sprite toggleSprite = this.continueButton;
    public FishItemData caughtFish;
    /** Whether the catch was new to the fish book (FishInformationManager.recordCatch). */
    public boolean fishRecord;
    public boolean closing;
    public boolean showing;
    public boolean waitingForTap;

    {
        this.actorLayer.visible = true;
        this.splashSprite.visible = false;
        this.flashOverlay.visible = false;
        this.resultPanel.visible = false;
        this.hintSprite.visible = false;
        this.resultPanel.attachChild(this.fishIcon);
        this.resultPanel.attachChild(this.nameText);
        this.attachChild(this.actorLayer);
        this.attachChild(this.resultPanel);
        this.attachChild(this.infoText);
        this.attachChild(this.continueButton);
        this.attachChild(this.splashSprite);
        this.attachChild(this.flashOverlay);
        this.attachChild(this.hintSprite);
        this.basket.setPosition(32.0F, 384.0F);
        this.continueButton.setPosition(336.0F, 400.0F);
        this.metricToggle.setPosition(0.0F, 160.0F);
        this.resultPanel.attachChild(this.metricToggle);
        this.attachChild(this.basket);
        this.visible = false;
        // The result's touches: the basket, the keep button, the units, then a tap anywhere (ActionButton 11) closes it.
        this.registerTouchArea(this.basket);
        this.registerTouchArea(this.continueButton);
        this.registerTouchArea(this.metricToggle);
        this.registerTouchArea(new com.torrono.beyondcode.brinolin.battle.actor.ActionButton(this, 800.0F, 480.0F, this.sceneContext, 11));
    }
    public FishingSceneLayer(FishingScene fishingScene, camera.Camera pCamera, SceneContext pVertexBufferObjectManager) {
        super(pCamera, pVertexBufferObjectManager);
        this.scene = fishingScene;
    }

    /** isFishSubmitted, under the name the catch callback resets it by. */
    public AtomicBoolean getSubmitted() {
        return this.isFishSubmitted;
    }

    /** isResultShown, under the name the catch callback sets it by. */
    public boolean getResultShown() {
        return this.isResultShown;
    }

    public void setResultShown(final boolean shown) {
        this.isResultShown = shown;
    }

    /** Whether the layer takes touches (the opposite of setInputLocked). */
    public void setTouchEnabled(final boolean enabled) {
        this.setInputLocked(!enabled);
    }

    public void setButtonsVisible(final boolean visible) {
        this.continueButton.visible = visible;
    }

    /** A y of the 480-high design screen on this layer (the layer is laid out at that height). */
    public float adjustY(final float y) {
        return y;
    }

    /** Centres the result texts: the fish's name under its icon, the catch line under the panel. */
    public void updateLayout() {
        this.nameText.setPosition((this.resultPanel.getWidth() - this.nameText.getWidth()) / 2.0F,
                this.resultPanel.getHeight() - 40.0F);
        this.infoText.setPosition((800.0F - this.infoText.getWidth()) / 2.0F,
                this.resultPanel.y + this.resultPanel.getHeight() + 10.0F);
    }

    // The thrown fish (TaskRunnable kind 14: a caught fish goes into the basket). Its art was lost
    // with the result layer: a one-tile placeholder fish on the fish actor, and empty shadow and
    // ripple entities; the splash and the label are the result's own.
    public final AnimatedSprite fishSprite = new AnimatedSprite(0.0F, 0.0F,
            TiledTextureRegion.create(null, 0.0F, 0.0F, 64.0F, 32.0F, 1, 1), this.sceneContext);
    public final Entity fishShadow = new Entity();
    public final Entity ripple = new Entity();
    public final AnimatedSprite splash = this.splashSprite;
    public final TextLabel fishLabel = this.nameText;

    {
        this.fishActor.attachChild(this.fishSprite);
    }

    /** Shows or hides the caught fish (hidden once it is in the basket). */
    public void setFishVisible(final boolean visible) {
        this.fishActor.setVisible(visible);
    }

    /** The catch line for a fish; null (the basket is full) clears it. */
    public void showFishInfo(final FishItemData fish) {
        if (fish == null) {
            this.infoText.setText("");
        }
        this.infoText.setVisible(fish != null);
    }

    /** The result takes touches only while it is shown. */
    @Override
    public boolean onSceneTouchEvent(final input.TouchEvent event) {
        return this.visible && super.onSceneTouchEvent(event);
    }

    /** Closes the catch result: the layer hides and gives the input back, and the scene is ready for a cast. */
    public void dismiss() {
        this.closing = true;
        this.showing = false;
        this.waitingForTap = false;
        this.isResultShown = false;
        this.fishActor.detachSelf();
        this.splashSprite.visible = false;
        this.flashOverlay.visible = false;
        this.resultPanel.visible = false;
        this.setButtonsVisible(false);
        this.visible = false;
        this.hidePopup();
        this.closing = false;
        this.scene.resetFishing(true);
    }
}
