package app.battle.effect;

import app.dispatch2.ActorGroupCallback;
import app.hotspot.HotSpot;
import app.hotspot.SoundArea;
import app.interact.SequenceStepListener;
import app.interact.ShelfHotSpot;
import game.GameContext;
import com.torrono.beyondcode.brinolin.battle.BattleGameMusic;
import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.event.DispatchCallback;
import entity.Entity;
import entity.EventData;
import geometry.TiledTextureRegion;
import scene.SceneContext;
import sprite.AnimatedSprite;
import org.andengine.util.color.Color;

/**
 * A portal made of a base sprite and a gate hotspot, with an idle sound area kept in GameContext
 * while the portal is active. When built with the callback constructor, idleEffect holds a
 * BattleEffects, baseSprite holds an event target and gateSprite holds a listener. In that form
 * only onComplete and onStart are valid, because the sprite methods cast these fields to other
 * types.
 */
public final class PortalEffect
implements ActionListener {
    public Object idleEffect;
    public final EventData baseSprite;
    public final float baseX;
    public final float baseY;
    public final Object gateSprite;
    public boolean active;
    /**
     * The callback form's state under the names billing.DispatchCallback (kinds 13/14, the cone
     * attack's rise) reads: effects = the effect holder, listener = the caller's listener,
     * playSound, startX = the x, endX = the y the projectile rises from, endY = the target's y.
     */
    public Object effects;
    public Object listener;
    public boolean playSound;
    public float startX;
    public float endX;
    public float endY;

    public PortalEffect(float x, float y, SceneContext sceneContext) {
        this(x, y, true, CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.PORTAL_BASE), CommonAssets.getTiledTexture(CommonAssets.CommonTiledType.PORTAL_GATE), sceneContext);
    }

    public PortalEffect(float x, float y, boolean active, TiledTextureRegion baseTexture, TiledTextureRegion gateTexture, SceneContext sceneContext) {
        this.baseX = x;
        this.baseY = y;
        // setActive runs before any sprite exists, because it only touches the sound area.
        this.setActive(active);
        this.baseSprite = new AnimatedSprite(x, y, baseTexture, sceneContext);
        GameContext.instance.entityLayer.addSprite(this.baseSprite);
        // The gate's bottom is lifted to sit 30 units below the base y. For example, with y = 200
        // and a texture height of 100, the gate is placed at y = 130.
        this.gateSprite = new ShelfHotSpot(x, 30.0f + y - gateTexture.getHeight(), gateTexture, sceneContext, 0.0f, 40.0f, false, false);
        ((Entity)this.gateSprite).setScale(0.8f);
        GameContext.instance.addActor((app.hotspot.Entity)this.gateSprite);
        if (active) {
            this.playIdleAnimation(true);
        } else {
            ((ShelfHotSpot)this.gateSprite).setVisible(false);
        }
    }

    // Callback form: onComplete spawns a projectile through the given effects holder.
    public PortalEffect(BattleEffects BattleEffects2, boolean active, EventData EventData, float baseX, float baseY, ActionListener listener) {
        // This constructor registers no sprites or sound. The fields are reused as callback state,
        // and onComplete reads them back.
        this.idleEffect = BattleEffects2;
        this.active = active;
        this.baseSprite = EventData;
        this.baseX = baseX;
        this.baseY = baseY;
        this.gateSprite = listener;
        this.effects = BattleEffects2;
        this.listener = listener;
        this.playSound = active;
        this.startX = baseX;
        this.endX = baseY;
        this.endY = baseY;
    }

    public void createIdleEffect() {
        // The sound area spans 214 by 96, starting 46 left of and 12 above the base point.
        this.idleEffect = new SoundArea(this.baseX - 46.0f, this.baseY - 12.0f, 214.0f, 96.0f, false, CommonAssets.getEffect(CommonAssets.CommonEffectType.PORTAL_IDLE));
    }

    public void clearSprites() {
        ShelfHotSpot ShelfHotSpot = (ShelfHotSpot)this.gateSprite;
        ShelfHotSpot.detachSelf();
        ShelfHotSpot.dispose();
        AnimatedSprite AnimatedSprite = (AnimatedSprite)this.baseSprite;
        AnimatedSprite.detachSelf();
        AnimatedSprite.dispose();
    }

    public float getGateX() {
        return this.baseX + 26.0f;
    }

    public float getGateY() {
        return this.baseY - 24.0f;
    }

    public float getEffectX() {
        return this.baseX + 26.0f;
    }

    public float getEffectY() {
        return this.baseY - 54.0f;
    }

    /* The arrival point under the names the stage events call it by: the gate position (where the
       walker appears), as getGateX/getGateY. */
    public float getSpawnX() { return getGateX(); }
    public float getSpawnY() { return getGateY(); }
    public float getStartX() { return getGateX(); }
    public float getStartY() { return getGateY(); }
    public float getArrivalX() { return getGateX(); }
    public float getArrivalY() { return getGateY(); }
    public float getPositionX() { return getGateX(); }
    public float getPositionY() { return getGateY(); }
    public float getCenterX() { return getGateX(); }
    public float getCenterY() { return getGateY(); }
    public float getX() { return getGateX(); }
    /** The gate position under the names the highland (s39) and highland clearing (s55) arrivals read. */
    public float getLandingX() { return getGateX(); }
    public float getLandingY() { return getGateY(); }
    public float getAnchorX() { return getGateX(); }
    public float getAnchorY() { return getGateY(); }
    /** As tint (s51 ShoreStageAssets: the portal takes the time-slot tint). */
    public void setColor(Color color) { tint(color); }
    public float getY() { return getGateY(); }

    /** The gate position under the names the portal "A" events (s18, s25, s26) and quest 4's s36 and s51 arrivals read as their walk target and spawn. */
    public float getWidth() { return getGateX(); }
    public float getHeight() { return getGateY(); }

    /** clearSprites under the names the stage assets call it by. */
    public void dispose() { clearSprites(); }
    public void release() { clearSprites(); }
    public void destroy() { clearSprites(); }

    /** tint under the name the stage assets call it by. */
    public void applyColor(Color color) { tint(color); }

    /** Opens the gate (GalroRel's transition start), as openGate. */
    public void start(ActionListener listener) { openGate(listener); }

    /** Closes the gate, as closeGate. */
    public void hide(ActionListener listener) { closeGate(listener); }
    /** As closeGate: the portal closes behind the arrival (s53 Event5302B, s55 EventQuest00401, s56 Event5601B). */
    public void close(ActionListener listener) { closeGate(listener); }
    public void setEffect(ActionListener listener) { closeGate(listener); }
    /** As closeGate, after the arrival's stage name (s39 Event3901B). */
    public void setListener(ActionListener listener) { closeGate(listener); }
    /** As closeGate, after the arrival's stage name (s55 Event5501B). */
    public void setText(ActionListener listener) { closeGate(listener); }
    public float getPortalX() { return getGateX(); }
    /** As openGate (s56 CaveClearingStageAssets). */
    public void open(ActionListener listener) { openGate(listener); }
    public float getOriginX() { return getGateX(); }
    public float getOriginY() { return getGateY(); }
    public float getPortalY() { return getGateY(); }
    /** As openGate (s36 EventQuest00401 step 7: the idol opens the portal). */
    public void playThen(ActionListener listener) { openGate(listener); }

    public void tint(Color Color2) {
        ((ShelfHotSpot)this.gateSprite).setColor(Color2);
        ((AnimatedSprite)this.baseSprite).setColor(Color2);
    }

    /**
     * Adding and removing are idempotent. The area is created lazily, added only if it is absent,
     * and removing a null area is skipped.
     */
    public void setActive(boolean bl) {
        this.active = bl;
        if (bl) {
            SoundArea SoundArea;
            if ((SoundArea)this.idleEffect == null) {
                this.createIdleEffect();
            }
            if (!GameContext.instance.hotSpots.contains(SoundArea = (SoundArea)this.idleEffect)) {
                GameContext.instance.hotSpots.add(SoundArea);
            }
        } else {
            SoundArea SoundArea = (SoundArea)this.idleEffect;
            if (SoundArea != null) {
                GameContext.instance.hotSpots.remove(SoundArea);
            }
        }
    }

    public void openGate(ActionListener listener) {
        ShelfHotSpot sprite = (ShelfHotSpot) gateSprite;
        if (listener != null) {
            listener.onStart();
        }
        ((AnimatedSprite) baseSprite).playMode = 1;
        sprite.setVisible(true);
        // Frames 8 down to 4 play once at 250 ms each. The step listener with flag 1 marks this as
        // the opening sequence.
        sprite.animate(250L, new int[]{8, 7, 6, 5, 4}, 0, new SequenceStepListener(this, listener, 1));
    }

    public void closeGate(ActionListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        ((AnimatedSprite) baseSprite).playMode = 1;
        ((ShelfHotSpot) gateSprite).animate(250L, new int[]{4, 5, 6, 7, 8}, 0, new SequenceStepListener(this, listener, 0));
    }

    /** playIdleAnimation(force) under the names the stage arrival events call at their step 1 (as s13 Event1301B does). */
    public void setOpen(boolean force) { playIdleAnimation(force); }
    public void setVisible(boolean force) { playIdleAnimation(force); }
    public void setLit(boolean force) { playIdleAnimation(force); }
    public void setShown(boolean force) { playIdleAnimation(force); }
    /** openGate(l) under the names the stage arrival events call while the stage name token shows (as s13 Event1301B step 4). */
    public void activate(ActionListener listener) { openGate(listener); }
    /** The same step-4 portal call under the name s63 EventQuest00501 (which overrides Event6301B's step 4) uses. */
    public void setCallback(ActionListener listener) { openGate(listener); }
    public void dismiss(ActionListener listener) { openGate(listener); }
    public void setTarget(ActionListener listener) { openGate(listener); }
    public void reset(ActionListener listener) { openGate(listener); }
    public void animate(ActionListener listener) { openGate(listener); }
    public void playAnimation(ActionListener listener) { openGate(listener); }
    public void play(ActionListener listener) { openGate(listener); }
    public void showMessage(ActionListener listener) { openGate(listener); }
    /** openGate(l) under the name the highland stage assets run the arrival portal by (as HomesteadStageAssets.runTransition's start). */
    public void runTransition(ActionListener listener) { openGate(listener); }
    public void setTint(Color color) { tint(color); }

    public void playIdleAnimation(boolean force) {
        ShelfHotSpot Object = (ShelfHotSpot)this.gateSprite;
        if (this.active || force) {
            Object.setVisible(true);
            // The loop count of Integer.MAX_VALUE keeps the idle frames 0 to 3 cycling until
            // another animate or stop call replaces them.
            Object.animate(150, new int[]{0, 1, 2, 3}, Integer.MAX_VALUE, new ActorGroupCallback(this, 7));
        } else {
            ((AnimatedSprite)this.baseSprite).stopAnimation(0);
            Object.stopAnimation(0);
            Object.setVisible(false);
        }
    }

    public void setEnabled(boolean bl) {
        ((AnimatedSprite) baseSprite).visible = bl;
        // With force false, the idle loop runs only while active. Otherwise both sprites are
        // stopped on frame 0 and the gate is hidden.
        playIdleAnimation(false);
        ((ShelfHotSpot) gateSprite).setVisible(bl && active);
        // The sound area follows the same rule as gate visibility: present only when the portal is
        // both enabled and active.
        if (bl && active) {
            if ((SoundArea) idleEffect == null) {
                createIdleEffect();
            }
            if (!GameContext.instance.hotSpots.contains((SoundArea) idleEffect)) {
                GameContext.instance.hotSpots.add((SoundArea) idleEffect);
            }
        } else {
            SoundArea SoundArea = (SoundArea) idleEffect;
            if (SoundArea != null) {
                GameContext.instance.hotSpots.remove(SoundArea);
            }
        }
    }

    @Override
    public void onComplete() {
        BattleEffects battleEffects = (BattleEffects) this.idleEffect;
        int layerIndex = battleEffects.target.getSide();
        float xOffset = this.baseX - 20.0f;
        // The spawn y rises by 2.5 layout heights plus 20 above the base. For example, a layout
        // height of 40 and a base y of 300 give y = 180.
        float yOffset = this.baseY - (battleEffects.layout.getHeight() * 2.5f) - 20.0f;
        float delay = 0.3f;
        DispatchCallback dispatch = new DispatchCallback(this, 28);
        battleEffects.spawnProjectile(layerIndex, delay, baseSprite, xOffset, yOffset, dispatch);
    }

    @Override
    public void onStart() {
        if (active) {
            BattleEffect.playEffectMusic(BattleGameMusic.GameEffectType.ATK_CONE01);
        }
    }
}
