/*
 * Gson type token describing byte[] for Gson calls that take a Type.
 */
package com.torrono.beyondcode.brinolin.save;

import com.google.gson.reflect.TypeToken;

class ByteArrayTypeToken extends TypeToken<byte[]> {
    public ByteArrayTypeToken() {
    }
}
