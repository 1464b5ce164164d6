package app.battle.control;

/** Holds compiler-generated enum switch tables. */
public abstract class EnumSwitchMaps {
}
