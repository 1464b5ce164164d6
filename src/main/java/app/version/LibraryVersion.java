/*
 * Holds an immutable pair of a library name and a version string. It has value-based equality and
 * hashing over both fields and a readable string form. The objects can therefore be keys in sets
 * and maps, as LibraryVersionInfo uses them.
 */
package app.version;

import app.dialog.QuestHelper;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is checked; libraryName is stored without a check.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This mixes the two field hashes with the constant 1000003, so two objects that are equal
        // by equals() also get the same hash.
        return (1000003 * (this.libraryName.hashCode() ^ 1000003)) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return QuestHelper.appendAndBuild(sb, this.version, "}");
    }
}
