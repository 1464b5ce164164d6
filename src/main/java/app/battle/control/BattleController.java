/*
 * Runs the battle command interface: it opens and closes the command menu, places target markers
 * over living enemies, starts the attack command, uses inventory items, and routes info text
 * through the message box. setTargetSelectState is the hub that most paths call. It plays the
 * player actor's menu frames when the stored state flips, then applies the new state to the
 * command menu, menu sprite and status panel. State is shared through public fields and the
 * BattleScene.instance, BattleParameter.instance and GeneralParameter.current singletons. The
 * short methods near the end only forward to the main ones.
 */
package app.battle.control;

import game.GameContext;

import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.ActorCompletionCallback;
import com.torrono.beyondcode.brinolin.battle.actor.AlchemistActor;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.TargetSelectActor;
import com.torrono.beyondcode.brinolin.battle.effect.EffectType;
import com.torrono.beyondcode.brinolin.common.ActorStatusManager;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType;
import com.torrono.beyondcode.brinolin.common.FadeRectangle;
import com.torrono.beyondcode.brinolin.common.DialogBox;
import com.torrono.beyondcode.brinolin.common.WeatherController;
import com.torrono.beyondcode.brinolin.common.CommonButtonAction2;
import com.torrono.beyondcode.brinolin.common.ActorStatusPanel;
import com.torrono.beyondcode.brinolin.common.ActionButton2;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import entity.Entity;
import sprite.Sprite;
import com.torrono.beyondcode.brinolin.event.EventCallback;
import com.torrono.beyondcode.brinolin.inventory.InventoryCategory;
import com.torrono.beyondcode.brinolin.inventory.InventoryItem;
import com.torrono.beyondcode.brinolin.inventory.InventoryParameter;
import com.torrono.beyondcode.brinolin.inventory.InventoryType;
import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import com.torrono.crunchybit.alchemica.R;

import app.battle.effect.BattleEffectQueue;
import app.battle.effect.EffectParams;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import app.text.GameHelper;
import billing.DispatchCallback;
import sprite.AnimatedSprite;
import sprite.Sprite;
import atlas.TextureAtlas;
import atlas.BuildableBitmapTextureAtlas;
import region.TextureRegion;
import geometry.TiledTextureRegion;
import font.Font;
import label.TextLabel;
import scene.Scene;
import entity.Entity;
import shape.RectangleSprite;
import timer.TimedAction;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.ShadowedText;

public final class BattleController {

    public boolean isActive = false;
    /** The hero's hit/stamina point gauge the damage numbers refresh (BattleEffectAction: setVitals). */
    public final BattleHud.StaminaBar vitalsPanel = new BattleHud.StaminaBar();

    /**
     * Holds the six target markers, each tied to an enemy through parentActor. Every entry must be
     * non-null before assignEnemyToSlot, cancelTargetSelect or startAttackCommand run, since they
     * read it without a check.
     */
    public final TargetSelectActor[] actorSlots = new TargetSelectActor[6];
    public final WeatherController weatherController = new WeatherController(SceneType.DUNGEON);
    /**
     * Holds the last state handed to setTargetSelectState, which compares it with the next one to
     * decide whether the menu frames play forward or backward.
     */
    public final AtomicBoolean reorderPending = new AtomicBoolean(false);
    /** True while the player actor's command-menu animation runs (billing.DispatchCallback kind 9 sets it on start, clears it on finish). */
    public boolean animating;
    /**
     * Set when auto battle may pick the next command by itself: while the battle takes commands, from the
     * first turn's hand-out (BattleTurnCallback kind 2) to the result (BattleScene.showResult). isActive
     * is another thing: the auto button's toggle is refused while it is set (nothing sets it in the tree).
     */
    public final AtomicBoolean autoBattleReady = new AtomicBoolean(false);
    /**
     * The enemy info panel the actors fill when they are picked: the panel, its hp bar, its name,
     * hp and info texts, and the two element symbols.
     */
    public Entity dungeonField;
    public Entity soundPlayer;
    public TextLabel nameText;
    public TextLabel nameLabel;
    public TextLabel hpLabel;
    public TextLabel animationSet;
    public AnimatedSprite[] spriteArray;
    /** Set while a command or an effect runs; the back key does nothing then. */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    /** The enemy/doll info panel's state: while busy, a touch on an actor does not open the panel. */
    public final InfoPanelState dungeonTracker = new InfoPanelState();
    /** The info panel's motion (velocity / acceleration), stopped when the panel opens. */
    public final kc.a_2 infoPanelMotion = new kc.a_2(null);

    public static final class InfoPanelState {
        public boolean busy;
    }
    public Scene sceneState;
    public Callback commandMenu;
    public OverlaySprite menuState;
    public Entity actorLayer;
    public AnimatedSprite spriteB;
    public AnimatedSprite spriteD;
    public GameContext commandHandler;
    public InventoryItemActor[] partyMembers;
    public ActorStatusPanel statusPanel;
    public ActionButton2 effectLayer;
    public EffectOwner playerActor, battleFlow;
    public DialogBox messageBox;
    public boolean targetSelectMode;
    public CommonButtonAction2 buttonPanel;
    public AnimatedSprite itemActor;
    public AnimatedSprite[] iconSprites;
    public BattleIntroScene introScene;
    public InfoWindow infoWindow;
    public Entity upperLayer;
    public Entity lowerLayer;
    public FadeRectangle fadeRectangle;
    public Font infoFont;
    public TextLabel infoLabel;
    public TextLabel[] labels;
    public ShadowedText titleText;
    public Sprite backgroundSprite;
    public Sprite frameSprite;
    public RectangleSprite overlayRectangle;
    public Sprite dungeonSprite;
    public Entity dungeonLayer;
    public TextureAtlas panelAtlas;
    public TextureRegion panelRegion;
    public TextureRegion panelBackRegion;
    public TextureAtlas itemAtlas;
    public TextureRegion itemRegion;
    public TextureAtlas slotAtlas;
    public TextureRegion slotRegion;
    public BuildableBitmapTextureAtlas menuAtlas;
    public TiledTextureRegion menuRegion;
    public BuildableBitmapTextureAtlas targetAtlas;
    public TiledTextureRegion targetRegion;
    public BuildableBitmapTextureAtlas buttonAtlas;
    public TiledTextureRegion buttonRegion;
    public BuildableBitmapTextureAtlas iconAtlas;
    public TiledTextureRegion iconRegion;

    /**
     * Plays frames 2, 3 and 4 at 150 ms each with no completion callback, and does nothing while
     * the player actor's animationMode is 4.
     */
    public final void playIdle() {
        if (playerActor.animationMode != 4) {
            playerActor.animate(150L, new int[]{2, 3, 4}, 0, null);
        }
    }

    /**
     * Puts the enemy in the first slot with no parentActor. For example, with slots 0 and 1 taken
     * it lands in slot 2. When all six are taken the enemy gets no marker, and handing in the same
     * enemy twice fills two slots.
     */
    public final void assignEnemyToSlot(EnemyAbstract enemy) {
        boolean inserted = false;
        for (int i = 0; i < actorSlots.length && !inserted; ++i) {
            TargetSelectActor slot = actorSlots[i];
            if (slot.parentActor == null) {
                slot.parentActor = enemy;
                inserted = true;
            }
        }
    }

    /**
     * Leaves target mode and sets battleFlow to mode 2, but keeps each slot's parentActor, so
     * enemy assignments survive for the next selection.
     */
    public final void cancelTargetSelect() {
        this.targetSelectMode = false;
        this.battleFlow.animationMode = 2;
        for (Entity slot : this.actorSlots) {
            // Integer.MIN_VALUE as a float places the marker far outside any screen area, in
            // addition to hiding it.
            slot.setPosition(-2147483648f, -2147483648f);
            slot.visible = false;
        }
    }

    /**
     * Tries these outcomes in order. With no stamina it fails. If the weapon has a fixed target
     * method it aims there directly. With exactly one living enemy it targets that enemy. With
     * auto battle on or target mode already open, the hero acts at once. Otherwise manual target
     * selection opens with markers.
     */
    public final void startAttackCommand() {
        InventoryItem weapon = InventoryParameter.getActiveWeapon();

        boolean hasStamina = weapon.getInventoryType().hasEnoughStamina();
        if (!hasStamina) {
            CommonAssets.getEffect(CommonEffectType.FAIL).play();
            this.showInfoMessage(R.string.battle_info_no_stamina);
            this.playerActor.animationMode = 0;
            // Auto battle is switched off and the menu is reopened so the player gets control
            // back. Without auto battle the menu state is left as it was.
            if (BattleParameter.instance.isAutoBattleOn) {
                BattleParameter.instance.isAutoBattleOn = false;
                this.buttonPanel.setButtonType(CommonButtonType.AUTO_OFF);
                this.setTargetSelectState(false);
                return;
            }
            return;
        }

        // Any non-zero result from determineTargetMethod with true is used as the target index for
        // both the current and the backup target, skipping selection.
        int targetType = weapon.getInventoryType().determineTargetMethod(weapon.getQuality(), true);
        if (targetType != 0) {
            this.setTargetSelectState(true);
            BattleParameter.instance.targetIndex = targetType;
            BattleParameter.instance.backupEnemyTargetIndex = targetType;
            BattleScene.instance.heroActor.performTurn();
            return;
        }

        // Counts the living enemies and remembers the last one seen. For example, with enemies
        // [dead, alive with actorId 3] the count is 1 and the target becomes 3. With no living
        // enemy the code falls through to the later branches.
        int aliveCount = 0;
        EnemyAbstract lastAlive = null;
        for (EnemyAbstract enemy : BattleScene.instance.enemyActors) {
            if (enemy.isAlive()) {
                ++aliveCount;
                lastAlive = enemy;
            }
        }

        if (aliveCount == 1) {
            this.setTargetSelectState(true);
            BattleParameter.instance.backupEnemyTargetIndex = lastAlive.actorId;
            BattleParameter.instance.targetIndex = lastAlive.actorId;
            BattleScene.instance.heroActor.performTurn();
            return;
        }

        // No target index is set here, so the hero acts on whatever BattleParameter already holds.
        // playIdle runs both before and after the markers are hidden.
        if (BattleParameter.instance.isAutoBattleOn || this.targetSelectMode) {
            this.playIdle();
            BattleScene.instance.uiManager.cancelTargetSelect();
            this.setTargetSelectState(true);
            this.playIdle();
            BattleScene.instance.heroActor.performTurn();
            return;
        }

        // Manual selection sets both animation owners to mode 0, disables the menu sprite and
        // prompts the player to pick a target.
        this.playerActor.animationMode = 0;
        this.showInfoMessage(R.string.battle_info_select_target);
        this.targetSelectMode = true;
        this.setTargetSelectState(true);
        this.menuState.enabled = false;
        this.battleFlow.animationMode = 0;

        // Place a target marker over every living enemy.
        for (TargetSelectActor slot : this.actorSlots) {
            BattleActor enemyActor = slot.parentActor;
            if (enemyActor != null && enemyActor.isAlive()) {
                if (slot.parentActor != null) {
                    // Vertical position is the enemy's scaled y, minus the slot's getOffsetX, plus
                    // spriteScale, clamped at 0. For example, y 100 at scale 2 with offset 30 and
                    // spriteScale 10 gives 180. y 5 would give -10, which is clamped to 0.
                    float newY = slot.parentActor.node.y * CommonUtils.scaleFactor - slot.getOffsetX();

                    newY += slot.parentActor.spriteScale;

                    if (newY < 0f) {
                        newY = 0f;
                    }

                    // Horizontal position is the enemy's scaled right bound plus the global
                    // offset, shifted left by half the scaled slot width. For example, a bound of
                    // 200 at scale 2, offset 20 and width 40 gives 400 + 20 - 40 = 380.
                    float newX = slot.parentActor.getRightBound() * CommonUtils.scaleFactor + CommonUtils.offsetX;
                    float widthCenter = slot.getWidth() / 2f;

                    newX = newX - widthCenter * CommonUtils.scaleFactor;
                    slot.setPosition(newX, newY);
                }
                slot.setVisible(true);
            }
        }
    }

    /**
     * Returns false only for a null item, or for an item that is neither a not-yet-active
     * throwable nor a potion, food or drink. Every other case returns true, even when the use is
     * refused for stamina or amount.
     */
    public final boolean useItem(InventoryItem item, int inventoryIndex) {
        if (item == null) {
            return false;
        }

        // An item counts as throwable if it is a bomb, weapon or spell, or if its type is in
        // specialThrowItemInventoryType. A throwable that is already the active weapon skips
        // equipping and reaches the consumable check.
        boolean isThrowable = item.getInventoryCategory() == InventoryCategory.BOMB
                || item.getInventoryCategory() == InventoryCategory.WEAPON
                || item.getInventoryCategory() == InventoryCategory.SPELL
                || Arrays.asList(InventoryType.specialThrowItemInventoryType).contains(item.getInventoryType());

        // Throwable items become the active weapon instead of being used directly.
        if (isThrowable && !item.isActiveWeapon()) {
            this.setTargetSelectState(true);

            // Moves the active-weapon flag to the slot at inventoryIndex: every slot that
            // currently has it is cleared, and null slots are skipped.
            for (int i = 0; i < GeneralParameter.current.inventoryItems.size(); ++i) {
                if (GeneralParameter.current.inventoryItems.get(i) != null) {
                    if (GeneralParameter.current.inventoryItems.get(i).isActiveWeapon()) {
                        GeneralParameter.current.inventoryItems.get(i).setActiveWeapon(false);
                    } else if (i == inventoryIndex) {
                        GeneralParameter.current.inventoryItems.get(i).setActiveWeapon(true);
                    }
                }
            }

            int targetMethod = item.getInventoryType().determineTargetMethod(item.getQuality(), true);
            // A newly equipped weapon with a fixed target method closes any open target markers.
            if (targetMethod != 0 && this.targetSelectMode) {
                BattleScene.instance.uiManager.cancelTargetSelect();
            }

            this.itemActor.visible = true;
            // The equip animation runs at 75 ms per frame, and DispatchCallback kind 22 continues
            // once it ends.
            this.itemActor.playAnimation(75L, 0, new com.torrono.beyondcode.brinolin.event.DispatchCallback(this, 22));
            return true;
        }

        if (item.getInventoryCategory() != InventoryCategory.POTION
                && item.getInventoryCategory() != InventoryCategory.FOOD
                && item.getInventoryCategory() != InventoryCategory.DRINK) {
            return false;
        }

        if (this.targetSelectMode) {
            this.cancelTargetSelect();
        }
        this.setTargetSelectState(true);

        AlchemistActor hero = BattleScene.instance.heroActor;
        // The item is read again from the inventory at inventoryIndex, so the index must point at
        // the item passed in.
        InventoryItem currentItem = GeneralParameter.current.inventoryItems.get(inventoryIndex);
        BattleEffectQueue actorSet = BattleScene.instance.actorSet;

        // A refused use reopens the menu and still returns true, so no turn is spent.
        if (!currentItem.getInventoryType().hasEnoughStamina()) {
            BattleScene.instance.uiManager.showInfoMessage(R.string.battle_info_no_stamina);
            BattleScene.instance.uiManager.setTargetSelectState(false);
            return true;
        }

        int usable = InventoryParameter.getUsableAmount(inventoryIndex, SceneType.BATTLE);

        if (usable <= 0) {
            CommonAssets.getEffect(CommonEffectType.FAIL).play();
            BattleScene.instance.uiManager.showInfoMessage(R.string.battle_info_cant_use_item);
            BattleScene.instance.uiManager.setTargetSelectState(false);
            return true;
        }

        // Only a negative result is kept; any non-negative one becomes -1. For example, 2 becomes
        // -1, while -3 stays -3.
        BattleParameter.instance.targetIndex = currentItem.getInventoryType().determineTargetMethod(currentItem.getQuality(), false);
        if (BattleParameter.instance.targetIndex >= 0) {
            BattleParameter.instance.targetIndex = -1;
        }
        BattleParameter.instance.characterAttackInventoryTypeThisTurn = currentItem.getInventoryType();

        // When the hero cannot act, the queue starts without the item being consumed or any
        // stamina being spent.
        if (hero.checkCanAct()) {
            if (currentItem.getInventoryType().getStaminaConsumed() > 0) {
                // The stamina cost travels in the effect's delay field, and the stamina itself is
                // reduced right away rather than when the effect plays.
                EffectParams staminaEffect = new EffectParams(EffectType.CONSUME_STAMINA_NOWAIT, -1, -1);
                staminaEffect.delay = currentItem.getInventoryType().getStaminaConsumed();
                actorSet.enqueue(staminaEffect);
                GeneralParameter.current.reduceStamina(currentItem.getInventoryType().getStaminaConsumed());
            }

            int targetIndex = BattleParameter.instance.targetIndex;
            LinkedList effectList = new LinkedList();
            currentItem.collectEffects(hero, targetIndex, effectList);
            actorSet.effectQueue.addAll(effectList);
            // Uses one unit; a slot that reaches zero is set to null so the inventory shows it as
            // empty.
            currentItem.consumeAmount(1);

            if (currentItem.getAmount() == 0) {
                GeneralParameter.current.inventoryItems.set(inventoryIndex, null);
            }

            BattleScene.instance.uiManager.refreshPartyStatus();
            // The learning bonus is a percentage turned into a multiplier, then rounded up. A sum
            // of 0 gives 1 point, 50 gives ceil(1.5) = 2, and 120 gives ceil(2.2) = 3.
            float itemProfLearnRatio = (GeneralParameter.current.characterStatusManager.sumParameter1(ActorStatusManager.ActorStatusType.INCREASE_ITEM_PROFICIENCY_LEARNING) / 100.0F) + 1.0F;
            GeneralParameter.current.addProficiency(currentItem.getInventoryType(), (int) Math.ceil(itemProfLearnRatio));

            hero.applyDamageOverTime();
            // When the first queued effect is CONFUSED_EFFECT, it becomes the potion variant
            // tagged with the item's type index, the second effect takes the item name and group
            // -999, and the queue starts at once. Otherwise the use message shows and the hero's
            // attack animation resumes the queue through ActorCompletionCallback.
            if (actorSet.getEffectAt(0) != null && actorSet.getEffectAt(0).effectType == EffectType.CONFUSED_EFFECT) {
                actorSet.getEffectAt(0).effectType = EffectType.CONFUSED_EFFECT_USEPOTION;
                actorSet.getEffectAt(0).group = currentItem.getInventoryType().index;
                if (actorSet.getEffectAt(1) != null) {
                    actorSet.getEffectAt(1).label = currentItem.getItemName(false);
                    actorSet.getEffectAt(1).group = -999;
                }
                actorSet.start();
            } else {
                BattleScene.instance.uiManager.showMessage(String.format(GameHelper.getStringResource(R.string.battle_info_char_use_item), currentItem.getInventoryType().getItemName(true)), null);
                hero.startAttack(currentItem.getInventoryType().index, new ActorCompletionCallback(actorSet, 0));
            }
        } else {
            actorSet.start();
        }

        // After either path, a targetable doll actor plays its second skill animation.
        BattleActor dollActor = BattleScene.instance.dollActor;
        if (dollActor != null && dollActor.isTargetable()) {
            BattleScene.instance.dollActor.playSkillAnimationB();
        }

        return true;
    }

    /**
     * Acts only when target mode is open or an action is finished. setTargetSelectState runs while
     * targetSelectMode is still true, so no menu frames play. The previous mode is captured before
     * it is cleared, so the 0.2 s ActorRenderer step still knows whether selection was open.
     */
    public final void cancelBattleAction(boolean actionDone) {
        if (this.targetSelectMode || actionDone) {
            this.setTargetSelectState(true);
            boolean prevTargetSelect = this.targetSelectMode;
            this.targetSelectMode = false;

            battleFlow.run(new TimedAction(0.2f, false, new ActorRenderer(this, prevTargetSelect, actionDone)));
        }
    }

    public final void refreshPartyStatus() {
        // A null party array makes this a no-op; otherwise each member rebinds its inventory item.
        for (int i = 0; this.partyMembers != null && i < this.partyMembers.length; ++i) {
            this.partyMembers[i].bindInventoryItem();
        }
    }

    /** Auto battle picks the next command by itself: the attack command, as the auto button starts it. */
    public final void runAutoBattle() {
        startAttackCommand();
    }

    /** The party's item slots as the hero's input sees them (AlchemistActor refreshes them after a use is consumed). */
    public final InputState inputState = new InputState();

    public final class InputState {
        /** Rebinds the party's item slots to the inventory, as refreshPartyStatus. */
        public void refresh() {
            refreshPartyStatus();
        }

        /** Before the item menu closes (event.DispatchCallback kind 22): the slots show the inventory again. */
        public void reset() {
            refresh();
        }

        /** When the broken item's replacement shows at the turn start (save.MultiCallback kind 25): as refresh. */
        public void saveLayout() {
            refresh();
        }
    }

    /** Back from the inventory (InventoryScene): the party's status rebinds to the items, as refreshPartyStatus. */
    public final void refresh() {
        refreshPartyStatus();
    }

    /**
     * When getDungeonScoreValue returns 1, every info text is replaced by the event_actor_unknown
     * string, whatever id is passed.
     */
    public final void showInfoMessage(int messageId) {
        this.messageBox.showText(GameHelper.getStringResource(BattleParameter.instance.getDungeonScoreValue() == 1 ? R.string.event_actor_unknown : messageId), null);
    }

    /** As showInfoMessage (the ambush notice at the battle start). */
    public final void showInfo(int messageId) {
        showInfoMessage(messageId);
    }

    /**
     * The replacement applies here too, but the callback is forwarded in both cases.
     */
    public final void showMessage(CharSequence sequence, ActionListener callback) {
        this.messageBox.showText(BattleParameter.instance.getDungeonScoreValue() == 1 ? GameHelper.getStringResource(R.string.event_actor_unknown) : sequence, callback);
    }

    /**
     * Centres the effect on the actor and shifts it sideways by the scaled global offset, negated
     * when mirrored. For example, x 100, width 40, offset 10 and multiplier 1 give 130, or 110
     * when mirrored.
     */
    public final void moveEffectToActor(float delay, AnimatedSprite actor, boolean mirror) {
        float posX = actor.x + (actor.width * 0.5F) + (mirror ? -CommonUtils.offsetX : CommonUtils.offsetX) * CommonUtils.getOffsetMultiplier();
        float posY = actor.y + (actor.height * 0.5F);
        this.effectLayer.playEffect(delay, posX, posY);
    }

    /**
     * The local prevReorderState holds targetSelectMode, so frames play only outside target mode.
     * They run forward 0 to 4 when the stored state goes from false to true, backward when it goes
     * from true to false, and not at all when it repeats. The kind-9 callback is built on every
     * call even when no frames play.
     */
    public final void setTargetSelectState(boolean state) {
        DispatchCallback dispatch = new DispatchCallback(this, 9);
        boolean prevReorderState = this.targetSelectMode;
        AtomicBoolean reorderFlag = this.reorderPending;

        // Play the player actor's frames forward or backward only when the state flips.
        if (!prevReorderState) {
            if (reorderFlag.get() && !state) {
                this.playerActor.animate(150L, new int[]{4, 3, 2, 1, 0}, 0, dispatch);
            } else if (!reorderFlag.get() && state) {
                this.playerActor.animate(150L, new int[]{0, 1, 2, 3, 4}, 0, dispatch);
            }
        }

        // The stored state is updated even in target mode, so the next flip is compared with the
        // latest request.
        reorderFlag.set(state);
        this.commandMenu.setVisibleState(state);
        this.menuState.enabled = state;
        this.statusPanel.active = state;
    }

    /** A target was picked (TargetSelectActor): the command menu closes. */
    public final void hide() {
        setTargetSelectState(true);
    }

    /**
     * After an item was equipped (billing.DispatchCallback kind 10, outside target selection): the
     * command menu is opened again (its caller hands false: setTargetSelectState's open menu).
     */
    public final void showMenu(boolean flag) {
        setTargetSelectState(flag);
    }

    /** A target was picked (TargetSelectActor): the target markers are parked off-screen. */
    public final void reset() {
        cancelTargetSelect();
    }

    /** The cursor effect on the picked target, as moveEffectToActor. */
    public final void showTargetCursor(float delay, AnimatedSprite target, boolean mirror) {
        moveEffectToActor(delay, target, mirror);
    }

    /**
     * The back key in battle: an open target selection or pending command is cancelled (as
     * cancelBattleAction does), leaving the command menu open.
     */
    public final void close(boolean actionDone) {
        cancelBattleAction(actionDone);
    }

}
