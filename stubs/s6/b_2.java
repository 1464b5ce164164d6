// Stand-in for a shrunk SDK listener interface (R8 name s6.b_2) that app/fishing/ui/ActionCallback
// implements: told when an ad has loaded. Own code.
package s6;

public interface b_2 {
    void onAdLoaded();
}
