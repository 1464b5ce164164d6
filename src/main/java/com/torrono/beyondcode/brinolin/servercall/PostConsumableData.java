/*
 * Builds the request body for consuming an attire product. Both the product id and the purchase id
 * are filled from the type's SKU, and the body carries an amount. The one-argument constructor
 * passes Integer.MIN_VALUE as that amount.
 */
package com.torrono.beyondcode.brinolin.servercall;

import androidx.annotation.Keep;

import com.torrono.beyondcode.brinolin.drawer.AttireType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class PostConsumableData {
    //----- Fields -----------------------------------------------------------------------------------------------------
    @Expose
    @SerializedName("consumeAmount")
    private Integer mConsumeAmount;

    @Expose
    @SerializedName("productId")
    private String mProductId;

    @Expose
    @SerializedName("purchaseId")
    private String mPurchaseId;

    //----- Methods ----------------------------------------------------------------------------------------------------
    public PostConsumableData(final AttireType attireType) { this(attireType, Integer.MIN_VALUE); }

    public PostConsumableData(final AttireType attireType, final int amount) {
        // A null attireType throws NullPointerException here, before any field is set.
        final String sku = attireType.getProductSku();
        mProductId = sku;
        mPurchaseId = sku;
        // The int is boxed to Integer, so this constructor never leaves the amount null.
        mConsumeAmount = amount;
    }
}
