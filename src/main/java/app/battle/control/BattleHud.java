package app.battle.control;

import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import entity.Entity;

/**
 * The battle's screen-space layer: the full-screen fade, the backdrop settings of the battle and
 * the hero's stamina bar.
 */
public final class BattleHud extends Entity {

    public final FadeRectangle fade;
    public final Background background = new Background();
    public final StaminaBar staminaBar = new StaminaBar();

    public BattleHud() {
        super();
        this.fade = new FadeRectangle(0.0F, CommonUtils.screenWidth, CommonUtils.screenHeight, GameHelper.instance.engine.p);
        this.fade.visible = false;
        this.attachChild(this.fade);
    }

    /** Redraws what the HUD shows of the party. */
    public void refresh() {
        this.staminaBar.refresh(true);
    }

    /**
     * The backdrop of the battle: which dungeon ground, light, weather and season the battle is
     * fought in. TaskRunnable loads it before the battle starts; the battle's effects read it.
     */
    public static final class Background {
        public Object dungeonType;
        public Object lightingType;
        public Object weatherType;
        public Object seasonType;
        public boolean loaded;

        public void load(Object dungeonType, Object lightingType, Object weatherType, Object seasonType,
                org.andengine.engine.Engine engine, Object activity) {
            this.dungeonType = dungeonType;
            this.lightingType = lightingType;
            this.weatherType = weatherType;
            this.seasonType = seasonType;
            this.loaded = true;
        }
    }

    /** The hero's stamina gauge; dirty until it is drawn again. */
    public static final class StaminaBar {
        public boolean dirty;

        public void refresh(boolean force) {
            this.dirty = this.dirty || force;
        }

        /** The hit and stamina points the gauge shows; the gauge's art is lost from the tree, so nothing draws them. */
        public int hitPoints;
        public int staminaPoints;

        /** Shows these hit and stamina points (animate: ease to them); marks the gauge for redrawing. */
        public void setVitals(int hitPoints, int staminaPoints, boolean animate) {
            this.hitPoints = hitPoints;
            this.staminaPoints = staminaPoints;
            refresh(true);
        }
    }
}
