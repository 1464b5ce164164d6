package app.ui;

import entity.Entity;
import entity.EventData;
import input.TouchArea;

/**
 * The HUD root of a stage or dungeon screen, the camera-bound child scene of the stage's or dungeon's
 * scene: the buttons, panels and dialogs hang under it and take their touches from it, and it
 * carries the on-screen control: a drag on its base moves the walker (reset to 0, 0 when an event
 * takes over the screen).
 */
public class DraggableActor extends scene.Layer {

    /** The pointer that owns the current drag, or -1 when no finger drags. */
    public int dragPointerId = -1;

    /** Whether a drag pans the camera; events switch it off while they run. */
    public boolean draggable = true;

    /** How far the camera is panned from the walker by the drag. */
    public float dragOffsetX;
    public float dragOffsetY;

    /** The primary (use / talk) and secondary on-screen controls, shown while the player may act. */
    public Entity primaryControl;
    public Entity secondaryControl;

    /** The second-finger gesture; it sees the events first while it holds a touch (DungeonActor). */
    public final gesture.TouchHandler touchHandler = new gesture.TouchHandler();


    public DraggableActor(final camera.Camera camera) {
        super(camera);
    }

    /** The activity's camera: a new activity makes a new one while the dungeon keeps its HUD. */
    @Override
    public camera.Camera getCamera() {
        return app.text.GameHelper.getActivityData();
    }

    public void setDraggable(final boolean draggable) {
        this.draggable = draggable;
        if (!draggable) {
            // A drag that runs when dragging is switched off ends at once.
            this.dragPointerId = -1;
        }
    }

    /**
     * Lets the HUD take drags again, or (false) ends a running drag and ignores new ones while an
     * event runs (EventAbstract's dungeon branch).
     */
    public void setInputEnabled(final boolean enabled) {
        this.setDraggable(enabled);
    }

    /** Pans the camera by the given offset from the walker. */
    public void setDragOffset(final float x, final float y) {
        this.dragOffsetX = x;
        this.dragOffsetY = y;
    }

    /**
     * The dragging finger is at (x, y) on the control's base (DungeonActor's drag area, local
     * coordinates): the control's value is the finger's offset from the base's centre, -1 to 1 on
     * each axis, and the knob follows the finger within the base. The value is kept while dragging
     * is off (the listener drops it while the HUD is busy), and handed on at once as well as by the timer.
     */
    public void drag(final float x, final float y) {
        if (this.primaryControl == null) {
            return;
        }
        final float half = this.primaryControl.getWidth() * 0.5f;
        this.dropX = Math.max(-1.0f, Math.min(1.0f, (x - half) / half));
        this.dropY = Math.max(-1.0f, Math.min(1.0f, (y - half) / half));
        this.setKnob();
        this.handleDrop(this.dropX, this.dropY);
    }

    /** The dragging finger is lifted (0, 0): the control's value and its knob go back to the centre, handed on at once. */
    public void release(final float x, final float y) {
        this.dropX = x;
        this.dropY = y;
        this.setKnob();
        this.handleDrop(this.dropX, this.dropY);
    }

    private void setKnob() {
        if (this.secondaryControl != null) {
            final float half = this.primaryControl.getWidth() * 0.5f;
            this.secondaryControl.setPosition(this.primaryControl.getX() + half * (1.0f + this.dropX) - this.secondaryControl.getWidth() * 0.5f,
                    this.primaryControl.getY() + half * (1.0f + this.dropY) - this.secondaryControl.getHeight() * 0.5f);
        }
    }

    /**
     * Builds the on-screen control (its art and place were lost with its class: the common
     * CONTROL_BASE / CONTROL_KNOB sheets, bottom left): the base takes the drags (DungeonActor's
     * drag area, behaviour 3), and a repeating timer hands the control's value to the listener
     * ten times a second (ActionWrapperB's timed form -> handleDrop), besides each move of the finger.
     */
    public void buildControl(final region.TextureRegion base, final region.TextureRegion knob, final scene.SceneContext context, final Object listener) {
        this.listener = listener;
        this.primaryControl = new com.torrono.beyondcode.brinolin.dungeon.DungeonActor(this, 16.0f, 480.0f - base.getHeight() - 16.0f, base, context, 3);
        this.secondaryControl = new sprite.Sprite(0.0f, 0.0f, knob, context);
        this.addChild(this.primaryControl);
        this.attachChild(this.secondaryControl);
        this.setKnob();
        this.registerUpdateHandler(new timer.TimedAction(0.1f, true, new app.battle.effect.ActionWrapperB(this, 0)));
    }

    /** Who takes the control's value: the stage's MoveInputListener or the dungeon's InputListener. */
    public Object listener;

    /** Where the finger was last lifted; a delayed drop (ActionWrapperB as a timed action) is delivered there. */
    public float dropX;
    public float dropY;
    /** Who takes a delayed drop: the actor itself. */
    public final DraggableActor dropHandler = this;

    /** The control's value (x, y), handed on by the timer: the walker is moved by it. */
    public void handleDrop(final float x, final float y) {
        if (this.listener instanceof control.MoveInputListener) {
            ((control.MoveInputListener) this.listener).moveHeroBy(x, y);
        } else if (this.listener instanceof input.InputListener) {
            ((input.InputListener) this.listener).onDragged(x, y);
        }
    }

    /** Same as {@link #setDragOffset(float, float)}; moveTo(0, 0) also sets the control back to its centre. */
    public void moveTo(final float x, final float y) {
        this.setDragOffset(x, y);
        this.release(x, y);
    }

    /**
     * Attaches a HUD element, and registers it for touches when it is a touch area. Attaching an
     * element that is already attached here does nothing.
     */
    public void addChild(final EventData child) {
        if (child == null || this.children.contains(child)) {
            return;
        }
        this.attachChild(child);
        if (child instanceof TouchArea) {
            this.registerTouchArea((TouchArea) child);
        }
    }

    /** Detaches a HUD element (a touch area: the use, talk and return buttons) and stops its touches. */
    @Override
    public void removeChild(final TouchArea child) {
        if (child == null) {
            return;
        }
        this.unregisterTouchArea(child);
        this.detachChild((EventData) child);
    }
}
