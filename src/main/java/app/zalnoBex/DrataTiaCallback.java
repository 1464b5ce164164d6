package app.zalnoBex;

import app.actor.path.DialogCloseCallback;
import app.bridge.FishingRankScene;
import app.touch.TouchControl;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.common.AbstractButton;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.ConfigPanel;
import com.torrono.beyondcode.brinolin.common.InventoryHud;
import com.torrono.beyondcode.brinolin.common.ResistAnimationAction;
import com.torrono.beyondcode.brinolin.common.TextBox;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;
import com.torrono.beyondcode.brinolin.utility.UtilityParameter;
import syvitor.CollectCallback;
import timer.DrawAction;
import timer.TimedAction;

/**
 * One timer callback for several unrelated timers; kind picks what a tick does and the type the
 * target is cast to:
 * 4 = BattleActor.startBlink: each tick jolts the body a few pixels (stopBlink puts it back);
 * 7 = AbstractButton held down: each repeat presses the button again;
 * 8 = ConfigPanel: the next game tip;
 * 9 = DialogCloseCallback (a text box closed in battle): the box's closing animation ends;
 * 11 = TouchControl of an InventoryHud, 0.2 s after the release: the HUD button's action;
 * 27 = CollectCallback of the SyviTor game, 0.5 s after the collect: the game-over check;
 * 29 = FishingRankScene: polls the rank fetch and shows the result once it has ended;
 * 15 = DungeonSceneTask (kind 28, its obj a loading event), 1 s after its stage faded back in: the event goes on.
 * 24 = BlacksmithGameAssets: the round's counter counts down a second; at 0 the round ends (time up).
 * Kinds 10 (ItemInfoBox's 0.01 s timer), 13 (SoundEffectHandler's track timer) and 22 (a TouchGate button):
 * the tree does not show what their tick does; nothing is done.
 */
public final class DrataTiaCallback implements DrawAction {
    public final Object target;
    public final int kind;

    public DrataTiaCallback(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onTimePassed(final TimedAction timer) {
        switch (this.kind) {
            case 4:
                ((BattleActor) this.target).body.setPosition(-CommonUtils.randomInt(0, 3), -CommonUtils.randomInt(0, 3));
                return;
            case 7: {
                final AbstractButton button = (AbstractButton) this.target;
                if (button.isEnabled()) {
                    button.onButtonClick(button.buttonType);
                }
                return;
            }
            case 8:
                ((ConfigPanel) this.target).updateTip(false);
                return;
            case 9:
                new ResistAnimationAction((TextBox) ((DialogCloseCallback) this.target).target, 1).onTimePassed(timer);
                return;
            case 11:
                ((InventoryHud) ((TouchControl) this.target).target).onClick();
                return;
            case 15:
                // The loading event's stage has faded back in: the event goes on.
                ((com.torrono.beyondcode.brinolin.event.EventAbstract) ((com.torrono.beyondcode.brinolin.battle.actor.DungeonSceneTask) this.target).obj).advanceEvent(null);
                return;
            case 24: {
                // The blacksmith round's one-second counter (DispatchCallback 16 starts it at 30): at 0 the time is up.
                final com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets smith = (com.torrono.beyondcode.brinolin.dratatia.blacksmithgame.BlacksmithGameAssets) this.target;
                smith.counterText.setText(--smith.spareCounter + "");
                if (smith.spareCounter <= 0) {
                    smith.finishGame(true);
                }
                return;
            }
            case 27:
                SyviTorAssets.checkGameOver(((CollectCallback) this.target).assets);
                return;
            case 29: {
                final FishingRankScene scene = (FishingRankScene) this.target;
                final UtilityParameter parameter = UtilityParameter.instance;
                if (parameter.fishingRankUpdateStatus == Integer.MIN_VALUE) {
                    return;
                }
                timer.disableRepeat();
                scene.fetchTimer = null;
                scene.headerInfoText.visible = false;
                if (parameter.fishingRankHeaderDataList != null && parameter.fishingRankDataList != null) {
                    scene.showRankData();
                } else {
                    scene.showNoData();
                }
                return;
            }
            default:
                return;
        }
    }
}
