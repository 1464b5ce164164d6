/*
 * Gson type token that keeps the generic type ArrayList<byte[]> available at runtime.
 */
package com.torrono.beyondcode.brinolin.save;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class ByteArrayListTypeToken extends TypeToken<ArrayList<byte[]>> {
    public ByteArrayListTypeToken() {
    }
}
