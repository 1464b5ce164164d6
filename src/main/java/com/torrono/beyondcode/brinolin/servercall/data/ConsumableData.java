/*
 * Gson model of how many units of one consumable a user holds. Setting goes through AttireType,
 * while reading back resolves the stored SKU against AttireType values.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.drawer.AttireType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class ConsumableData {
    @Expose
    @SerializedName("productId")
    private String mProductSku;

    @Expose
    @SerializedName("productName")
    private String mAttireTypeString;

    @Expose
    @SerializedName("consumable")
    private Integer mAmount;

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    public Integer getAmount() { return mAmount; }

    /**
     * Matches on the SKU, not on the "productName" text. It returns the first AttireType whose
     * getProductSku equals the SKU, or null when the SKU is null or matches no constant.
     */
    public AttireType getAttireType() {
        if (mProductSku != null) {
            for (AttireType value : AttireType.values()) {
                if (mProductSku.equals((value.getProductSku()))) return value;
            }
        }
        return null;
    }

    public String getGameId() { return mGameId; }

    public String getProductSku() { return  mProductSku; }

    public void setAmount(Integer num) { mAmount = num; }

    /**
     * Sets the SKU and the name from one constant so the two stay in step. consumableType must be
     * non-null.
     */
    public void setAttireType(AttireType consumableType) {
        mProductSku = consumableType.getProductSku();
        mAttireTypeString = consumableType.toString();
    }

    public void setGameId(String gameId) { mGameId = gameId; }
}
