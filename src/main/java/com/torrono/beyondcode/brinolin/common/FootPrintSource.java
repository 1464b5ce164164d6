package com.torrono.beyondcode.brinolin.common;

/**
 * Something that leaves footprints: FootPrintManager.spawn places each new print where the source
 * stands, turned the way it faces.
 */
public interface FootPrintSource {
    // Scene position of the source's feet.
    float getX();

    float getY();

    Direction getFacing();
}
