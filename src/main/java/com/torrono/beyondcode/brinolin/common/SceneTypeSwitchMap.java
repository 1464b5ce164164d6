/*
 * Maps each SceneType ordinal to a case number: STAGE to 1, DUNGEON to 2 and every other type to
 * 0. Catching NoSuchFieldError lets a missing constant leave its slot at 0 instead of failing
 * class loading.
 */
package com.torrono.beyondcode.brinolin.common;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public abstract class SceneTypeSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType = new int[SceneType.values().length];

    static {
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.STAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.DUNGEON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
