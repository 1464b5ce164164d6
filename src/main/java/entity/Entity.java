package entity;

import java.util.ArrayList;
import java.util.Collections;

import input.TouchArea;
import input.TouchEvent;
import modifier.Modifier;
import org.andengine.util.color.Color;
import timer.UpdateHandler;

/**
 * The engine's entity: a node of the scene tree with a position (top-left), a size, scale and
 * rotation around their centres, a colour with alpha, a visibility flag and a z-index, holding its
 * children in attach order, its modifiers and its update handlers. Each engine tick reaches it
 * through {@link #onUpdate(float)}, which runs the modifiers, then the update handlers, then the
 * children. Nothing is drawn.
 */
public class Entity implements EventData, TouchArea {

    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public float rotationCenterX;
    public float rotationCenterY;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float scaleCenterX;
    public float scaleCenterY;
    public float skewX;
    public float skewY;
    /** The point the skew leans about (PuzzleTile sets it to the piece's size). */
    public float skewCenterX;
    public float skewCenterY;
    public boolean visible = true;
    public boolean childrenVisible = true;
    public boolean ignoreUpdate;
    public boolean childrenIgnoreUpdate;
    public boolean disposed;
    public boolean cullingEnabled;
    /** A flag the owner keeps on the entity (SweetHomeStageAssets: whether the tome glow's pulse is registered); the engine does not read it. */
    public boolean effectStarted;
    public final Color color = new Color(1f, 1f, 1f, 1f);
    /** The colour under the name the fishing rank rows tint their sprites and texts by (the same object). */
    public final Color tint = this.color;
    public int zIndex;
    public int tag;
    public Object userData;
    /** The blend function's source and destination factors (GL constants); nothing is drawn with them. */
    public int blendSource = 770;
    public int blendDestination = 771;
    /** Whether the cached (inverse) transformation must be computed again; set when a pooled entity is reset. */
    public boolean transformDirty = true;
    public boolean inverseTransformDirty = true;
    public EventData parent;
    public final ArrayList<EventData> children = new ArrayList<>();
    protected final ArrayList<Modifier> entityModifiers = new ArrayList<>();
    protected final ArrayList<UpdateHandler> updateHandlers = new ArrayList<>();

    public Entity() {
        this(0f, 0f);
    }

    public Entity(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    public Entity(final float x, final float y, final float width, final float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        resetCenters();
    }

    /** Puts the scale and rotation centres in the middle of the entity. */
    protected void resetCenters() {
        this.scaleCenterX = this.width * 0.5f;
        this.scaleCenterY = this.height * 0.5f;
        this.rotationCenterX = this.width * 0.5f;
        this.rotationCenterY = this.height * 0.5f;
    }

    // ---- position and size ----

    @Override
    public float getX() {
        return this.x;
    }

    @Override
    public float getY() {
        return this.y;
    }

    @Override
    public void setX(final float x) {
        this.x = x;
    }

    @Override
    public void setY(final float y) {
        this.y = y;
    }

    @Override
    public void setPosition(final float x, final float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public void setPosition(final EventData other) {
        setPosition(other.getX(), other.getY());
    }

    @Override
    public float getWidth() {
        return this.width;
    }

    @Override
    public float getHeight() {
        return this.height;
    }

    /** The unscaled width, under the name the fishing result layer reads it by. */
    public float getBaseWidth() {
        return getWidth();
    }

    /** The unscaled height, under the name the fishing result layer reads it by. */
    public float getBaseHeight() {
        return getHeight();
    }

    /** Whether the entity takes touches (a button's enabled state); set by setEnabled. */
    public boolean enabled = true;

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
    public float getWidthScaled() {
        return this.width * this.scaleX;
    }

    public float getHeightScaled() {
        return this.height * this.scaleY;
    }

    /** getWidthScaled / getHeightScaled under the names the book's bubbles call. */
    public float getScaledWidth() {
        return getWidthScaled();
    }

    public float getScaledHeight() {
        return getHeightScaled();
    }

    /** The lower edge: y plus the height (the doll panel places a line under its name by it). */
    public float getBottom() {
        return this.y + getHeight();
    }

    /** setSkew under the name the book's pages lean their texts by (left page +, right page -). */
    public void offset(final float skewX, final float skewY) {
        setSkew(skewX, skewY);
    }

    public void setWidth(final float width) {
        this.width = width;
    }

    public void setHeight(final float height) {
        this.height = height;
    }

    public void setSize(final float width, final float height) {
        this.width = width;
        this.height = height;
    }

    // ---- scale, rotation, skew ----

    @Override
    public float getScaleX() {
        return this.scaleX;
    }

    @Override
    public float getScaleY() {
        return this.scaleY;
    }

    public boolean isScaled() {
        return this.scaleX != 1f || this.scaleY != 1f;
    }

    @Override
    public void setScale(final float scale) {
        this.scaleX = scale;
        this.scaleY = scale;
    }

    @Override
    public void setScale(final float scaleX, final float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void setScaleX(final float scaleX) {
        this.scaleX = scaleX;
    }

    @Override
    public void setScaleY(final float scaleY) {
        this.scaleY = scaleY;
    }

    /** As setScaleCenter (the stage assets' name: setOffset(0, 0) then setScale(2) doubles a sprite from its top-left corner). */
    public void setOffset(final float centerX, final float centerY) {
        setScaleCenter(centerX, centerY);
    }

    /** attachChild under the name the sweet-home quest scene hangs its dawn idol on the entity layer by. */
    public void attachAnimatedProp(final EventData child) {
        attachChild(child);
    }

    /** setScaleCenter under the name the select-amount dialog's texts use. */
    public void setScalePivot(final float centerX, final float centerY) {
        setScaleCenter(centerX, centerY);
    }

    @Override
    public void setScaleCenter(final float centerX, final float centerY) {
        this.scaleCenterX = centerX;
        this.scaleCenterY = centerY;
    }

    public void setScaleCenterX(final float centerX) {
        this.scaleCenterX = centerX;
    }

    public void setScaleCenterY(final float centerY) {
        this.scaleCenterY = centerY;
    }

    public float getScaleCenterX() {
        return this.scaleCenterX;
    }

    public float getScaleCenterY() {
        return this.scaleCenterY;
    }

    @Override
    public float getRotation() {
        return this.rotation;
    }

    @Override
    public void setRotation(final float rotation) {
        this.rotation = rotation;
    }

    @Override
    public void setRotationCenter(final float centerX, final float centerY) {
        this.rotationCenterX = centerX;
        this.rotationCenterY = centerY;
    }

    public float getRotationCenterX() {
        return this.rotationCenterX;
    }

    public float getRotationCenterY() {
        return this.rotationCenterY;
    }

    public void setSkew(final float skewX, final float skewY) {
        this.skewX = skewX;
        this.skewY = skewY;
    }

    // ---- colour and visibility ----

    @Override
    public float getAlpha() {
        return this.color.getAlpha();
    }

    @Override
    public void setAlpha(final float alpha) {
        this.color.setAlpha(alpha);
    }

    @Override
    public void setColor(final float red, final float green, final float blue) {
        this.color.set(red, green, blue);
    }

    @Override
    public void setColor(final float red, final float green, final float blue, final float alpha) {
        this.color.set(red, green, blue, alpha);
    }

    /** Takes the colour's red, green, blue and alpha. */
    @Override
    public void setColor(final Color color) {
        this.color.set(color);
    }

    /** setColor under the name the income markers use (app.callback3.MultiCallback kind 7). */
    public void setTint(final Color color) {
        setColor(color);
    }

    /** clearEntityModifiers / clearUpdateHandlers / registerUpdateHandler under the battle info panel's names. */
    public void clearActions() {
        clearEntityModifiers();
    }

    public void clearTimers() {
        clearUpdateHandlers();
    }

    /** unregisterUpdateHandler under the name the dialog frames' size tween (MoveToTargetAction) uses. */
    public boolean removeTimer(final UpdateHandler handler) {
        return unregisterUpdateHandler(handler);
    }

    public void addTimer(final timer.UpdateHandler handler) {
        registerUpdateHandler(handler);
    }

    /** setAlpha under the name the reaper's final handler uses. */
    public void setOpacity(final float alpha) {
        setAlpha(alpha);
    }

    /** contains under the name the mix game's buttons and the slide puzzle's tiles use. */
    public boolean containsPoint(final float sceneX, final float sceneY) {
        return contains(sceneX, sceneY);
    }

    /** Short name of setColor(Color) (the factor game's board frame borders). */
    public void m(final Color color) {
        setColor(color);
    }

    @Override
    public Color getColor() {
        return this.color;
    }

    @Override
    public float getRed() {
        return this.color.getRed();
    }

    @Override
    public float getGreen() {
        return this.color.getGreen();
    }

    @Override
    public float getBlue() {
        return this.color.getBlue();
    }

    public void setRed(final float red) {
        this.color.setRed(red);
    }

    public void setGreen(final float green) {
        this.color.setGreen(green);
    }

    public void setBlue(final float blue) {
        this.color.setBlue(blue);
    }

    @Override
    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public boolean isChildrenVisible() {
        return this.childrenVisible;
    }

    public void setChildrenVisible(final boolean childrenVisible) {
        this.childrenVisible = childrenVisible;
    }

    public boolean isCullingEnabled() {
        return this.cullingEnabled;
    }

    public void setCullingEnabled(final boolean cullingEnabled) {
        this.cullingEnabled = cullingEnabled;
    }

    // ---- z-index, tag, user data ----

    @Override
    public int getZIndex() {
        return this.zIndex;
    }

    /** setZIndex under the name RoperActor calls it by. */
    public void setZOrder(final int zIndex) {
        setZIndex(zIndex);
    }

    /** setZIndex under the name BrireVelRoom's hot spot sprites call it by (a whole-number depth as a float). */
    public void setDepth(final float depth) {
        setZIndex((int) depth);
    }

    @Override
    public void setZIndex(final int zIndex) {
        this.zIndex = zIndex;
    }

    /** Orders the children by z-index; children with equal z-index keep their attach order. */
    @Override
    public void sortChildren() {
        Collections.sort(this.children, Z_INDEX_ORDER);
    }

    public void sortChildren(final boolean immediate) {
        sortChildren();
    }

    /** Raises a child above all its siblings (the inventory's tab bar raises the tapped tab). */
    public void bringChildToFront(final EventData child) {
        int top = 0;
        for (final EventData c : this.children) {
            top = Math.max(top, c.getZIndex() + 1);
        }
        child.setZIndex(top);
        sortChildren();
    }

    @Override
    public Object getUserData() {
        return this.userData;
    }

    @Override
    public void setUserData(final Object userData) {
        this.userData = userData;
    }

    @Override
    public int getTag() {
        return this.tag;
    }

    @Override
    public void setTag(final int tag) {
        this.tag = tag;
    }

    // ---- modifiers and update handlers ----

    /** registerEntityModifier under the name brinolin.clearing.ClearingStageTriggers shakes its tree by. */
    public void runAction(final Modifier modifier) {
        this.registerEntityModifier(modifier);
    }

    @Override
    public void registerEntityModifier(final Modifier modifier) {
        if (modifier != null) {
            this.entityModifiers.add(modifier);
        }
    }

    @Override
    public boolean unregisterEntityModifier(final Modifier modifier) {
        return this.entityModifiers.remove(modifier);
    }

    @Override
    public void clearEntityModifiers() {
        this.entityModifiers.clear();
    }

    public int getEntityModifierCount() {
        return this.entityModifiers.size();
    }

    @Override
    public void registerUpdateHandler(final UpdateHandler handler) {
        if (handler != null) {
            this.updateHandlers.add(handler);
        }
    }

    /** registerUpdateHandler under the name the battle start's turn timer uses. */
    public void registerHandler(final UpdateHandler handler) {
        registerUpdateHandler(handler);
    }

    @Override
    public boolean unregisterUpdateHandler(final UpdateHandler handler) {
        return this.updateHandlers.remove(handler);
    }

    @Override
    public void clearUpdateHandlers() {
        this.updateHandlers.clear();
    }

    public int getUpdateHandlerCount() {
        return this.updateHandlers.size();
    }

    // ---- the names callers register a modifier or a timer by (= registerEntityModifier / registerUpdateHandler) ----

    public void startAction(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void startMoveAction(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void runMoveAction(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void addMoveAction(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void moveAlong(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void addAction(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void addModifier(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void registerModifier(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void registerEffect(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void runModifier(final Modifier modifier) {
        registerEntityModifier(modifier);
    }

    public void registerTimer(final UpdateHandler handler) {
        registerUpdateHandler(handler);
    }

    public void setBlendFunction(final int source, final int destination) {
        this.blendSource = source;
        this.blendDestination = destination;
    }

    // ---- other names callers use: setPivot = setScaleCenter, setScaleFactor = setScale, attach = attachChild,
    // moveTo = setPosition ----

    public void setPivot(final float centerX, final float centerY) {
        setScaleCenter(centerX, centerY);
    }

    public void setScaleXY(final float scaleX, final float scaleY) {
        setScale(scaleX, scaleY);
    }

    public void setScaleFactor(final float scale) {
        setScale(scale);
    }

    public void attach(final EventData child) {
        attachChild(child);
    }

    /** attachChild under the name the stage portal (PortalEffect) adds its base sprite to the entity layer by. */
    public void addSprite(final EventData child) {
        this.attachChild(child);
    }

    public void addChild(final EventData child) {
        attachChild(child);
    }

    public void moveTo(final float x, final float y) {
        setPosition(x, y);
    }

    // ---- short (obfuscated) names the callers of the second and third naming families still use, each
    // decided from its callers: J = setScale ----

    public void J(final float scale) {
        setScale(scale);
    }

    /** clearEntityModifiers under the name the beam segments call after resetState (BeamFistEffect: a pooled sprite drops the modifiers of its last use). */
    public void resetTransform() {
        clearEntityModifiers();
    }

    /** As n0 (= onUpdateColor): the colour just set is applied (the chamber's tinted props). */
    public void applyTint() {
        onUpdateColor();
    }

    /** As applyTint (the warehouse boxes). */
    public void refreshColor() {
        onUpdateColor();
    }

    /** setRotationCenter under the name the clock puzzle's hands use (their pivot). */
    public void setAnchorPosition(final float centerX, final float centerY) {
        setRotationCenter(centerX, centerY);
    }

    /** As setVisible(false) (save MultiCallback hides a prop's highlight with it). */
    public void hide() {
        setVisible(false);
    }

    /** The pivot for scaling and rotation at once (the inventory's slot icon strip scales about its origin). */
    public void setAnchorCenter(final float centerX, final float centerY) {
        setScaleCenter(centerX, centerY);
        setRotationCenter(centerX, centerY);
    }

    /** setAnchorCenter under the name the enemy book re-centres its texts by after a text change. */
    public void setCenter(final float centerX, final float centerY) {
        setAnchorCenter(centerX, centerY);
    }

    /** dispose under the short name the inventory's stats tab calls it by (after detachSelf()). */
    public void f() {
        dispose();
    }

    /** detachSelf under the name the inventory, drawer and utility screens call it by. */
    public void detach() {
        detachSelf();
    }

    /** Same as {@link #reset()} (DungeonActor and MixGameResultDialog override it under this name). */
    public void resetState() {
        reset();
    }

    /** Called after the colour or tint was changed (= onUpdateColor); subclasses refresh their own state. */
    public void refresh() {
        onUpdateColor();
    }

    // ---- the tree ----

    /** Appends the child; a child that still has a parent is first detached from it. */
    /** As attachChild (the name the stage layers take an actor or prop by: s13, s17, s27, s53, zalnoBex). */
    public void attachEntity(final EventData child) {
        attachChild(child);
    }

    /** As attachChild (the name some stage assets put their sprites on a layer by). */
    public void add(final EventData child) {
        attachChild(child);
    }

    @Override
    public void attachChild(final EventData child) {
        if (child == null || child == this) {
            return;
        }
        if (child.hasParent()) {
            child.detachSelf();
        }
        this.children.add(child);
        child.setParent(this);
        child.onAttached();
    }

    @Override
    public boolean detachChild(final EventData child) {
        if (child == null || !this.children.remove(child)) {
            return false;
        }
        child.setParent(null);
        child.onDetached();
        return true;
    }

    @Override
    public boolean detachSelf() {
        final EventData p = this.parent;
        return p != null && p.detachChild(this);
    }

    /** Obfuscated name of detachSelf (FactorSlot overrides it; the slide puzzle and mix game call it before a()). */
    public boolean v() {
        return detachSelf();
    }

    /** Obfuscated name of dispose (FactorSlot overrides it; called after v()). */
    public void a() {
        dispose();
    }

    @Override
    public void detachChildren() {
        final ArrayList<EventData> old = new ArrayList<>(this.children);
        this.children.clear();
        for (final EventData child : old) {
            child.setParent(null);
            child.onDetached();
        }
    }

    @Override
    public int getChildCount() {
        return this.children.size();
    }

    @Override
    public EventData getChildByIndex(final int index) {
        return this.children.get(index);
    }

    public EventData getChildByTag(final int tag) {
        for (final EventData child : this.children) {
            if (child.getTag() == tag) {
                return child;
            }
        }
        return null;
    }

    @Override
    public EventData getFirstChild() {
        return this.children.isEmpty() ? null : this.children.get(0);
    }

    @Override
    public EventData getLastChild() {
        return this.children.isEmpty() ? null : this.children.get(this.children.size() - 1);
    }

    public boolean swapChildren(final EventData a, final EventData b) {
        final int i = this.children.indexOf(a);
        final int j = this.children.indexOf(b);
        if (i < 0 || j < 0) {
            return false;
        }
        Collections.swap(this.children, i, j);
        return true;
    }

    @Override
    public EventData getParent() {
        return this.parent;
    }

    @Override
    public void setParent(final EventData parent) {
        this.parent = parent;
    }

    @Override
    public boolean hasParent() {
        return this.parent != null;
    }

    /** Called after this entity was attached to a parent. */
    @Override
    public void onAttached() {
    }

    /** Called after this entity was detached from its parent. */
    @Override
    public void onDetached() {
    }

    // ---- update ----

    @Override
    public void onUpdate(final float secondsElapsed) {
        if (!this.ignoreUpdate) {
            onManagedUpdate(secondsElapsed);
        }
    }

    /**
     * The renderer's hooks (onDraw/draw): no renderer runs in this build, so nothing calls them;
     * entities that draw themselves (RepeatingTextLine) override drawSelf.
     */
    public void drawSelf(final drawing.DrawContext pass, final camera.Camera camera) {
    }

    public void draw(final drawing.DrawContext pass, final camera.Camera camera) {
        this.drawSelf(pass, camera);
    }

    /**
     * The per-frame update. Subclasses override it under the names update, m0 and s1 (each calls the next,
     * and s1 does the work), so an override of any of them that calls super runs the entity's own update.
     */
    protected void onManagedUpdate(final float secondsElapsed) {
        update(secondsElapsed);
    }

    public void update(final float secondsElapsed) {
        m0(secondsElapsed);
    }

    public void m0(final float secondsElapsed) {
        s1(secondsElapsed);
    }

    /** Runs the modifiers (dropping the finished ones), the update handlers and the children. */
    public void s1(final float secondsElapsed) {

        if (!this.entityModifiers.isEmpty()) {
            for (final Modifier modifier : new ArrayList<>(this.entityModifiers)) {
                if (!this.entityModifiers.contains(modifier)) {
                    continue;
                }
                modifier.onUpdate(secondsElapsed, this);
                if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                    this.entityModifiers.remove(modifier);
                }
            }
        }
        if (!this.updateHandlers.isEmpty()) {
            for (final UpdateHandler handler : new ArrayList<>(this.updateHandlers)) {
                if (this.updateHandlers.contains(handler)) {
                    handler.onUpdate(secondsElapsed);
                }
            }
        }
        if (!this.childrenIgnoreUpdate && !this.children.isEmpty()) {
            for (final EventData child : new ArrayList<>(this.children)) {
                if (child.getParent() == this) {
                    child.onUpdate(secondsElapsed);
                }
            }
        }
    }

    @Override
    public boolean isIgnoreUpdate() {
        return this.ignoreUpdate;
    }

    @Override
    public void setIgnoreUpdate(final boolean ignoreUpdate) {
        this.ignoreUpdate = ignoreUpdate;
    }

    public boolean isChildrenIgnoreUpdate() {
        return this.childrenIgnoreUpdate;
    }

    public void setChildrenIgnoreUpdate(final boolean childrenIgnoreUpdate) {
        this.childrenIgnoreUpdate = childrenIgnoreUpdate;
    }

    /** Puts the entity back to its initial state: visible, unscaled, unrotated, white, no modifiers. */
    public void reset() {
        this.visible = true;
        this.ignoreUpdate = false;
        this.childrenVisible = true;
        this.childrenIgnoreUpdate = false;
        this.rotation = 0f;
        this.scaleX = 1f;
        this.scaleY = 1f;
        this.skewX = 0f;
        this.skewY = 0f;
        this.color.set(1f, 1f, 1f, 1f);
        for (final Modifier modifier : this.entityModifiers) {
            modifier.reset();
        }
        for (final EventData child : this.children) {
            if (child instanceof Entity) {
                ((Entity) child).reset();
            }
        }
    }

    // ---- drawing (there is no renderer) ----

    public void onDraw() {
    }

    /** Takes the colour (setColor: the tower entrance's tutors take their quest flag colour). */
    public void applyColor(final org.andengine.util.color.Color color) {
        setColor(color);
    }

    /** As onUpdateColor (the stage assets apply a colour copied into the colour field). */
    public void applyColor() {
        onUpdateColor();
    }

    /** Called after the colour or alpha changed; nothing is drawn, so there is nothing to refresh. */
    public void onUpdateColor() {
    }

    // ---- dispose ----

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void dispose() {
        this.disposed = true;
    }

    /**
     * Releases this entity and the children still attached to it, each through its own recycle (a
     * subclass detaches the children it recycles itself first, so none is released twice).
     */
    public void recycle() {
        for (final EventData child : new ArrayList<>(this.children)) {
            if (child instanceof Entity) {
                ((Entity) child).recycle();
            } else {
                child.dispose();
            }
        }
        this.disposed = true;
    }

    // ---- coordinates ----

    /** Maps a point of this entity's own space into its parent's space (scale, then rotation, then position). */
    public float[] convertLocalToParentCoordinates(final float localX, final float localY) {
        float px = this.scaleCenterX + (localX - this.scaleCenterX) * this.scaleX;
        float py = this.scaleCenterY + (localY - this.scaleCenterY) * this.scaleY;
        if (this.rotation != 0f) {
            final double rad = Math.toRadians(this.rotation);
            final float cos = (float) Math.cos(rad);
            final float sin = (float) Math.sin(rad);
            final float dx = px - this.rotationCenterX;
            final float dy = py - this.rotationCenterY;
            px = this.rotationCenterX + dx * cos - dy * sin;
            py = this.rotationCenterY + dx * sin + dy * cos;
        }
        return new float[] {px + this.x, py + this.y};
    }

    /** Maps a point of the parent's space into this entity's own space. */
    public float[] convertParentToLocalCoordinates(final float parentX, final float parentY) {
        float px = parentX - this.x;
        float py = parentY - this.y;
        if (this.rotation != 0f) {
            final double rad = Math.toRadians(-this.rotation);
            final float cos = (float) Math.cos(rad);
            final float sin = (float) Math.sin(rad);
            final float dx = px - this.rotationCenterX;
            final float dy = py - this.rotationCenterY;
            px = this.rotationCenterX + dx * cos - dy * sin;
            py = this.rotationCenterY + dx * sin + dy * cos;
        }
        final float sx = this.scaleX == 0f ? Float.MIN_VALUE : this.scaleX;
        final float sy = this.scaleY == 0f ? Float.MIN_VALUE : this.scaleY;
        return new float[] {this.scaleCenterX + (px - this.scaleCenterX) / sx,
                this.scaleCenterY + (py - this.scaleCenterY) / sy};
    }

    /** The scene point the last i0 / clampPosition gave (one shared array, read right after the call). */
    public static final float[] O = new float[2];
    /** O under the name the book's scroll thumb (ScrollKnob) uses as its scratch point. */
    public static final float[] TEMP_POINT = O;
    /** O under the name the inventory slot touch handler reads the touch point by. */
    public static final float[] COORDINATES_TMP = O;
    public static final float[] positionOffset = O;
    public static final float[] offsets = O;
    /** O under the name the fishing rod's tension bar reads the knob's centre by (OverlaySprite). */
    public static final float[] centerOffset = O;
    /** O under the name the mix game's slot touch area reads the cursor's scene spot by. */
    public static final float[] tempPosition = O;

    /** convertLocalToSceneCoordinates into the shared O (the drawer buttons find their scene spot by it). */
    public float[] i0(final float localX, final float localY) {
        final float[] p = convertLocalToSceneCoordinates(localX, localY);
        O[0] = p[0];
        O[1] = p[1];
        return O;
    }

    /** i0 under the name the attire dialog's buttons call. */
    public float[] clampPosition(final float localX, final float localY) {
        return i0(localX, localY);
    }

    @Override
    public float[] convertLocalToSceneCoordinates(final float localX, final float localY) {
        float[] p = convertLocalToParentCoordinates(localX, localY);
        EventData ancestor = this.parent;
        while (ancestor instanceof Entity) {
            p = ((Entity) ancestor).convertLocalToParentCoordinates(p[0], p[1]);
            ancestor = ancestor.getParent();
        }
        return p;
    }

    @Override
    public float[] convertSceneToLocalCoordinates(final float sceneX, final float sceneY) {
        final ArrayList<Entity> chain = new ArrayList<>();
        EventData node = this;
        while (node instanceof Entity) {
            chain.add((Entity) node);
            node = node.getParent();
        }
        float[] p = {sceneX, sceneY};
        for (int i = chain.size() - 1; i >= 0; i--) {
            p = chain.get(i).convertParentToLocalCoordinates(p[0], p[1]);
        }
        return p;
    }

    public float getSceneX() {
        return convertLocalToSceneCoordinates(0f, 0f)[0];
    }

    public float getSceneY() {
        return convertLocalToSceneCoordinates(0f, 0f)[1];
    }

    // ---- touch ----

    /** Whether the scene point lies inside this entity's own rectangle (0,0)-(width,height). */
    @Override
    public boolean contains(final float sceneX, final float sceneY) {
        final float[] local = convertSceneToLocalCoordinates(sceneX, sceneY);
        return local[0] >= 0f && local[1] >= 0f && local[0] <= this.width && local[1] <= this.height;
    }

    /** Called by the scene when a registered touch area is touched; returns whether it took the touch. */
    @Override
    public boolean onAreaTouched(final TouchEvent event, final float localX, final float localY) {
        return onTouch(event, localX, localY);
    }

    /** The base touch handling below onAreaTouched (onTouch, then onTap), for subclasses that call super.A0. */
    public boolean A0(final TouchEvent event, final float localX, final float localY) {
        return onTouch(event, localX, localY);
    }

    /** The touch hook under the names subclasses override (onTouch, then onTap); false: not taken. */
    public boolean onTouch(final TouchEvent event, final float localX, final float localY) {
        return onTap(event, localX, localY);
    }

    public boolean onTap(final TouchEvent event, final float localX, final float localY) {
        return false;
    }

    // ---- others ----

    /** Whether the entity lies wholly outside the camera's view (the dungeon walker skips such sprites). */
    public boolean isOutOfView(final camera.Camera camera) {
        final float[] p = convertLocalToSceneCoordinates(0f, 0f);
        return p[0] > camera.getXMax() || p[1] > camera.getYMax()
                || p[0] + getWidthScaled() < camera.getXMin() || p[1] + getHeightScaled() < camera.getYMin();
    }

    public boolean collidesWith(final Entity other) {
        final float[] a = convertLocalToSceneCoordinates(0f, 0f);
        final float[] b = other.convertLocalToSceneCoordinates(0f, 0f);
        return a[0] < b[0] + other.getWidthScaled() && b[0] < a[0] + getWidthScaled()
                && a[1] < b[1] + other.getHeightScaled() && b[1] < a[1] + getHeightScaled();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[x=" + this.x + ", y=" + this.y + ", visible=" + this.visible
                + ", children=" + this.children.size() + "]";
    }
}
