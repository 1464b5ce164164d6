package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import json.Exposed;
import json.FieldKey;

/**
 * Request body for submitting a fish item; the field keys are the JSON names, so renaming the Java
 * fields does not change the payload.
 */
@Keep
public class SubmitFishItemParameterData {

    @Exposed
    @FieldKey("alchUserId")
    private String mGameId;

    @Exposed
    @FieldKey("UUID")
    private String mVerificationId;

    /**
     * Only the verification id is taken from fishItemData, and a null fishItemData throws here.
     */
    public SubmitFishItemParameterData(String gameId, FishItemData fishItemData) {
        this.mGameId = gameId;
        this.mVerificationId = fishItemData.getVerificationId();
    }

}
