/*
 * Defines the elf-prince actor, which has a type, a stand frame of 0, a tint and one walk
 * animation. Each string key getter returns null, and the stand, idle and walk-variant play
 * methods are empty, so those calls leave the sprite as it was. Only animateWalk animates. The
 * constructor passes every argument through to ActorAbstract.
 */
package com.torrono.beyondcode.brinolin.stage.actors;

import com.torrono.beyondcode.brinolin.common.Direction;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

import geometry.TiledTextureRegion;

import org.andengine.util.color.Color;

import scene.SceneContext;

public class ElfPrinceActor extends ActorAbstract
{
	public static final ActorType type = ActorType.ELF_PRINCE;

	@Override
	public final ActorType getActorType() { return type; }

	@Override
	public final int getStandFrame() { return 0; }

    @Override
    public final int getWalkFrames() { return 0; }

	@Override
	public final Color getTintColor() { return Color.a; }

    // ========
    // Haggle
    // ========

    @Override public final String getIdleAnimation() { return null; }

    @Override public final String getWalkAnimation() { return null; }

    @Override public final String getTalkAnimation(boolean first) { return null; }

    @Override public final String getSitAnimation() { return null; }

    @Override public final String getSpeechText(boolean first) { return null; }

    @Override public final String getNameText() { return null; }

    /**
     * These three play methods have empty bodies, so calling them never changes the displayed
     * frame.
     */
    @Override public final void playIdleAnimation(Direction d, boolean fAdvanced) { }

    @Override public final void playWalkAnimation(Direction d, int anim) { }

    @Override public final void playStandAnimation(Direction d) { }

	/**
	 * The direction is not consulted. Each call loops frames 0–4 forward and then 3, 2, 1 back,
	 * using the duration it is given.
	 */
	@Override
	public final void animateWalk(Direction d, long duration)
	{
		animateFrames (duration, new int[] { 0, 1, 2, 3, 4, 3, 2, 1 }, Integer.MAX_VALUE, null);
	}

	public ElfPrinceActor(float fX, float fY, TiledTextureRegion sprite, TiledTextureRegion shadow, boolean fShadow, SceneType auxSceneType, SceneContext sceneCtx, float fSpeed, float fRange)
	{
		super(fX, fY, sprite, shadow, fShadow, auxSceneType, sceneCtx, fSpeed, fRange);
	}
}
