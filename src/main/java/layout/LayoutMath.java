package layout;

/** Layout arithmetic of the dungeon actors (DungeonActor's garden indicator centred over its bubble). */
public final class LayoutMath {

    private LayoutMath() {
    }

    /** (a - b) * scale + offset: e.g. an entity of size b centred (scale 0.5) over one of size a at offset. */
    public static float diffScaleOffset(final float a, final float b, final float scale, final float offset) {
        return (a - b) * scale + offset;
    }
}
