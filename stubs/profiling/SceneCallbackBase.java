// Stand-in for the outside libraries' diagnostics hooks that R8 merged into the game's
// app.profile.ActionCallback (AndroidX ProfileInstaller's diagnostics log; the integrity service
// factory), named here as the game's code names them. Own code; called members only.
package profiling;

public interface SceneCallbackBase {
    void logCompressedProfile();

    Object createIntegrityService();
}
