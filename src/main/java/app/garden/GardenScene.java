package app.garden;

import game.GameContext;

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

    public final WeatherController stageController = new WeatherController(SceneType.STAGE);

    public final AtomicBoolean inputEnabled = new AtomicBoolean();

    public entity.Entity gardenRoot;

    public nd.a_2 backgroundO;

    public nd.b_2 layerO;

    public td.b_2 groundTexture;

    public td.b_2 groundTextureT;

    public sprite.Sprite backdrop;

    public nd.a_2 backgroundS;

    public nd.a_2 backgroundU;

    public td.b_2 groundTextureX;

    public td.b_2 groundTextureV;

    public sprite.Sprite bottomBar;

    public td.c_2 toolTexture;

    public nd.b_2 layerQ;

    public td.c_2 animationTexture;

    public sprite.AnimatedSprite[] animatedSprites;

    public sprite.AnimatedSprite animatedSprite;

    public td.c_2 gardenTexture;

    public nd.b_2 layerM;

    public td.c_2 plotTexture;

    public nd.b_2 layerI;

    public GardenPlot[] plots;

    public TouchControl returnButton;

    public GardenConfirmBox dialog;

    public GardenPlantMenu plantMenu;

    public ItemInfoBox hudPanel;

    public TileBackdrop fadeEffect;

    public MusicTrack gulpSound;

    public MusicTrack waterSound;

    public MusicTrack healSound;

    public MusicTrack digSound;

    public FadeRectangle overlay;

    public GameContext layer;

    public ParticleEmitter gardenTextureA;

    public ParticleEmitter gardenTextureB;

    public static GardenScene current;

    public final void loadAsync() {

        try {
            // Input is locked before the task is queued on the engine. If queuing throws, the lock
            // is released again so the scene does not stay frozen.
            this.setInputEnabled(true);
            GameHelper.instance.engine.d(new TaskRunnable(this, 17), false);
        } catch (Exception e) {
            if (this.inputEnabled.get())
                this.setInputEnabled(false);
        }
    }

    /**
     * The flag is stored first so readers see the new state before the plot actors move.
     */
    public final void setInputEnabled(final boolean busy) {
        this.inputEnabled.set(busy);

        if (this.plots != null)

            for (final GardenPlot plot : this.plots) {

	            // while busy, plot actors are moved off-screen and stop receiving touches
	            if (busy) {
		            // Integer.MIN_VALUE coordinates put the actor far off-screen. Unregistering it
		            // from its scene also stops it receiving touches.
		            plot.plantActor.k(-2147483648, -2147483648);
		            plot.scene.C0(plot.plantActor);
	            } else {
		            // Enabling input puts the actor back at (10, 40) and registers its touch
		            // again. Calling this repeatedly with false registers it each time.
		            plot.plantActor.k(10, 40);
		            plot.scene.B0(plot.plantActor);
	            }
            }
    }

    @Override
    public final void onStart() {
        GameHelper helper = GameHelper.instance;
        vd.c_2 context = helper.engine.p;
        // Input stays locked while the scene is assembled. The fade started below is expected to
        // unlock it through its callback.
        this.setInputEnabled(true);

        // Any leftover weather effect is cleared before a new one is attached.
        this.stageController.disposeEffect();
        this.gardenRoot = new entity.Entity(CommonUtils.offsetX, 0);
        this.gardenRoot.s(0, 0);
        this.gardenRoot.J(CommonUtils.scale);
        this.layer.U(this.gardenRoot);

        this.backdrop = new sprite.Sprite(0, 0, this.groundTexture, context);
        this.backdrop.s(0, 0);
        this.backdrop.J(2);
        this.gardenRoot.U(this.backdrop);

        this.animatedSprites = new sprite.AnimatedSprite[4];
        this.animatedSprites[0] = new sprite.AnimatedSprite(216, -34, this.animationTexture, context);
        // Frames 1, 2, 1, 0 at 250 ms each, with Integer.MAX_VALUE as the loop count, give a
        // continuous back-and-forth cycle. Sprites 1 and 2 keep a fixed frame instead.
        this.animatedSprites[0].O0(250L, new int[] { 1, 2, 1, 0 }, Integer.MAX_VALUE, null);
        this.animatedSprites[1] = new sprite.AnimatedSprite(350, 162, this.animationTexture, context);
        this.animatedSprites[1].c0 = 3;
        this.animatedSprites[2] = new sprite.AnimatedSprite(-30, -13, this.animationTexture, context);
        this.animatedSprites[2].c0 = 4;
        this.animatedSprites[3] = new sprite.AnimatedSprite(367, 85, this.animationTexture, context);
        this.animatedSprites[3].O0(250L, new int[] { 1, 2, 1, 0 }, Integer.MAX_VALUE, null);

        for (final sprite.AnimatedSprite sprite : this.animatedSprites) {

            sprite.J(2);
            sprite.s(0, 0);
            this.backdrop.U(sprite);
        }

        // Ten plots are made, and each plot's index goes to its constructor. onStop tears down the
        // same ten.
        this.plots = new GardenPlot[10];

        int idx;

        for (idx = 0; idx < this.plots.length; ++idx) {

            this.plots[idx] = new GardenPlot(idx, this.plotTexture, this.toolTexture, this.gardenTexture, this.groundTextureT, this.groundTextureV, this.layer, context);
            this.gardenRoot.U(this.plots[idx].root);
        }

        this.animatedSprite = new sprite.AnimatedSprite(192, 384, this.animationTexture, context);
        this.animatedSprite.O0(250L, new int[] { 0, 1, 2, 1 }, Integer.MAX_VALUE, null);
        this.animatedSprite.J(4);
        this.animatedSprite.s(0, 0);
        this.gardenRoot.U(this.animatedSprite);

        // The bar's height is the texture height doubled to match scale 2. For example, a 40-pixel
        // texture puts its top at y = 480 - 80 = 400.
        this.bottomBar = new sprite.Sprite(0, 480 - this.groundTextureX.a() * 2, this.groundTextureX, context);
        this.bottomBar.s(0, 0);
        this.bottomBar.J(2);
        this.gardenRoot.U(this.bottomBar);
        this.stageController.attachTo(this.layer, context);
        final TimeSlot slot = GeneralParameter.instance.getEffectiveTimeSlot();

        // The time-of-day refresh is skipped at night.
        if (slot != TimeSlot.NIGHT)
            this.stageController.refreshTimeSlot();

        // At night every scene sprite takes the stage blend color. Otherwise it gets the neutral
        // Color.a.
        final Color blend = GeneralParameter.instance.getEffectiveTimeSlot() == TimeSlot.NIGHT ? StageAssetAbstract.blendColor : Color.a;
        this.backdrop.m(blend);
        this.bottomBar.m(blend);
        this.animatedSprite.m(blend);

        for (final sprite.AnimatedSprite sprite : this.animatedSprites)
            sprite.m(blend);

        for (final GardenPlot plot : this.plots) {

            plot.plantSprite.m(blend);
            plot.toolSprite.m(blend);
        }

        this.fadeEffect = new TileBackdrop(0, false, this.layer, context);
        final td.c_2 returnTexture = CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.RETURN_BUTTON);
        (this.returnButton = new TouchControl(this, CommonUtils.screenWidth - returnTexture.h() * CommonUtils.scale, returnTexture, context, 27)).s(0, 0);
        this.returnButton.J(CommonUtils.scale);
        this.layer.U(this.returnButton);
        this.layer.B0(this.returnButton);
        this.layer.U(this.dialog = new GardenConfirmBox(this.layer, context));
        // Centers the panel horizontally on an 800-wide layout after the offset. For example, with
        // an offset of 100 the panel is at x = 350.
        this.hudPanel = new ItemInfoBox((800 - CommonUtils.offsetX) * 0.5f, 405, this.layer, context);
        this.layer.U(this.plantMenu = new GardenPlantMenu(this, this.layer, this.gardenTexture, context));
        // The menu is placed at x = 65, with the height computed in its constructor passed as the
        // second value.
        this.plantMenu.placeAt(65, this.plantMenu.menuHeight);
        this.layer.U(this.overlay = new FadeRectangle(0, CommonUtils.screenWidth, CommonUtils.screenHeight, context));
        // Input is locked again because building the plant menu runs selectPlantButton, which ends
        // by unlocking it.
        this.setInputEnabled(true);
        this.overlay.startFade(1.25f, Color.b, new ActionCallback(this, 8));

        for (final GardenPlot plot2 : this.plots)
            plot2.updateDisplay();

        this.waterSound = new MusicTrack("effect/water_garden.ogg", false, false, 1.2f);
        this.healSound = new MusicTrack("battle/heal_02.ogg", false, false, 1.2f);
        this.gulpSound = new MusicTrack("effect/gulp.ogg", false, false, 1.2f);
        this.digSound = new MusicTrack("effect/dig_garden.ogg", false, false, 1.2f);
    }

    @Override
    public final void onStop() {
        this.overlay.v();
        this.overlay.a();
        this.overlay = null;
        this.stageController.disposeEffect();
        this.animatedSprite.v();
        this.animatedSprite.a();
        this.animatedSprite = null;

        for (int idx = 0; idx < this.animatedSprites.length; ++idx) {
            this.animatedSprites[idx].v();
            this.animatedSprites[idx].a();
            this.animatedSprites[idx] = null;
        }

        this.animatedSprites = null;
        this.returnButton.v();
        this.returnButton.a();
        this.returnButton = null;
        this.hudPanel.dispose();
        this.hudPanel = null;
        this.dialog.a();
        this.dialog = null;
        this.plantMenu.a();
        this.plantMenu = null;

        // Each plot's actor and bubble are unregistered from touch before their sprites are
        // detached and released.
        for (int i = 0; i < this.plots.length; ++i) {

            final GardenPlot plot = this.plots[i];
            plot.scene.C0(plot.plantActor);
            plot.plantActor.v();
            plot.plantActor.a();
            plot.plantActor = null;
            plot.fertilizeSprite.v();
            plot.fertilizeSprite.a();
            plot.fertilizeSprite = null;
            plot.scene.C0(plot.bubble.button);
            plot.bubble.release();
            plot.bubble = null;
            plot.actionIcon.v();
            plot.actionIcon.a();
            plot.actionIcon = null;
            plot.plantSprite.v();
            plot.plantSprite.a();
            plot.plantSprite = null;
            plot.toolSprite.v();
            plot.toolSprite.a();
            plot.toolSprite = null;
            plot.dirtSprite.v();
            plot.dirtSprite.a();
            plot.dirtSprite = null;
            plot.root.v();
            plot.root.a();
            plot.root = null;
            this.plots[i] = null;
        }

        this.plots = null;
        this.bottomBar.v();
        this.bottomBar.a();
        this.bottomBar = null;
        this.backdrop.v();
        this.backdrop.a();
        this.backdrop = null;
        this.gardenRoot.v();
        this.gardenRoot.a();
        this.gardenRoot = null;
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
