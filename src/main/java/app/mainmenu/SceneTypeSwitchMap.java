/*
 * A table from SceneType ordinal to a case number: 1 to 5 for DUNGEON, STAGE, MIXGAME, GARDEN and
 * REQUESTBOARD, and 0 for any other type.
 */
package app.mainmenu;

import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

public abstract class SceneTypeSwitchMap {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType = new int[SceneType.values().length];

    static {
        // Each entry is guarded on its own. A constant missing from SceneType at run time raises
        // NoSuchFieldError, which leaves that slot 0 instead of failing the class's
        // initialisation.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.DUNGEON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.STAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.MIXGAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.GARDEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.REQUESTBOARD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }

}
