/*
 * Record of a non-consumable attire purchase. "productId" carries the AttireType text and
 * "productName" carries its SKU, which is the opposite key mapping from ConsumableData.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.drawer.AttireType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class NonConsumableData {
    @Expose
    @SerializedName("productName")
    private String mProductName;

    @Expose
    @SerializedName("productId")
    private String mAttireTypeString;

    @Expose
    @SerializedName("uuid")
    private String mUniqueId;

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    public NonConsumableData(String alchemyId, AttireType attireType) {
        mGameId = alchemyId;
        setAttireType(attireType);
    }

    public AttireType getAttireType() {
        // valueOf throws IllegalArgumentException when the text does not exactly name a constant,
        // unlike the lookups elsewhere that return null.
        if (mAttireTypeString != null) return AttireType.valueOf(mAttireTypeString);
        return null;
    }

    public String getProductName() { return mProductName; }

    public String getUniqueId() { return mUniqueId; }

    public void setAttireType(AttireType attireType) {
        mAttireTypeString = attireType.toString();
        // A null SKU leaves the earlier product name in place.
        if (attireType.getProductSku() != null) mProductName = attireType.getProductSku();
    }
}
