/*
 * Draws an experience bar: a frame scaled 2x from its top-left, a fill child whose width is (xp +
 * 1) * (base.width - 25) / (maxXp + 1), a hidden max-level mark, and, from the first constructor,
 * a sparkle and a floating gain label. setLevel, or refresh from saved values, either sets the
 * fill at once or chains FontCallback steps per level and starts animate. addTo attaches the
 * pieces; dispose removes them.
 */
package com.torrono.beyondcode.brinolin.common;

import android.opengl.GLES20;

import com.torrono.beyondcode.brinolin.save.GeneralParameter;
import com.torrono.crunchybit.alchemica.R;

import app.text.GameHelper;
import org.andengine.util.HorizontalAlign;

public final class LevelUpBar {
	// ===========================================================
	// Fields
	// ===========================================================
	public float originX;
	public float originY;
	public final int maxXp;
	public final int maxLevel;
	/**
	 * Last values stored; setLevel compares the new level with currentLevel to detect a level-up.
	 */
	public int currentLevel;
	public int currentXp;
	public final sprite.Sprite fill;
	public final sprite.Sprite base;
	public label.TextLabel gainLabel;
	public final shape.RectangleSprite labelBackground;
	public final label.TextLabel maxLevelLabel;
	/**
	 * Only the first constructor creates sparkle and gainLabel; otherwise they stay null, hence
	 * the null checks elsewhere.
	 */
	public sprite.AnimatedSprite sparkle;
	/** base under the names the result dialogs use (the bar's frame: position, visibility, height). */
	public final sprite.Sprite sprite, barSprite;
	/** gainLabel under the names the result dialogs use (made by the sparkle constructor; else null). */
	public label.TextLabel bar, levelLabel;

	// ===========================================================
	// Animation
	// ===========================================================
	public final void animate(final int fromXP, final int toXP, ActionListener action) {
		fill.clearEntityModifiers();

		// No gain: the fill snaps to currentXp, not fromXP, and onComplete runs at once.
		if (fromXP == toXP) {
			fill.setWidth((currentXp + 1.0F) * (base.width - 25.0F) / (maxXp + 1.0F));
			if (action != null) action.onComplete();
			return;
		}

		// 2.1 s per full maxXp of gain; e.g. 30 to 60 of 150 gives 30 * 2.1 / 150 = 0.42 s.
		float delay = ((float) toXP - (float) fromXP) * 2.1f / ((float) maxXp);
		fill.registerEntityModifier(new modifier.ScaleModifier(delay, (fromXP + 1.0F) * (base.width - 25.0F) / (maxXp + 1.0F), (toXP + 1.0F) * (base.width - 25.0F) / (maxXp + 1.0F), 1.0F, 1.0F, new StageCallback(this, toXP, action, 0)));

		if (gainLabel == null) return;
		gainLabel.clearEntityModifiers();
		gainLabel.setText("+" + (toXP - fromXP));
		EventCallback onFinished = new EventCallback(this, 3);
		// The label rises 50 over 0.7 s and, after a 0.6 s delay, fades from opaque to clear over
		// 0.4 s; the parallel group lasts 1 s and then runs onFinished.
		motion.MovePath path = new motion.MovePath(2);
		path.addPoint(originX + 21.0F, originY);
		path.addPoint(originX + 21.0F, originY - 50.0F);
		gainLabel.registerEntityModifier(new modifier.ParallelModifier(onFinished, new modifier.Modifier[]{new motion.MoveAction(0.7F, path), new modifier.SequenceModifier(null, null, new modifier.Modifier[]{new modifier.DelayModifier(0.6F), new modifier.AlphaModifier(0.4F, 1.0F, 0.0F, 0)})}));
	}

	// ===========================================================
	// Constructors
	// ===========================================================
	public LevelUpBar(float originX, float originY, int maxLevel, geometry.TiledTextureRegion sparkleRegion, scene.SceneContext context) {
		// maxXp is 150, with experience and level read from GeneralParameter.current.
		this(originX, originY, 150, maxLevel, GeneralParameter.current.getExperience(), GeneralParameter.current.getLevel(), CommonAssets.getTexture(CommonAssets.CommonTextureType.XP_BAR_BASE), context);

		region.TextureRegion baseTexture = CommonAssets.getTexture(CommonAssets.CommonTextureType.XP_BAR_BASE);
		sparkle = new sprite.AnimatedSprite(baseTexture.getWidth() - 12.0F, 0.0F, sparkleRegion, context);
		sparkle.visible = false;
		base.attachChild(sparkle);

		// gainLabel starts at the float path's start point and goes on addTo's parent, not on
		// base, so base's 2x scale doesn't apply to it.
		gainLabel = new label.TextLabel(originX + 21.0F, originY, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), "+999", 5, new text.TextOptions(HorizontalAlign.LEFT), context);
		gainLabel.setColor(CommonUtils.gainLabelColor);
		gainLabel.blendFunctionSource = GLES20.GL_SRC_ALPHA;
		gainLabel.blendFunctionDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
		gainLabel.visible = false;
		bar = gainLabel;
		levelLabel = gainLabel;
	}

	public LevelUpBar(float originX, float originY, int maxXp, int maxLevel, int xp, int level, region.TextureRegion baseRegion, scene.SceneContext context) {
		this.originX = originX;
		this.originY = originY;
		this.maxXp = maxXp;
		this.maxLevel = maxLevel;

		base = new sprite.Sprite(originX, originY, baseRegion, context);
		base.setScaleCenter(0.0F, 0.0F);
		base.setScale(2.0F);
		sprite = base;
		barSprite = base;
		// The fill sits 21 units in; at maxXp its width reaches base.width - 25.
		fill = new sprite.Sprite(21.0F, 0.0F, CommonAssets.getTexture(CommonAssets.CommonTextureType.XP_BAR), context);
		fill.setColor(CommonUtils.barBackgroundColor);
		fill.setScaleCenter(0.0F, 0.0F);
		base.attachChild(fill);

		String maxLevelMark = GameHelper.getStringResource(R.string.xpbar_max_level_mark);

		maxLevelLabel = new label.TextLabel(1.0F, 1.0F, CommonAssets.getFont(CommonAssets.CommonFontType.FONT_DIALOG_SMALLER), maxLevelMark, context);
		maxLevelLabel.setColor(CommonUtils.labelColor);
		maxLevelLabel.setScaleCenter(0.0F, 0.0F);
		maxLevelLabel.setScale(0.5F);

		// The mark is drawn at half scale, so its measured width is halved to size the backdrop: a
		// 40-wide mark gives x = base.width - 26 and a width of 23.
		float markWidthScale = graphics.SpriteFactory.measureText(maxLevelLabel.font, maxLevelLabel.f0) * 0.5F;

		labelBackground = new shape.RectangleSprite(base.width - markWidthScale - 6, 3, markWidthScale + 6f / 2, maxLevelLabel.getHeight() + 1 + 1, context);
		labelBackground.m(CommonUtils.borderColor);
		labelBackground.visible = false;
		labelBackground.attachChild(maxLevelLabel);
		base.attachChild(labelBackground);

		// The fill's width isn't set here; the first setLevel or animate sizes it.
		this.currentLevel = level;
		this.currentXp = xp;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public final void addTo(entity.Entity parent) {
		parent.attachChild(base);
		if (gainLabel != null) parent.attachChild(gainLabel);
	}

	/** addTo under the name the result dialogs use. */
	public final void attachTo(entity.Entity parent) {
		addTo(parent);
	}

	/**
	 * Shows or hides the bar (the result dialogs hide it while they are closed); hidden, its
	 * sparkle and gain text are hidden too.
	 */
	public final void setBarVisible(boolean visible) {
		base.visible = visible;
		if (!visible) {
			if (sparkle != null) sparkle.visible = false;
			if (gainLabel != null) gainLabel.visible = false;
		}
	}

	/** setBarVisible under the name BattleResultDialog uses. */
	public final void setAnimating(boolean visible) {
		setBarVisible(visible);
	}

	/** dispose under the name BattleResultDialog's teardown uses. */
	public final void update() {
		dispose();
	}

	public final void dispose() {
		fill.detachSelf();
		fill.dispose();
		if (sparkle != null) {
			sparkle.detachSelf();
			sparkle.dispose();
		}
		if (gainLabel != null) {
			gainLabel.detachSelf();
			gainLabel.dispose();
		}
		maxLevelLabel.detachSelf();
		maxLevelLabel.dispose();
		labelBackground.detachSelf();
		labelBackground.dispose();
		base.detachSelf();
		base.dispose();
	}

	public final void snapToFull(ActionListener action) {
		// Same width the formula gives at maxXp; fullColor and the max-level mark flag the top
		// level.
		fill.setWidth(base.width - 25.0F);
		fill.setColor(CommonUtils.fullColor);
		labelBackground.visible = true;
		if (action != null) action.onComplete();
	}

	public final void setLevel(int level, int xp, boolean animated) {
		boolean levelUp = currentLevel != level;

		// Staying at maxLevel pins the bar full without storing xp.
		if (currentLevel == maxLevel && level == maxLevel) {
			snapToFull(null);
			return;
		}

		// Below max, the colour and hidden mark undo an earlier snapToFull.
		if (!animated) {
			currentLevel = level;
			currentXp = xp;
			if (currentLevel == maxLevel) {
				snapToFull(null);
				return;
			}
			fill.setColor(CommonUtils.barBackgroundColor);
			labelBackground.visible = false;
			fill.setWidth((currentXp + 1.0F) * (base.width - 25.0F) / (maxXp + 1.0F));
			return;
		}

		// Chains one callback per level step, from the target level down to the current one
		FontCallback action = null;
		// i == level yields null and each lower i wraps the previous step. E.g. currentLevel 3,
		// level 5, maxLevel 10: i=4 is stage 1 around null, i=3 is stage 0 around it, and animate
		// gets the i=3 step. A same or lower level leaves action null.
		for (int i = level; i >= currentLevel; i--) {
			int stage = 0;
			if (i == maxLevel) stage = 2;
			else if (i == level - 1) stage = 1;
			action = i == level ? null : new FontCallback(this, stage, action, xp);
		}

		// On a level-up the fill runs to maxXp and the chain takes over; otherwise it grows to xp.
		if (levelUp) {
			animate(currentXp, maxXp, action);
		} else {
			animate(currentXp, xp, action);
		}
		// Stored as the animation starts, not when it ends.
		currentLevel = level;
		currentXp = xp;
	}

	public final void refresh(boolean animated) {
		setLevel(GeneralParameter.current.getLevel(), GeneralParameter.current.getExperience(), animated);
	}
}
