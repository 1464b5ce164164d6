// Stand-in for AndroidX ProfileInstaller's result callback (the install result code and its data),
// named here as the game's code names it. Own code; called members only.
package integrity;

public interface InstallResultListener {
    void onInstallResult(int resultCode, Object data);
}
