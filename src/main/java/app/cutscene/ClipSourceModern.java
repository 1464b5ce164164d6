package app.cutscene;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * The clip source save MultiCallback (kind 23) builds on API 25 and later: the content URI, its
 * description and the link URI, read back through ClipSource; nothing to release.
 */
public final class ClipSourceModern implements ClipSource {

    public final Uri primaryUri;
    public final ClipDescription description;
    public final Uri secondaryUri;

    public ClipSourceModern(final Uri primaryUri, final ClipDescription description, final Uri secondaryUri) {
        this.primaryUri = primaryUri;
        this.description = description;
        this.secondaryUri = secondaryUri;
    }

    @Override
    public Uri getPrimaryUri() {
        return this.primaryUri;
    }

    @Override
    public void release() {
    }

    @Override
    public Uri getSecondaryUri() {
        return this.secondaryUri;
    }

    @Override
    public Object getPayload() {
        return null;
    }

    @Override
    public ClipDescription getDescription() {
        return this.description;
    }
}
