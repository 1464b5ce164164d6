/*
 * Request body reporting use of a consumable. Both productId and purchaseId carry the attire's
 * SKU, together with an amount.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.drawer.AttireType;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PostConsumableData {
    @Expose
    @SerializedName("productId")
    private String mProductId;

    @Expose
    @SerializedName("purchaseId")
    private String mPurchaseId;

    @Expose
    @SerializedName("consumeAmount")
    private Integer mConsumeAmount;

    /**
     * Without an amount, Integer.MIN_VALUE is sent as "consumeAmount".
     */
    public PostConsumableData(AttireType attireType) {
        this(attireType, Integer.MIN_VALUE);
    }

    /**
     * attireType must be non-null.
     */
    public PostConsumableData(AttireType attireType, int consumeAmount) {
        mProductId = attireType.getProductSku();
        mPurchaseId = attireType.getProductSku();
        mConsumeAmount = consumeAmount;
    }
}
