// Stand-in for the billing library's internal per-element visitor (the list-to-text step that R8
// merged into the game's battle.actor.GuardCallback: each element index is appended to a text).
// Own code; called members only.
package items;

public interface ItemListener {
    void onItemAppended(ItemSink stream, int bufferIndex);
}
