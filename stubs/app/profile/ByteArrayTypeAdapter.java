// Stand-in for AndroidX profileinstaller's diagnostics callback (an AAR-only class, relocated as
// app.profile.ByteArrayTypeAdapter): told the result code of a profile install.
package app.profile;

public interface ByteArrayTypeAdapter {
    void logCompressedProfile();

    void onInstallResult(int code, Object data);
}
