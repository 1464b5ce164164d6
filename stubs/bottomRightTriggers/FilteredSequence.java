// Stand-in for an outside text library's filtered character sequence type (shrunk; named here as the
// game's code names it); only its type is checked. Own code.
package bottomRightTriggers;

public interface FilteredSequence extends CharSequence {
}
