/*
 * Gson-mapped record of a consumable amount for one product and game id. The product is kept as
 * its SKU, and getAttireType recovers the AttireType by matching that SKU against the enum
 * constants.
 */
package com.torrono.beyondcode.brinolin.servercall;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ConsumableData {
    //----- Fields -----------------------------------------------------------------------------------------------------
    @Expose
    @SerializedName("consumable")
    private Integer mAmount;

    @Expose
    @SerializedName("productName")
    private String mAttireTypeString;

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    @Expose
    @SerializedName("productId")
    private String mProductSku;

    //----- Methods ----------------------------------------------------------------------------------------------------
    public Integer getAmount() { return mAmount; }

    /**
     * Scans the constants in order and returns the first whose SKU equals mProductSku. A null SKU,
     * or no match, gives null.
     */
    public AttireType getAttireType() {
        if (mProductSku != null) {
            for (final AttireType type : AttireType.values()) {
                if (mProductSku.equals(type.getProductSku()))
                    return type;
            }
        }

        return null;
    }

    public String getGameId() { return mGameId; }
    public String getProductSku() { return mProductSku; }
    public void setAmount(Integer amount) { mAmount = amount; }

    /**
     * Sets the SKU and the name together so both serialized fields describe the same type. A null
     * type throws NullPointerException.
     */
    public void setAttireType(final AttireType type) {
        mProductSku = type.getProductSku();
        mAttireTypeString = type.toString();
    }

    public void setGameId(final String gameId) { mGameId = gameId; }
}
