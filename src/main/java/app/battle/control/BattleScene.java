package app.battle.control;

import app.battle.effect.BattleEffectQueue;
import app.music.MusicTrack;
import app.text.GameHelper;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.battle.BattleParameter;
import com.torrono.beyondcode.brinolin.battle.actor.AlchemistActor;
import com.torrono.beyondcode.brinolin.battle.actor.BattleActor;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyAbstract;
import com.torrono.beyondcode.brinolin.battle.actor.EnemyType;
import com.torrono.beyondcode.brinolin.battle.actor.doll.DollActorAbstract;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.dungeon.DungeonMapScene;
import com.torrono.beyondcode.brinolin.dungeon.DungeonScene;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;
import entity.Entity;
import game.GameContext;
import geometry.TiledTextureRegion;

import java.util.ArrayList;

/**
 * The running battle: its actors (hero, doll, up to six enemies in slots 0 to 5), the layers they
 * are drawn on, the effect queue, the battle music and the HUD. One instance is created for the
 * first battle and reused; TaskRunnable case 2 fills it when a battle loads.
 *
 * Target selectors (the ints passed to collectTargets and the like): an actor's side picks that
 * actor (-1 the hero, -4 the doll, 0 to 5 an enemy slot); -2 and -3 pick every enemy; -5 picks
 * nobody. Each actor answers for itself through BattleActor.isTargetedBy.
 */
public final class BattleScene extends scene.Scene {

    public static BattleScene instance;

    /** Enemy slots in a battle. */
    public static final int SLOT_COUNT = 6;

    public BattleIntroScene introScene;

    /** The effect queue; callers name it actorSet or effectQueue. */
    public final BattleEffectQueue effectQueue = new BattleEffectQueue();
    public final BattleEffectQueue actorSet = effectQueue;

    /** The battle's music; callers name it musicManager, music or gameMusic. */
    public final BattleGameMusic musicManager = new BattleGameMusic();
    public final BattleGameMusic music = musicManager;
    public final BattleGameMusic gameMusic = musicManager;

    /** The command menu and target selection; callers name it uiManager or controller. */
    public final BattleController uiManager = new BattleController();
    public final BattleController controller = uiManager;

    public BattleHud hud;
    public BattleHud battleHud;

    public AlchemistActor heroActor;
    /** The hero, as the potion and item commands name it. */
    public AlchemistActor player;
    public DollActorAbstract dollActor;

    /** Enemy actors by slot; a slot left empty holds null. */
    public ArrayList<EnemyAbstract> enemyActors = new ArrayList<>(SLOT_COUNT);
    /** The same list under the name the summoning enemies use. */
    public ArrayList<EnemyAbstract> enemies = enemyActors;
    /** The same list under the name the golden disk reads its barriers by (GoldenDiskActor.getSubActor: slots 1-3). */
    public ArrayList actorList = enemyActors;
    public ArrayList enemyShadows = new ArrayList(SLOT_COUNT);
    public ArrayList enemyStatusBars = new ArrayList(SLOT_COUNT);
    public ArrayList enemyEffects = new ArrayList(SLOT_COUNT);
    public ArrayList enemyLabels = new ArrayList(SLOT_COUNT);
    public ArrayList enemyMarkers = new ArrayList(SLOT_COUNT);

    /** This scene registers enemies itself. */
    public final BattleScene actorRegistry = this;

    /** This scene, under the name the battle start's turn timer registers on (scene.registerHandler). */
    public final BattleScene scene = this;

    /** Layers, back to front. */
    public final Entity rootEntity = new Entity();
    /**
     * The battle's field: its layers are laid out in screen points, and the root stands at the screen's middle
     * (TaskRunnable zooms it in around 400,240), so the field is set back by half the screen under it.
     */
    public final Entity field = new Entity(-CommonUtils.screenWidth / 2, -CommonUtils.screenHeight / 2);
    /** The full-screen rectangle behind the battle: effects fade it and flash its colour; invisible (alpha 0) until then. */
    public final shape.RectangleSprite backdrop = new shape.RectangleSprite(0.0F, 0.0F, CommonUtils.screenWidth, CommonUtils.screenHeight, null);
    public final Entity enemyLayer = new Entity();
    public final Entity actorLayer = new Entity();
    public final Entity dollLayer = new Entity();
    public final Entity targetLayer = new Entity();
    public final Entity healthBars = new Entity();
    public final Entity overlayLayer = new Entity();
    /** Carries the battle's timers. */
    public final Entity timerEntity = new Entity();

    /** Textures loaded for this battle, released when it ends. */
    public final ArrayList pendingTextures = new ArrayList();
    public final ArrayList enemyTextures = new ArrayList();
    public final ArrayList extraSprites = new ArrayList();
    public final ArrayList slotTextures = new ArrayList();
    public final ArrayList extraList = new ArrayList();
    public Object dollSprite;
    public TiledTextureRegion dollTiles2;
    public atlas.TextureAtlas statusBodyAtlas;
    public TiledTextureRegion statusBodyRegion;
    public atlas.TextureAtlas statusAtlas;
    public TiledTextureRegion statusRegion;

    /** Jingles of the battle's end. */
    public MusicTrack escapeMusic;
    public MusicTrack winMusic;
    public MusicTrack loseMusic;
    public MusicTrack defeatMusic;

    public BattleScene() {
        super();
        this.attachChild(this.rootEntity);
        this.rootEntity.attachChild(this.field);
        this.backdrop.setAlpha(0.0F);
        this.field.attachChild(this.backdrop);
        this.field.attachChild(this.enemyLayer);
        this.field.attachChild(this.actorLayer);
        this.field.attachChild(this.dollLayer);
        // The layer the effects draw on (the queue hands it to each effect); its making is lost: over the actors.
        this.effectQueue.overlay = new app.ui.ZOrderEntityGroup();
        this.field.attachChild(this.effectQueue.overlay);
        this.field.attachChild(this.targetLayer);
        this.field.attachChild(this.healthBars);
        // The floating damage and heal numbers (BattleEffectAction reads the queue's animator and effectLayer): a kind-0
        // pool (a number and its element icon; the lost set-up's icon sheet is not known, the common element symbols
        // stand in) on the queue's layer over the actors.
        this.effectQueue.textureRegion = com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.ELEMENT_SYMBOL);
        this.effectQueue.animator = new app.battle.effect.DamageTextPool(0, this.effectQueue.textureRegion, GameHelper.instance.engine.p);
        this.effectQueue.rootEntity = new Entity();
        this.effectQueue.effectLayer = this.effectQueue.rootEntity;
        this.field.attachChild(this.effectQueue.rootEntity);
        this.field.attachChild(this.overlayLayer);
        this.attachChild(this.timerEntity);
        // The HUD (fade, backdrop settings, stamina bar) is read by the battle's loading before initialize.
        this.hud = new BattleHud();
        this.attachChild(this.hud);
        // The escape sound the actors' flee animations play (their making is lost: the clearing's escape sound).
        this.escapeMusic = new MusicTrack("effect/escape.ogg", false, false, 1.2f);
    }

    /**
     * Opens the battle: the battle launcher is made current and refreshed, which sets up the
     * battle's content scene (BattleIntroScene) and its loading.
     */
    public void show(boolean fullRefresh) {
        if (BattleSceneHost.instance == null) {
            BattleSceneHost.instance = new BattleSceneHost();
        }
        GameHelper.setScene(BattleSceneHost.instance);
        BattleSceneHost.instance.refresh(fullRefresh);
    }

    /**
     * Readies the scene for a new battle after loading: the root is centred (TaskRunnable scales it
     * in around 400,240), the actor layers are emptied, then the hero, the doll and the enemies of
     * BattleParameter.instance.enemies are placed.
     */
    public void initialize() {
        // The battle is drawn and updated on the scene the engine shows (the intro scene, set by the loading).
        if (this.getParent() != this.introScene) {
            this.detachSelf();
            this.introScene.attachChild(this);
            // The actors' touch areas (EnemyAbstract.attachTo registers them on this scene) take the touches the shown
            // scene's own areas (the HUD, the target markers) leave.
            this.introScene.setOnSceneTouchListener((shown, event) -> this.onSceneTouchEvent(event));
        }
        this.rootEntity.setPosition(0.0F, 0.0F);
        for (EnemyAbstract enemy : this.enemyActors) {
            // The last battle's enemies take no more touches, and their target markers are free for this one's.
            if (enemy != null) {
                takeOutOfBattle(enemy);
            }
        }
        for (com.torrono.beyondcode.brinolin.battle.actor.TargetSelectActor marker : this.uiManager.actorSlots) {
            if (marker != null) {
                marker.parentActor = null;
            }
        }
        this.enemyLayer.detachChildren();
        this.actorList = this.enemyActors;
        this.enemyActors.clear();
        this.enemies = this.enemyActors;
        this.actedThisRound.clear();
        // The last battle's target (an index into its enemies, kept as the next one's by updateTargetIndex) is none
        // of this one's: its first enemy, as in the game's first battle.
        BattleParameter.instance.targetIndex = BattleParameter.instance.backupEnemyTargetIndex = 0;
        if (this.hud == null) {
            this.hud = new BattleHud();
        }
        this.battleHud = this.hud;
        if (this.heroActor == null) {
            // The hero's own set-up is lost from the tree: the attire's battle sheet, on the left of the field
            // (placement a placeholder; the enemies' formations take the right).
            this.heroActor = new AlchemistActor(160.0F, 240.0F, com.torrono.beyondcode.brinolin.common.CommonAssets.getAttireAssetManager().getBattleTexture(), this, GameHelper.instance.engine.p);
            this.heroActor.attachTo(this.actorLayer);
            // The item the hero holds up while it acts (its build is lost with the hero's): an item icon box on the hero.
            this.heroActor.battleDisplay = new app.zalnoBex.ActorStepCallback(0.0F, 0.0F, GameHelper.instance.engine.p);
            this.heroActor.node.attachChild(this.heroActor.battleDisplay);
        }
        this.player = this.heroActor;
        // The hero fell in no battle yet (onBattleStart's flag; the first commit made him anew each battle).
        this.heroActor.initialized = false;
        if (this.uiManager.messageBox == null) {
            // The battle's information box (the ambush notice, the item and effect messages); its set-up is lost
            // with the rest of the command HUD: placed as the other screens' dialog boxes.
            this.uiManager.messageBox = new com.torrono.beyondcode.brinolin.common.DialogBox(400.0F, 350.0F, this.introScene, GameHelper.instance.engine.p);
            this.overlayLayer.attachChild(this.uiManager.messageBox);
        }
        if (this.uiManager.commandMenu == null) {
            // The rest of the command HUD's build is lost with its art: the command menu, its overlay, the reorder
            // arrow and the hero's status row; the common status symbols stand in for the art.
            final BattleController ui = this.uiManager;
            final geometry.TiledTextureRegion tiles = com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.ACTOR_STATUS_TYPE_SYMBOL);
            // The command menu's placeholder art (Callback): one solid box a command.
            final atlas.TextureAtlas commandAtlas = factory.TextureAtlasFactory.createAtlas(GameHelper.instance.engine, 126, 42, options.TextureOptions.DEFAULT);
            ui.commandMenu = new Callback(ui, this.introScene, graphics.SpriteFactory.createRegion(commandAtlas, GameHelper.instance.activity, "battle/hud/command.png", 0, 0), GameHelper.instance.engine.p);
            commandAtlas.load();
            ui.menuState = new OverlaySprite(0.0F, 0.0F, tiles.getTextureRegion(0), GameHelper.instance.engine.p);
            ui.playerActor = new EffectOwner(0.0F, 0.0F, tiles, GameHelper.instance.engine.p);
            ui.battleFlow = new EffectOwner(0.0F, 0.0F, tiles, GameHelper.instance.engine.p);
            for (int i = 0; i < ui.actorSlots.length; i++) {
                // The target markers, one an enemy slot, hidden (and parked off-screen, as cancelTargetSelect does) until
                // a target is chosen; a tap on one picks its enemy on the shown scene.
                ui.actorSlots[i] = new com.torrono.beyondcode.brinolin.battle.actor.TargetSelectActor(-2147483648f, -2147483648f, tiles, GameHelper.instance.engine.p);
                ui.actorSlots[i].visible = false;
                this.targetLayer.attachChild(ui.actorSlots[i]);
                this.introScene.registerTouchArea(ui.actorSlots[i]);
            }
            ui.statusPanel = new com.torrono.beyondcode.brinolin.common.ActorStatusPanel(8.0F, this.introScene, GameHelper.instance.engine.p);
            this.overlayLayer.attachChild(ui.commandMenu);
            this.overlayLayer.attachChild(ui.menuState);
            this.overlayLayer.attachChild(ui.playerActor);
            this.overlayLayer.attachChild(ui.battleFlow);
            // The item actor, the active weapon's sprite (useItem plays its six frames as a bomb, weapon or spell is
            // taken up, the hero's turn start as a used-up one gives way): a plain placeholder by the hero, hidden.
            final atlas.TextureAtlas itemAtlas = factory.TextureAtlasFactory.createAtlas(GameHelper.instance.engine, 252, 42, options.TextureOptions.DEFAULT);
            ui.itemActor = new sprite.AnimatedSprite(200.0F, 180.0F, graphics.SpriteFactory.createTiledRegion(itemAtlas, GameHelper.instance.activity, "battle/hud/item.png", 6, 1), GameHelper.instance.engine.p);
            itemAtlas.load();
            ui.itemActor.visible = false;
            this.overlayLayer.attachChild(ui.itemActor);
            // The press flash the auto button plays, and the auto button (CommonButtonAction2 type 1: its x is
            // fixed, the HUD's y lost; the common button art stands in), taking taps on the shown scene.
            ui.effectLayer = new com.torrono.beyondcode.brinolin.common.ActionButton2(GameHelper.instance.engine.p);
            this.overlayLayer.attachChild(ui.effectLayer);
            ui.buttonPanel = new com.torrono.beyondcode.brinolin.common.CommonButtonAction2(ui, 400.0F, com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.COMMON_BUTTON), this.introScene, GameHelper.instance.engine.p);
            this.overlayLayer.attachChild(ui.buttonPanel.sprite);
            ui.buttonPanel.register();
            // The info panel a tap on an actor fills for a moment (EnemyAbstract/DollActorAbstract.onItemUsed; its build is
            // lost with the HUD): the name, the hp text or bar, the creature symbol and two element symbols, hidden.
            final font.Font font = com.torrono.beyondcode.brinolin.common.CommonAssets.getFont(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType.FONT_DIALOG_SMALLER);
            ui.dungeonField = new shape.RectangleSprite(0.0F, 0.0F, 200.0F, 72.0F, GameHelper.instance.engine.p);
            ui.dungeonField.setColor(0.0F, 0.0F, 0.0F, 0.6F);
            ui.dungeonField.visible = false;
            ui.nameText = ui.nameLabel = new label.TextLabel(4.0F, 2.0F, font, "", 64, GameHelper.instance.engine.p);
            ui.animationSet = ui.hpLabel = new label.TextLabel(0.0F, 54.0F, font, "", 64, GameHelper.instance.engine.p);
            ui.soundPlayer = new shape.RectangleSprite(4.0F, 60.0F, 192.0F, 8.0F, GameHelper.instance.engine.p);
            ui.soundPlayer.setScaleCenter(0.0F, 0.0F);
            ui.soundPlayer.setColor(0.8F, 0.1F, 0.1F, 1.0F);
            ui.spriteB = new sprite.AnimatedSprite(4.0F, 24.0F, com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.CREATURE_TYPE_SYMBOL), GameHelper.instance.engine.p);
            ui.spriteArray = new sprite.AnimatedSprite[2];
            for (int i = 0; i < ui.spriteArray.length; i++) {
                ui.spriteArray[i] = new sprite.AnimatedSprite(28.0F + 34.0F * i, 24.0F, com.torrono.beyondcode.brinolin.common.CommonAssets.getTiledTexture(com.torrono.beyondcode.brinolin.common.CommonAssets.CommonTiledType.ELEMENT_SYMBOL), GameHelper.instance.engine.p);
                ui.dungeonField.attachChild(ui.spriteArray[i]);
            }
            ui.dungeonField.attachChild(ui.nameText);
            ui.dungeonField.attachChild(ui.animationSet);
            ui.dungeonField.attachChild(ui.soundPlayer);
            ui.dungeonField.attachChild(ui.spriteB);
            this.overlayLayer.attachChild(ui.dungeonField);
        }
        // Each battle starts with auto battle off (TaskRunnable case 2) and the command menu shut until the hero's
        // first input (AlchemistActor.beginInput).
        this.uiManager.buttonPanel.setButtonType(com.torrono.beyondcode.brinolin.common.CommonButton.CommonButtonType.AUTO_OFF);
        this.uiManager.setTargetSelectState(true);
        // The status icon over each actor (its making is lost with the HUD): on the battle's status sheets
        // (battlestatus_body, battlestatus: TaskRunnable case 2 loads them each battle), the hero's made anew.
        if (this.heroActor.sprite != null) {
            this.heroActor.sprite.sprite.detachSelf();
        }
        this.heroActor.attachStatusAnimator(new app.battle.effect.StatusEffectAnimator(this.statusBodyRegion, this.statusRegion, GameHelper.instance.engine.p), this.actorLayer);
        // The equipped doll (TaskRunnable kind 2 loaded its art), placed by the hero as its type places it.
        if (this.dollActor != null) {
            this.dollActor.node.detachSelf();
            this.introScene.unregisterTouchArea(this.dollActor.renderer);
        }
        com.torrono.beyondcode.brinolin.doll.DollType doll = BattleParameter.instance.activeDollType;
        this.dollActor = doll != null && com.torrono.beyondcode.brinolin.doll.DollParameter.instance.isEquippedAndAvailable(doll) ? doll.getNewDollInstance(this.introScene, GameHelper.instance.engine.p) : null;
        if (this.dollActor != null) {
            this.dollActor.attachStatusAnimator(new app.battle.effect.StatusEffectAnimator(this.statusBodyRegion, this.statusRegion, GameHelper.instance.engine.p), this.actorLayer);
        }
        // The effect queue's timers run on the shown scene.
        this.effectQueue.scene = this.introScene;
        // The hero's own attack and throw handlers are loaded with the battle's effects (their set-up is lost), so
        // their sounds are registered before the battle's music is.
        this.effectQueue.attackHandler.load(GameHelper.instance.engine, GameHelper.instance.activity, false);
        this.effectQueue.skillHandler.load(GameHelper.instance.engine, GameHelper.instance.activity, false);
        // The effects the loading readied (the sack's items, the enemies') make their parts on this scene, as a
        // first use's own set-up does (BattleEffect.startEffect); the battle's call of it is lost.
        this.effectQueue.attackHandler.setupScene(GameHelper.instance.engine.p);
        this.effectQueue.skillHandler.setupScene(GameHelper.instance.engine.p);
        for (app.battle.effect.BattleEffect effect : this.effectQueue.effects) {
            if (effect.initialized) {
                effect.setupScene(GameHelper.instance.engine.p);
            }
        }
        // The battle's music, once the enemies have registered their effect sounds (the fade-in's end plays it).
        this.musicManager.loadBattleMusic(BattleParameter.instance.findBossEnemy() != null);
        ArrayList<EnemyType> types = BattleParameter.instance.enemies;
        for (int i = 0; i < types.size() && i < SLOT_COUNT; i++) {
            // getNewEnemyInstance2 attaches the enemy to enemyLayer and registers it here. A formation's enemy is ready
            // to act from the start, as a summoned one is when it shows (BattleEffectQueue.startDyingAll): each
            // resetTurn then plays its idle (executeAction).
            EnemyAbstract enemy = types.get(i).getNewEnemyInstance2(i, this, GameHelper.instance.engine.p);
            enemy.actionReady = true;
            enemy.resetTurn();
        }
    }

    /** Puts an enemy into its slot (its actor id), binds it a target marker and makes it touchable on the shown scene. */
    public void register(EnemyAbstract enemy) {
        int slot = enemy.actorId;
        while (this.enemyActors.size() <= slot) {
            this.enemyActors.add(null);
        }
        this.enemyActors.set(slot, enemy);
        this.uiManager.assignEnemyToSlot(enemy);
        this.introScene.registerTouchArea(enemy.body);
        enemy.attachStatusAnimator(new app.battle.effect.StatusEffectAnimator(this.statusBodyRegion, this.statusRegion, GameHelper.instance.engine.p), this.enemyLayer);
    }

    /** The actor standing on the given side or slot, or null (see the class comment). */
    public BattleActor getActor(int id) {
        switch (id) {
            case -1:
                return this.heroActor;
            case -4:
                return this.dollActor;
            default:
                if (id >= 0 && id < this.enemyActors.size()) {
                    return this.enemyActors.get(id);
                }
                return null;
        }
    }

    /**
     * Every actor the selector picks, hero and doll first, then the enemies by slot; with
     * livingOnly, dead actors are left out.
     */
    public ArrayList<BattleActor> getActorsOnSide(int selector, boolean livingOnly) {
        ArrayList<BattleActor> list = new ArrayList<>();
        addIfTargeted(list, this.heroActor, selector, livingOnly);
        addIfTargeted(list, this.dollActor, selector, livingOnly);
        for (int i = 0; i < this.enemyActors.size(); i++) {
            addIfTargeted(list, this.enemyActors.get(i), selector, livingOnly);
        }
        return list;
    }

    private static void addIfTargeted(ArrayList<BattleActor> list, BattleActor actor, int selector, boolean livingOnly) {
        if (actor != null && (!livingOnly || !actor.isDead())) {
            // A fallen actor is taken by its own side only: its isTargetedBy hook (a defender stepping before its ally,
            // which turns the attack onto itself) is a standing actor's. Its health is read: isDead settles a skeleton.
            // The hook is a targetable actor's (as BattleActor.performTurn asks it), and an enemy's answers the hero's
            // selectors only (a slot, -2, -3): a sand worm's sections (each answers true, but is no target before the
            // worm gives it an element) were taken by the worm's own bite at the hero, reduceByDefense without element.
            // A slot is the hero's (or doll's) only on its turn (performTurn asks the hooks on theirs): the octopus's
            // cook thrown at slot 2 took itself too while guarded, 80 more, and the fight ended before phase 3.
            if (actor.getSide() == selector || actor.getHealth() > 0 && actor.isTargetable() && actor.isTargetedBy(selector)
                    && (actor instanceof EnemyAbstract) == (selector >= 0 || selector == -2 || selector == -3)
                    && (selector < 0 || BattleParameter.instance.turnIndex < 0)) {
                list.add(actor);
            }
        }
    }

    /** The targets of an action (getActorsOnSide under the name the damage code uses). */
    public ArrayList collectTargets(int selector, boolean livingOnly) {
        return getActorsOnSide(selector, livingOnly);
    }

    public int countAliveEnemies() {
        int count = 0;
        for (int i = 0; i < this.enemyActors.size(); i++) {
            EnemyAbstract enemy = this.enemyActors.get(i);
            if (enemy != null && !enemy.isDead()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The first enemy slot the formation places (EnemyAbstract.setPositionInRow: 10, 14, 16 and 18 place four,
     * 19 two, 17 one, the others three) that is empty or holds a defeated enemy; Integer.MIN_VALUE when all are taken.
     */
    public int findFreeSlot(int formation) {
        int max = formation == 10 || formation == 14 || formation == 16 || formation == 18 ? 4 : formation == 19 ? 2 : formation == 17 ? 1 : 3;
        for (int i = 0; i < max; i++) {
            if (i >= this.enemyActors.size()) {
                return i;
            }
            EnemyAbstract enemy = this.enemyActors.get(i);
            if (enemy == null || enemy.isDead()) {
                return i;
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Summons an enemy of the given type into a slot; the old occupant leaves the battle. The new
     * enemy is built for a formation of formationSize slots and registers itself.
     */
    public EnemyAbstract replaceEnemy(int slot, EnemyType type, int formationSize) {
        if (slot >= 0 && slot < this.enemyActors.size()) {
            EnemyAbstract old = this.enemyActors.get(slot);
            if (old != null) {
                takeOutOfBattle(old);
            }
        }
        while (BattleParameter.instance.enemies.size() <= slot) {
            BattleParameter.instance.enemies.add(type);
        }
        BattleParameter.instance.enemies.set(slot, type);
        return type.getNewEnemyInstance(slot, this, GameHelper.instance.engine.p, formationSize);
    }

    /**
     * Summons with the texture the summoner already holds (the formation follows the battle's: its
     * special formation, else the enemy count, as EnemyType.getNewEnemyInstance2).
     */
    public EnemyAbstract replaceEnemy(int slot, EnemyType type, Object texture) {
        int formation = BattleParameter.instance.specialEnemyFormation;
        return replaceEnemy(slot, type, formation == Integer.MIN_VALUE ? BattleParameter.instance.enemies.size() : formation);
    }

    /**
     * Re-layers the enemies after one moved (a guard stepping before its ally, a summon shown): the
     * lower one stands, the nearer it is drawn. Every slot stays as it is (a moved or summoned enemy
     * keeps fighting; emptying its slot let the hero's attack aim at an empty slot).
     */
    public void separateActors(BattleActor moved) {
        for (EnemyAbstract enemy : this.enemyActors) {
            if (enemy != null) {
                enemy.node.setZIndex((int) enemy.getBottomBound());
            }
        }
        this.enemyLayer.sortChildren();
    }

    /** Takes an enemy out of the battle: off its layer (its dispose gives its target marker back), out of touch and out of its slot. */
    public void takeOutOfBattle(EnemyAbstract enemy) {
        if (enemy == null) {
            return;
        }
        this.introScene.unregisterTouchArea(enemy.body);
        enemy.removeFromBattle();
        enemy.dispose();
        int slot = this.enemyActors.indexOf(enemy);
        if (slot >= 0) {
            this.enemyActors.set(slot, null);
        }
    }

    public void removeActor(BattleActor actor) {
        if (actor instanceof EnemyAbstract) {
            takeOutOfBattle((EnemyAbstract) actor);
        } else if (actor != null) {
            actor.node.detachSelf();
        }
    }

    /**
     * The hit reaction of the targets of an effect: each target the selector picks (with a source, the
     * one the effect aims at, which the callers hand as source) plays its hit reaction, its setVisible2
     * hook, with the flag (start: it blinks on after it).
     */
    public void applyToTargets(BattleActor source, int selector, boolean start, boolean livingOnly) {
        ArrayList<BattleActor> targets = getActorsOnSide(selector, livingOnly);
        for (int i = 0; i < targets.size(); i++) {
            BattleActor target = targets.get(i);
            if (source == null || target == source) {
                target.setVisible2(start);
            }
        }
    }

    /** applyToTargets under the name the element effects use. */
    public void updateStatus(BattleActor source, int selector, boolean start, boolean livingOnly) {
        applyToTargets(source, selector, start, livingOnly);
    }

    /** applyToTargets under the name the effect pack uses. */
    public void highlightTarget(BattleActor source, int selector, boolean start, boolean livingOnly) {
        applyToTargets(source, selector, start, livingOnly);
    }

    /** Refreshes the status of one actor after a change of form. */
    public void updateActor(BattleActor actor) {
        if (actor != null) {
            actor.updateStatus();
        }
        refresh();
    }

    /** Redraws the HUD's party status. */
    public void refresh() {
        if (this.hud != null) {
            this.hud.refresh();
        }
    }

    /** The actors that have had their turn in this round (the battle's turn order, see nextTurn). */
    public final ArrayList<BattleActor> actedThisRound = new ArrayList<>();
    /** The battle's result box (win or defeat, the loot and the experience bar); made at the first battle's end. */
    public com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog resultDialog;

    /**
     * Hands the turn on: run when turn handling starts (BattleTurnCallback kind 2) and when an actor's turn has
     * ended (EffectCallbacks kind 0, after the actor's onTurnStart hook). The battle's own scheduler is lost from
     * the tree; this is the least that works with the fields the program keeps: with every enemy down the
     * battle is won, with the hero down lost (the result box shows it); else the living actor with the highest
     * turn gauge (turnPriority) that has not acted in this round takes its turn (onTurnEnd: the hero's command
     * input, an enemy's action). When all have acted a new round starts: the gauges are filled again and
     * turnCounter (the result box's turn count) counts it.
     */
    public void nextTurn() {
        if (BattleParameter.areAllEnemiesDefeated() || this.heroActor.isDead()) {
            showResult(!this.heroActor.isDead());
            return;
        }
        BattleActor next = this.pickNextActor();
        if (next == null) {
            this.actedThisRound.clear();
            for (BattleActor actor : this.livingActors()) {
                actor.updateTurnGauge();
            }
            next = this.pickNextActor();
        }
        if (this.actedThisRound.isEmpty()) {
            BattleParameter.instance.turnCounter++;
        }
        this.actedThisRound.add(next);
        BattleParameter.instance.turnIndex = next.getSide();
        BattleParameter.instance.isPlayerTurn = next == this.heroActor;
        next.onTurnEnd();
    }

    /** The hero, the doll and the enemies still standing or fallen to rise (a skeleton counting down, targetable). */
    private ArrayList<BattleActor> livingActors() {
        ArrayList<BattleActor> list = new ArrayList<>();
        for (BattleActor actor : new BattleActor[] {this.heroActor, this.dollActor}) {
            if (actor != null && !actor.isDead()) {
                list.add(actor);
            }
        }
        for (EnemyAbstract enemy : this.enemyActors) {
            if (enemy != null && (!enemy.isDead() || enemy.isTargetable())) {
                list.add(enemy);
            }
        }
        return list;
    }

    /** The living actor with the highest turn gauge still to act in this round (the hero first on a tie), or null. */
    private BattleActor pickNextActor() {
        BattleActor next = null;
        for (BattleActor actor : this.livingActors()) {
            if (actor.turnPriority > 0 && !this.actedThisRound.contains(actor) && (next == null || actor.turnPriority > next.turnPriority)) {
                next = actor;
            }
        }
        return next;
    }

    /**
     * The battle's end: turn handling stops and the result box (dialog type 1: closing it leaves the battle,
     * BattleScene.exitScene) shows the win or the defeat. Its making is lost with the battle HUD: placed on the
     * battle's top layer; the win and defeat jingles are the sound folder's stings (a guess).
     */
    public void showResult(boolean victory) {
        this.uiManager.autoBattleReady.set(false);
        BattleParameter.instance.isDefeated = !victory;
        if (this.resultDialog == null) {
            this.winMusic = new MusicTrack("music/light_sting.ogg", false, true);
            this.loseMusic = new MusicTrack("music/light_sting-fail.ogg", false, true);
            this.resultDialog = new com.torrono.beyondcode.brinolin.dungeon.BattleResultDialog(this.uiManager, this.introScene, com.torrono.beyondcode.brinolin.save.GeneralParameter.current.getQuestLevelCap(), GameHelper.instance.engine.p, 1);
            this.overlayLayer.attachChild(this.resultDialog);
        }
        if (victory) {
            // The fallen enemies' experience (addWinningXp) goes to the hero; the box's bar runs up to it.
            com.torrono.beyondcode.brinolin.save.GeneralParameter.current.addExperience(BattleParameter.instance.winningXPCount, com.torrono.beyondcode.brinolin.save.GeneralParameter.current.getQuestLevelCap());
            this.resultDialog.levelUpBar.refresh(true);
        }
        this.resultDialog.setVictory(victory);
    }

    /** Ends the hero's turn: the command menu stays shut (state true) until the hero's next input (beginInput). */
    public void resolveTurn() {
        this.uiManager.setTargetSelectState(true);
        if (this.heroActor != null) {
            this.heroActor.resetTurn();
        }
    }

    /** The battle camera looks at the whole screen again. */
    public void resetCamera() {
        if (this.introScene != null) {
            this.introScene.resetCamera();
        }
    }

    /**
     * Leaves the battle for the scene it was started from (BattleParameter.instance.sceneToReturn):
     * the battle music is released, then the stage fades back in and its event goes on with "win"
     * or "defeat" (StageHud.transitionToScene(BATTLE) and SceneExitCallback), or the dungeon map
     * comes back and the dungeon fades in (DungeonController.fadeToNextScene(BATTLE)).
     */
    public void exitScene(boolean releaseMusic) {
        if (releaseMusic) {
            this.musicManager.release();
        }
        this.uiManager.autoBattleReady.set(false);
        if (BattleParameter.instance.sceneToReturn == SceneType.STAGE) {
            GameHelper.setScene(app.stage.DungeonScene.instance);
            GameContext.instance.resume();
            GameContext.instance.stageHud.transitionToScene(SceneType.BATTLE);
        } else {
            GameHelper.setScene(DungeonMapScene.currentScene);
            DungeonMapScene.currentScene.resetCamera();
            // The encounter's lock (DungeonController.fadeReturnTo) is freed; the walker stays paused until the fade ends.
            DungeonScene.instance.playerSprite.inputLocked.set(false);
            DungeonScene.instance.uiRoot.fadeToNextScene(SceneType.BATTLE);
        }
    }

    /** As exitScene (save.MultiCallback kind 24 leaves the battle by this name). */
    public void endBattle(boolean releaseMusic) {
        exitScene(releaseMusic);
    }
}
