package render;

/**
 * The holder of the renderer's state. DungeonActivity declares a renderHolder field of this type,
 * but no code in the game assigns or reads it, and this build draws nothing (a screen is read from
 * its entities), so the holder has nothing to keep.
 */
public final class RenderHolder {
}
