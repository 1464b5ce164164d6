package com.torrono.beyondcode.brinolin.common;

/**
 * This callback acts on its target in one of two ways: mode 0 treats it as a DialogAbstract, and any
 * other mode as a ResizingEntity.
 */
public final class EntityMoveCallback implements ActionListener {

    /* Fields */
    public final Object target;
    public final int mode;

    public final float startX, startY;



    /* Constructor */
    public EntityMoveCallback(Object entereeEntity, float stX, float stY, int valueMode) {

        /* Set the entered entity */
        mode = valueMode;
        target = entereeEntity;

        /* Set the given starting values */
        startX = stX;
        startY = stY;

    }



    /* Entity callback methods */
    @Override
    public void onStart() {

        /* Initialize based on the given mode */
        switch (mode) {
        case 0:
            final DialogAbstract box = (DialogAbstract) target;

            /* Open the dialog box */
            box.setChildrenVisible(true);
            // When opening a dialog, startX and startY are used as the box width and height, not
            // as a position.
            final float boxWidth = box.baseX = startX;
            box.baseY = startY;
            final app.touch.TouchControl button = box.closeButton;
            final float topLeftX = box.computeLeft();
            final float widthOffset = boxWidth - button.getWidth();
            final float buttonX = topLeftX + widthOffset * CommonUtils.getPositionRatio();
            final sprite.Sprite[] triggers = box.sprites;
            final float rightX  = buttonX + triggers[5].getWidth() * 0.5F; // helper lost (i2.p.a): half the right edge piece past buttonX
            final float top = box.computeTop();
            final float rightY  = triggers[2].getHeight() + top;
            button.setPosition(rightX, rightY);
            break;

        default:

            /* Store the target values on the entity */
            final AbstractBattleSprite entity = (AbstractBattleSprite) target;
            // For a ResizingEntity, startX and startY are stored as the target size.
            entity.width = startX;
            entity.height2 = startY;
            break;

        }

    }

    @Override
    public void onComplete() {

        /* Clean up based on the given mode */
        switch (mode) {
        case 0:
            final DialogAbstract box = (DialogAbstract) target;

            /* Finish opening the dialog box */
            final scene.Scene scene = box.scene;
            // The box is marked not busy and its close button is reset before the scene receives
            // the button.
            box.setBusy(false);
            final app.touch.TouchControl button = box.closeButton;
            button.currentTileIndex = 0;
            if (box.inverted) {
                button.visible = true;
            }
            scene.registerTouchArea(button);
            box.onReset();

            /* Register the background rectangle if there is one */
            final shape.RectangleSprite bg = box.background;
            if (bg != null) {
                scene.registerTouchArea(bg);
            }
            break;

        default:

            /* Deselect the entity */
            final AbstractBattleSprite entity = (AbstractBattleSprite) target;
            entity.setSelected(false);

            /* Finish up the entity */
            entity.onDefeat();
            break;

        }

    }

}
