/*
 * Two int tables turn enum ordinals into small case numbers, one for StatsHudPanel.StatType and
 * one for SceneType. Each table is sized by its enum's values() at class initialization, and any
 * entry left unset reads 0. The static block fills both tables once, when the class is first used.
 */
package app.callbacks2;

import com.torrono.beyondcode.brinolin.inventory.tabs.StatsHudPanel;
import com.torrono.beyondcode.brinolin.scenemanager.SceneType;

/**
 * Enum ordinal lookup tables used by switch statements.
 */
public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$inventory$tabs$StatsHudPanel$StatType = new int[StatsHudPanel.StatType.values().length];
    public static final int[] $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType;

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) leaves only that entry at 0 while the rest still fill; stats run from
        // ATTACK 1 to LUCK 6.
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$tabs$StatsHudPanel$StatType[StatsHudPanel.StatType.ATTACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$tabs$StatsHudPanel$StatType[StatsHudPanel.StatType.DEFENSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$tabs$StatsHudPanel$StatType[StatsHudPanel.StatType.MAGIC_ATTACK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$tabs$StatsHudPanel$StatType[StatsHudPanel.StatType.MAGIC_DEFENSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$tabs$StatsHudPanel$StatType[StatsHudPanel.StatType.SPEED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$inventory$tabs$StatsHudPanel$StatType[StatsHudPanel.StatType.LUCK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        // This table is created in the static block, not at its declaration; only DUNGEON (1) and
        // BATTLE (2) get numbers, and every other scene type maps to 0.
        $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType = new int[SceneType.values().length];
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.DUNGEON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$gdi$beyondcode$brinolin$scenemanager$SceneType[SceneType.BATTLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
