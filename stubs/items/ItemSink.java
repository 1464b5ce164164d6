// Stand-in for the billing library's internal element source that its per-element visitor
// (items.ItemListener) is handed. Own code; no member is called.
package items;

public interface ItemSink {
}
