/*
 * A touchable animated sprite for the mix game that flips between two values while idle and drives
 * mixGameAssets.recipeButton when touched. onAreaTouched ignores input while mixGameAssets reports
 * busy or after setVisible(false). A press stops the flipping. A release inside the bounds plays a
 * click and restores the idle state 0.2 seconds later through the b_2 passed to recipeButton.Q. s1
 * adds up elapsed seconds and hides recipeButtonLabel whenever d2 returns 1.
 */
package com.torrono.beyondcode.brinolin.mixgame;

import geometry.TiledTextureRegion;

import scene.SceneContext;

import com.torrono.beyondcode.brinolin.common.CommonAssets;

import ua.b_2;

class MixGameToggleButton extends sprite.AnimatedSprite {

  final MixGameAssets mixGameAssets;

  private boolean animating = true;
  private float elapsedTime = 0.0f;
  private boolean visible = true;

  MixGameToggleButton(MixGameAssets mixGameAssets, float pX, float pY, TiledTextureRegion pS, SceneContext pM) {
    super(pX, pY, pS, pM);
    this.mixGameAssets = mixGameAssets;
  }

  @Override
  public boolean onAreaTouched(input.TouchEvent pE, float pSX, float pSY) {
    if (!mixGameAssets.isBusy() && visible) {
      if (pE.isActionDown()) {
        animating = false;
        mixGameAssets.recipeButton.h2(2);
      } else if (!pE.isActionCancel() && contains(pE.getX(), pE.getY()) && !pE.isActionOutside()) {
        if (pE.isActionUp()) {
          mixGameAssets.R();
          CommonAssets.getEffect(CommonAssets.CommonEffectType.CLICK).play();
          mixGameAssets.moveSparkleTo(0.75f, this);
          mixGameAssets.recipeButton.Q(new b_2(0.2f, (g->{
            animating = true;
            elapsedTime = 0.0f;
            mixGameAssets.recipeButton.h2(0);
          })));
        }
      } else {
        animating = true;
        elapsedTime = 0.0f;
        mixGameAssets.recipeButton.h2(0);
      }
    }
    return true;
  }

  @Override
  public void s1(float pSecondsElapsed) {
    if (animating) {
      elapsedTime += pSecondsElapsed;
      // With steps of 0.4 s the flip happens on the third call (1.2 s), and the extra 0.2 s is
      // dropped rather than carried over.
      if (elapsedTime >= 1.0f) {
        elapsedTime = 0.0f;
        if (d2() == 0) {
          h2(1);
        } else {
          h2(0);
        }
      }
    }
    if (mixGameAssets.recipeButtonLabel != null) {
      mixGameAssets.recipeButtonLabel.setVisible(d2()!= 1);
    }
  }

  @Override
  public void setVisible(boolean pB) {
    visible = pB;
    animating = pB;
    elapsedTime = 0.0f;
    if (!pB) {
      h2(1);
    } else {
      h2(0);
    }
  }
}
