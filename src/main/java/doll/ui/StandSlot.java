/*
 * Draws one store stand slot as three stacked sprites plus a pulsing highlight, all under a root
 * entity at the given x and y. refreshHighlight shows the highlight only on the slot whose index
 * equals the drawer's highlighted stand layout index. It tints the sprites from the stand at this
 * slot's tile in the next store layout, or grey when no stand is there.
 */
package doll.ui;

import com.torrono.beyondcode.brinolin.battle.actor.ActionButton;
import com.torrono.beyondcode.brinolin.drawer.DrawerParameter;
import com.torrono.beyondcode.brinolin.event.EventParameter;
import com.torrono.beyondcode.brinolin.stage.s02_store.StandType;

import scene.SceneContext;
import entity.Entity;
import modifier.AlphaModifier;
import modifier.DelayModifier;
import modifier.Modifier;
import modifier.ModifierAction;
import modifier.SequenceModifier;
import scene.Scene;
import sprite.Sprite;
import region.TextureRegion;

import org.andengine.util.color.Color;

public abstract class StandSlot {
    /**
     * The grey (130 of 255 on each channel) that refreshHighlight gives all three sprites when no
     * stand occupies this tile.
     */
    public static final Color disabledColor = new Color(130F / 255F, 130F / 255F, 130F / 255F);

    public final Scene listener;
    public final int index;
    public final Entity root;
    public final Sprite topShape;
    public final Sprite outlineShape;
    public final Sprite fillShape;
    public final ActionButton highlight;

    /**
     * The sprites are attached top, outline, fill, and later children draw over earlier ones, so
     * the fill is drawn last.
     */
    public StandSlot(int idx, float x, float y, TextureRegion fill, TextureRegion outline, TextureRegion top, Scene listener, SceneContext ctx) {
        this.index = idx;
        this.listener = listener;
        this.root = new Entity(x, y);
        
        this.topShape = new Sprite(0.0F, 0.0F, top, ctx);
        this.root.attachChild(this.topShape);

        this.outlineShape = new Sprite(0.0F, 0.0F, outline, ctx);
        this.root.attachChild(this.outlineShape);

        this.fillShape = new Sprite(0.0F, 0.0F, fill, ctx);
        this.root.attachChild(this.fillShape);

        // The highlight is 6 larger than the top sprite in each direction, and it blends by its
        // own alpha (770 and 771 are the standard OpenGL factors).
        this.highlight = new ActionButton(this, this.topShape.getWidth() + 6.0F, this.topShape.getHeight() + 6.0F, ctx);
        this.highlight.blendFunctionSource = 770;
        this.highlight.blendFunctionDestination = 771;

        // One pulse cycle is a 0.7 s fade from 0.5 to 0.2, a 0.3 s pause, a fade back, and another
        // pause: 2 seconds, registered with a -1 count.
        AlphaModifier alpha1 = new AlphaModifier(0.7F, 0.5F, 0.2F, 0);
        DelayModifier del1 = new DelayModifier(0.3F);
        AlphaModifier alpha2 = new AlphaModifier(0.7F, 0.2F, 0.5F, 0);
        DelayModifier del2 = new DelayModifier(0.3F);

        SequenceModifier parallel = new SequenceModifier(null, null, new Modifier[]{alpha1, del1, alpha2, del2});
        ModifierAction modAction = new ModifierAction(parallel, -1);
        this.highlight.registerEntityModifier(modAction);
        this.highlight.visible = false;
        this.root.attachChild(this.highlight);
    }

    /** refreshHighlight under the name the stand layout's slot touch (battle.actor.ActionButton kind 10) calls it by. */
    public final void refresh() {
        refreshHighlight();
    }

    public final void refreshHighlight() {
        // Only the slot whose index equals the drawer's highlighted index shows the pulse; every
        // other slot hides it on refresh.
        boolean highlight = DrawerParameter.instance.highlightedStandLayoutIndex == this.index;
        this.highlight.visible = highlight;

        // Looks up the stand by this slot's index within the next store layout; a null result
        // means the tile is empty and all three sprites turn grey.
        StandType stand = EventParameter.findStandTypeByTile(this.index, EventParameter.instance.nextStoreLayout);

        if (stand == null) {
            this.fillShape.setColor(disabledColor);
            this.outlineShape.setColor(disabledColor);
            this.topShape.setColor(disabledColor);
        } else {
            this.fillShape.setColor(Color.a);
            this.outlineShape.setColor(stand.getOutlineColor());
            this.topShape.setColor(stand.getBaseColor());
        }
    }
}
