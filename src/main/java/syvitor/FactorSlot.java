package syvitor;

import app.zalnoBex.f_2;

import com.torrono.beyondcode.brinolin.common.ActionListener;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonEffectType;
import com.torrono.beyondcode.brinolin.common.CommonAssets.CommonFontType;
import com.torrono.beyondcode.brinolin.common.CommonUtils;
import com.torrono.beyondcode.brinolin.common.CommonAssets;
import com.torrono.beyondcode.brinolin.dratatia.syvitor.SyviTorAssets;

import org.andengine.entity.text.AutoWrap;
import org.andengine.util.HorizontalAlign;

import qc.g;
import qc.j_2;
import motion.MovePath;
import motion.MoveAction;

import dratatia.DrataTiaManager;

/**
 * One numbered slot in the factor game; it shows index + 1 and becomes collected once taken.
 */
public final class FactorSlot extends entity.Entity {
	
	public final FactorSlotButton button;
    public final ed.a_2 label;
    public boolean collected;
    public final int index;
    
    public FactorSlot(final float x, final float y, final int index, final td.c_2 textureRegion, 
    					final vd.c_2 context) {
    	super(x, y);
        final SyviTorAssets assets = (SyviTorAssets) DrataTiaManager.instance.assets;
        this.index = index;
        this.button = new FactorSlotButton(this, textureRegion, context, x, y, assets);
        // GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA blending
        this.button.P = 770;
        this.button.Q = 771;
        this.button.J(2.0f);
        this.U(this.button);
        this.label = new ed.a_2(-2.0f, 4.0f, CommonAssets.getFont(CommonFontType.FONT_MAIN_MENU), (index + 1) + "", 3, new f_2(AutoWrap.WORDS, 40.0f, HorizontalAlign.CENTER), context);
        this.label.m(CommonUtils.TEXT_COLOR);
        this.U(this.label);
        this.collected = false;
    }
    
    @Override
    public final void a() {
        this.button.a();
        this.label.a();
        super.a();
    }
    
    @Override
    public final boolean v() {
        this.button.v();
        this.label.v();
        return super.v();
    }
    
    /**
     * Marks the slot taken and plays its rise-and-fade animation; the callback may be null when no
     * follow-up is wanted.
     */
    public final void collect(final ActionListener actionListener) {
        CommonAssets.getEffect(CommonEffectType.ITEM_TAKE).play();
        // Path of two points moves the button 30 units up over 0.4 s, while the alpha fades from 1
        // to 0 over 0.35 s.
        final MovePath movePath = new MovePath(2);
        movePath.addPoint(this.button.s, this.button.t);
        movePath.addPoint(this.button.s, this.button.t - 30.0f);
        final g[] modifiers = { new MoveAction(0.4f, movePath), new qc.a_2(0.35f, 1.0f, 0.0f, 0) };
        this.button.d(new j_2(null, modifiers));
        this.label.b = false;
        // Set before the frames start, so another tap during the animation is already refused.
        this.collected = true;
        // Frames 1 to 5 at 100 ms each, played once; the listener fires onStart and onComplete for
        // the callback.
        this.button.O0(100L, new int[] { 1, 2, 3, 4, 5 }, 0, new ButtonListener(this, actionListener, 0));
    }
}
