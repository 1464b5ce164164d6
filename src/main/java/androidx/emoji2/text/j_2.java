package androidx.emoji2.text;

import factory.TextureAtlasFactory;

/**
 * The loader interface of the game's deferred font set-up (placed in this package by the
 * shrinker): a(factory) starts loading with the given atlas factory.
 */
public interface j_2 {
    void a(TextureAtlasFactory textureAtlasFactory);
}
