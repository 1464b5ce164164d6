/*
 * Gson type token for ArrayList<byte[]>, identical in type to ByteArrayListTypeToken.
 */
package com.torrono.beyondcode.brinolin.save;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

class ByteArrayListTypeToken2 extends TypeToken<ArrayList<byte[]>> {
    public ByteArrayListTypeToken2() {
    }
}
