/*
 * Runs the garden screen. onStart builds the backdrop, decorations, ten plots, return button,
 * confirmation box, info panel, plant menu and a fade-in overlay, tints them for night, and loads
 * four sound effects. onStop tears all of it down again in roughly reverse order. One shared
 * AtomicBoolean, exposed as both inputEnabled and busy, holds the lock state. setInputEnabled
 * keeps it in step with the plots, moving every plot actor off-screen and out of touch handling
 * while it is true. Leaving the garden goes through loadAsync, which locks input and queues a task
 * on the engine.
 */
package app.garden;

import com.torrono.beyondcode.brinolin.common.BaseScene;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.ItemInfoBox;
import com.torrono.beyondcode.brinolin.common.TileBackdrop;
import com.torrono.beyondcode.brinolin.common.TimeSlot;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.garden.GardenPlot;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.beyondcode.brinolin.stage.StageAssetAbstract;
import app.battle.control.TaskRunnable;
import app.text.GameHelper;
import app.music.MusicTrack;
import particle.ParticleEmitter;
import app.touch.TouchControl;
import app.fishing.ui.ActionCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import org.andengine.util.color.Color;

public final class GardenScene extends BaseScene {

    /**
     * Stage weather/time effects. Its effect is disposed before onStart attaches it to the layer,
     * and disposed again in onStop.
     */
    public final WeatherController stageController = new WeatherController(SceneType.STAGE);

    /**
     * True means locked: setInputEnabled moves the plot actors away while it is set. It starts
     * false.
     */
    public final AtomicBoolean inputEnabled = new AtomicBoolean();

    /** The same flag as inputEnabled (set while the garden is busy), under the name the other parts use. */
    public final AtomicBoolean busy = this.inputEnabled;

    /** The confirmation box of the plot actions (the same box as dialog), set when the scene is built. */
    public GardenConfirmBox confirmBox;

    public entity.Entity gardenRoot;

    public atlas.TextureAtlas backgroundO;

    public atlas.BuildableBitmapTextureAtlas layerO;

    public region.TextureRegion groundTexture;

    public region.TextureRegion groundTextureT;

    public sprite.Sprite backdrop;

    public atlas.TextureAtlas backgroundS;

    public atlas.TextureAtlas backgroundU;

    public region.TextureRegion groundTextureX;

    public region.TextureRegion groundTextureV;

    public sprite.Sprite bottomBar;

    public geometry.TiledTextureRegion toolTexture;

    public atlas.BuildableBitmapTextureAtlas layerQ;

    public geometry.TiledTextureRegion animationTexture;

    public sprite.AnimatedSprite[] animatedSprites;

    public sprite.AnimatedSprite animatedSprite;

    public geometry.TiledTextureRegion gardenTexture;

    public atlas.BuildableBitmapTextureAtlas layerM;

    public geometry.TiledTextureRegion plotTexture;

    public atlas.BuildableBitmapTextureAtlas layerI;

    public GardenPlot[] plots;

    public TouchControl returnButton;

    public GardenConfirmBox dialog;

    public GardenPlantMenu plantMenu;

    public ItemInfoBox hudPanel;

    /** The same info box under the name the plot touches (battle.actor.ActionButton) read; set with hudPanel. */
    public ItemInfoBox infoBox;

    public TileBackdrop fadeEffect;

    public MusicTrack gulpSound;

    public MusicTrack waterSound;

    public MusicTrack healSound;

    public MusicTrack digSound;

    public FadeRectangle overlay;

    public GameBootstrap layer;

    public ParticleEmitter gardenTextureA;

    public ParticleEmitter gardenTextureB;

    public static GardenScene current;

    /**
     * The garden's scene, under the name the other parts use; it is the same scene as current:
     * both are set together when the garden is built (see GameBootstrap).
     */
    public static GardenScene instance;

    /** Locks (true) or frees (false) the garden's input: the name the shore tasks use. */
    public final void setBusy(final boolean busy) {
        // Same as setInputEnabled, so it also moves the plot actors.
        this.setInputEnabled(busy);
    }

    /** Leaves the garden as its return button does (the back key). */
    public final void close() {
        this.loadAsync();
    }

    /** Takes the garden's entities down (the leaving task, before the stage comes back). */
    public final void clearScene() {
        this.onStop();
    }

    public final void loadAsync() {

        try {
            // Input is locked before the task is queued, so plots cannot be touched while leaving.
            // If queuing throws, the lock is undone so the garden stays usable.
            this.setInputEnabled(true);
            GameHelper.instance.engine.d(new TaskRunnable(this, 17), false);
        } catch (Exception e) {
            if (this.inputEnabled.get())
                this.setInputEnabled(false);
        }
    }

    public final void setInputEnabled(final boolean busy) {
        this.inputEnabled.set(busy);

        // Plots are null before onStart and after onStop; only the flag changes then.
        if (this.plots != null)

            for (final GardenPlot plot : this.plots) {

	            // while busy, plot actors are moved off-screen and stop receiving touches
	            if (busy) {
		            plot.plantActor.setPosition(-2147483648, -2147483648);
		            plot.scene.unregisterTouchArea(plot.plantActor);
	            } else {
		            // Every plot actor returns to the same local position (10, 40) within its
		            // plot, and its touch area is registered again.
		            plot.plantActor.setPosition(10, 40);
		            plot.scene.registerTouchArea(plot.plantActor);
	            }
            }
    }

    @Override
    public final void onStart() {
        GameHelper helper = GameHelper.instance;
        scene.SceneContext context = helper.engine.p;
        // Input stays locked while the scene is assembled. The fade-in callback is queued at the
        // end of this method.
        this.setInputEnabled(true);

        this.stageController.disposeEffect();
        // Everything in the garden hangs under this root, which is shifted by offsetX and scaled
        // from its top-left corner by CommonUtils.scale.
        this.gardenRoot = new entity.Entity(CommonUtils.offsetX, 0);
        this.gardenRoot.setScaleCenter(0, 0);
        this.gardenRoot.setScale(CommonUtils.scale);
        this.layer.attachChild(this.gardenRoot);

        this.backdrop = new sprite.Sprite(0, 0, this.groundTexture, context);
        this.backdrop.setScaleCenter(0, 0);
        this.backdrop.setScale(2);
        this.gardenRoot.attachChild(this.backdrop);

        this.animatedSprites = new sprite.AnimatedSprite[4];
        this.animatedSprites[0] = new sprite.AnimatedSprite(216, -34, this.animationTexture, context);
        // Frames 1, 2, 1, 0 at 250 ms each, repeated Integer.MAX_VALUE times so the animation
        // effectively never stops. The sprites at indices 1 and 2 stay on fixed tiles 3 and 4
        // instead.
        this.animatedSprites[0].animate(250L, new int[] { 1, 2, 1, 0 }, Integer.MAX_VALUE, null);
        this.animatedSprites[1] = new sprite.AnimatedSprite(350, 162, this.animationTexture, context);
        this.animatedSprites[1].currentTileIndex = 3;
        this.animatedSprites[2] = new sprite.AnimatedSprite(-30, -13, this.animationTexture, context);
        this.animatedSprites[2].currentTileIndex = 4;
        this.animatedSprites[3] = new sprite.AnimatedSprite(367, 85, this.animationTexture, context);
        this.animatedSprites[3].animate(250L, new int[] { 1, 2, 1, 0 }, Integer.MAX_VALUE, null);

        for (final sprite.AnimatedSprite sprite : this.animatedSprites) {

            sprite.setScale(2);
            sprite.setScaleCenter(0, 0);
            this.backdrop.attachChild(sprite);
        }

        // Ten plots, indices 0 to 9. Each gets its index and the shared textures, and its root is
        // attached under gardenRoot.
        this.plots = new GardenPlot[10];

        int idx;

        for (idx = 0; idx < this.plots.length; ++idx) {

            this.plots[idx] = new GardenPlot(idx, this.plotTexture, this.toolTexture, this.gardenTexture, this.groundTextureT, this.groundTextureV, this.layer, context);
            this.gardenRoot.attachChild(this.plots[idx].root);
        }

        this.animatedSprite = new sprite.AnimatedSprite(192, 384, this.animationTexture, context);
        this.animatedSprite.animate(250L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
        this.animatedSprite.setScale(4);
        this.animatedSprite.setScaleCenter(0, 0);
        this.gardenRoot.attachChild(this.animatedSprite);

        // Placing the bar at 480 minus twice its texture height puts its bottom edge at 480 once
        // it is scaled 2 from the top-left. A 40-tall texture gives y = 400, spanning 400 to 480.
        this.bottomBar = new sprite.Sprite(0, 480 - this.groundTextureX.getHeight() * 2, this.groundTextureX, context);
        this.bottomBar.setScaleCenter(0, 0);
        this.bottomBar.setScale(2);
        this.gardenRoot.attachChild(this.bottomBar);
        this.stageController.attachTo(this.layer, context);
        final TimeSlot slot = GeneralParameter.instance.getEffectiveTimeSlot();

        // At night the time-slot refresh is skipped and the garden is tinted with the stage's
        // blend colour. At other times the sprites get Color.a.
        if (slot != TimeSlot.NIGHT)
            this.stageController.refreshTimeSlot();

        final Color blend = GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT ? StageAssetAbstract.blendColor : Color.a;
        this.backdrop.setColor(blend);
        this.bottomBar.setColor(blend);
        this.animatedSprite.setColor(blend);

        for (final sprite.AnimatedSprite sprite : this.animatedSprites)
            sprite.setColor(blend);

        for (final GardenPlot plot : this.plots) {

            plot.plantSprite.setColor(blend);
            plot.toolSprite.setColor(blend);
        }

        this.fadeEffect = new TileBackdrop(0, false, this.layer, context);
        final geometry.TiledTextureRegion returnTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.RETURN_BUTTON);
        (this.returnButton = new TouchControl(this, CommonUtils.screenWidth - returnTexture.getWidth() * CommonUtils.scale, returnTexture, context, 27)).setScaleCenter(0, 0);
        // x = screenWidth - width * scale puts the scaled return button flush against the right
        // edge of the screen.
        this.returnButton.setScale(CommonUtils.scale);
        this.layer.attachChild(this.returnButton);
        this.layer.registerTouchArea(this.returnButton);
        // The same box is stored as both dialog and confirmBox, and the info panel as both
        // hudPanel and infoBox.
        this.layer.attachChild(this.dialog = new GardenConfirmBox(this.layer, context));
        this.confirmBox = this.dialog;
        // The info panel is centred horizontally in the 800-wide area left after offsetX: an
        // offsetX of 0 gives x = 400, and 100 gives 350.
        this.hudPanel = new ItemInfoBox((800 - CommonUtils.offsetX) * 0.5f, 405, this.layer, context);
        this.infoBox = this.hudPanel;
        this.layer.attachChild(this.plantMenu = new GardenPlantMenu(this, this.layer, this.gardenTexture, context));
        // The menu is moved to x 65 and to y equal to its own menuHeight.
        this.plantMenu.jumpTo(65, this.plantMenu.menuHeight);
        this.layer.attachChild(this.overlay = new FadeRectangle(0, CommonUtils.screenWidth, CommonUtils.screenHeight, context));
        // Building the plant menu ends with its selection freeing input, so input is locked again
        // here. The overlay then fades out over 1.25 seconds with an ActionCallback on this scene.
        this.setInputEnabled(true);
        this.overlay.fadeFromColorWithDuration(1.25f, Color.b, new ActionCallback(this, 8));

        // Plots refresh their display only after they have been tinted and the overlays are in
        // place.
        for (final GardenPlot plot2 : this.plots)
            plot2.updateDisplay();

        // All four effects are loaded at volume 1.2. onStop disposes each of them.
        this.waterSound = new MusicTrack("effect/water_garden.ogg", false, false, 1.2f);
        this.healSound = new MusicTrack("battle/heal_02.ogg", false, false, 1.2f);
        this.gulpSound = new MusicTrack("effect/gulp.ogg", false, false, 1.2f);
        this.digSound = new MusicTrack("effect/dig_garden.ogg", false, false, 1.2f);
    }

    @Override
    public final void onStop() {
        // onStop requires a completed onStart: each field it touches is dereferenced without a
        // null check, then nulled.
        this.overlay.detachSelf();
        this.overlay.dispose();
        this.overlay = null;
        this.stageController.disposeEffect();
        this.animatedSprite.detachSelf();
        this.animatedSprite.dispose();
        this.animatedSprite = null;

        for (int idx = 0; idx < this.animatedSprites.length; ++idx) {
            this.animatedSprites[idx].detachSelf();
            this.animatedSprites[idx].dispose();
            this.animatedSprites[idx] = null;
        }

        this.animatedSprites = null;
        this.layer.unregisterTouchArea(this.returnButton);
        this.returnButton.detachSelf();
        this.returnButton.dispose();
        this.returnButton = null;
        this.hudPanel.dispose();
        this.hudPanel = null;
        this.dialog.dispose();
        this.dialog = null;
        this.plantMenu.dispose();
        this.plantMenu = null;

        // For each plot, touch areas are unregistered before their sprites and button are
        // released. Child sprites are disposed before the plot root, and the array slot is cleared
        // last.
        for (int i = 0; i < this.plots.length; ++i) {

            final GardenPlot plot = this.plots[i];
            plot.scene.unregisterTouchArea(plot.plantActor);
            plot.plantActor.detachSelf();
            plot.plantActor.dispose();
            plot.plantActor = null;
            plot.fertilizeSprite.detachSelf();
            plot.fertilizeSprite.dispose();
            plot.fertilizeSprite = null;
            plot.scene.unregisterTouchArea(plot.bubble.button);
            plot.bubble.release();
            plot.bubble = null;
            plot.actionIcon.detachSelf();
            plot.actionIcon.dispose();
            plot.actionIcon = null;
            plot.plantSprite.detachSelf();
            plot.plantSprite.dispose();
            plot.plantSprite = null;
            plot.toolSprite.detachSelf();
            plot.toolSprite.dispose();
            plot.toolSprite = null;
            plot.dirtSprite.detachSelf();
            plot.dirtSprite.dispose();
            plot.dirtSprite = null;
            plot.root.detachSelf();
            plot.root.dispose();
            plot.root = null;
            this.plots[i] = null;
        }

        this.plots = null;
        this.bottomBar.detachSelf();
        this.bottomBar.dispose();
        this.bottomBar = null;
        this.backdrop.detachSelf();
        this.backdrop.dispose();
        this.backdrop = null;
        this.gardenRoot.detachSelf();
        this.gardenRoot.dispose();
        this.gardenRoot = null;
        // The backdrop effect and the four sounds are released last. Their fields are nulled so a
        // later onStart rebuilds them.
        this.fadeEffect.release();
        this.fadeEffect = null;
        this.waterSound.dispose();
        this.waterSound = null;
        this.healSound.dispose();
        this.healSound = null;
        this.gulpSound.dispose();
        this.gulpSound = null;
        this.digSound.dispose();
        this.digSound = null;
    }

}
