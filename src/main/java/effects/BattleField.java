package effects;

/**
 * The owner handed to TransitionCallback's mode 2 (a row of one-shot sprite animations played in turn).
 * The mode only keeps it; no member of it is read in the tree (its members were lost), and no caller
 * builds a mode 2 callback yet.
 */
public final class BattleField {
}
