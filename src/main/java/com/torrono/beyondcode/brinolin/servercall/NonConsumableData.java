/*
 * Gson-mapped record tying a game id to one attire type, stored as the enum's string form with its
 * SKU as the product name. The unique id comes only from parsed JSON, since nothing here sets it.
 */
package com.torrono.beyondcode.brinolin.servercall;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class NonConsumableData {
    //----- Fields -----------------------------------------------------------------------------------------------------
    @Expose
    @SerializedName("productId")
    private String mAttireTypeString;

    @Expose
    @SerializedName("productName")
    private String mProductName;

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    @Expose
    @SerializedName("uuid")
    private String mUniqueId;

    //----- Methods ----------------------------------------------------------------------------------------------------
    public NonConsumableData(final String gameId, final AttireType attireType) {
        mGameId = gameId;
        setAttireType(attireType);
    }

    /**
     * valueOf needs the stored string to be an exact constant name, and any other string throws
     * IllegalArgumentException. A null string gives null.
     */
    public AttireType getAttireType() {
        if (mAttireTypeString != null)
            return AttireType.valueOf(mAttireTypeString);

        return null;
    }

    public String getProductName() { return mProductName; }
    public String getUniqueId() { return mUniqueId; }

    public void setAttireType(final AttireType attireType) {
        mAttireTypeString = attireType.toString();

        // A type without a SKU leaves mProductName as it was, which is null on first construction.
        if (attireType.getProductSku() != null)
            mProductName = attireType.getProductSku();
    }
}
