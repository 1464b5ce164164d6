package app.battle.control;

import billing.DispatchCallback;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryCallerType;
import entity.Entity;
import input.TouchEvent;
import label.TextLabel;
import region.TextureRegion;
import scene.SceneContext;
import sprite.Sprite;

/**
 * The battle's command menu (BattleController.commandMenu): its buttons are shown while the hero
 * chooses a command and hidden while a command runs. Its art is lost: a plain placeholder, one solid
 * box a command with its word, each the auto button's size (the common button at the HUD's scale 2),
 * on the auto button's row left of it: Attack (BattleController.startAttackCommand) and Item (the
 * sack opens for the battle, InventoryCallerType.BATTLE_SELECTITEM).
 */
public class Callback extends Entity {

    public final Command attack;
    public final Command item;

    public Callback(final BattleController controller, final BattleIntroScene scene, final TextureRegion region, final SceneContext sceneContext) {
        super();
        this.attack = new Command(this, 220.0F, "Attack", 0, controller, region, sceneContext);
        this.item = new Command(this, 360.0F, "Item", 1, controller, region, sceneContext);
        scene.registerTouchArea(this.attack);
        scene.registerTouchArea(this.item);
    }

    /**
     * Shows or hides the command buttons; state is the controller's lock (setTargetSelectState): true
     * while a command runs (hidden), false while the hero chooses (shown).
     */
    public void setVisibleState(final boolean state) {
        this.visible = !state;
    }

    /** A command button: a tap on it, while the menu shows and the hero is not acting, runs its command. */
    public static final class Command extends Sprite {
        public final Callback menu;
        public final int command;
        public final BattleController controller;

        Command(final Callback menu, final float x, final String word, final int command, final BattleController controller, final TextureRegion region, final SceneContext sceneContext) {
            super(x, 400.0F, region, sceneContext);
            this.menu = menu;
            this.command = command;
            this.controller = controller;
            final TextLabel label = new TextLabel(0.0F, 0.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_MENU), word, sceneContext);
            label.setPosition((this.getWidth() - label.getWidth()) / 2, (this.getHeight() - label.getHeight()) / 2);
            this.attachChild(label);
            menu.attachChild(this);
        }

        @Override
        public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
            if (!this.menu.isVisible() || BattleParameter.isTurnLocked() || BattleScene.instance.heroActor.isActing()) {
                return false;
            }
            if (event.isActionUp()) {
                if (this.command == 0) {
                    this.controller.startAttackCommand();
                } else {
                    new DispatchCallback(InventoryCallerType.BATTLE_SELECTITEM, 8).onComplete();
                }
            }
            return true;
        }
    }
}
