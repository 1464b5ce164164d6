/*
 * Gson-mapped login profile holding a game id plus a social media id, full name and nickname. Only
 * the game id is required at construction; the other fields are filled through setters or by Gson
 * when parsing. The copy constructor duplicates an existing instance field by field.
 */
package com.torrono.beyondcode.brinolin.servercall;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoginData {
    //----- Fields -----------------------------------------------------------------------------------------------------
    @Expose
    @SerializedName("socmedId")
    private String mSocialMediaId;

    @Expose
    @SerializedName("fullName")
    private String mFullName;

    @Expose
    @SerializedName("nickName")
    private String mNickName;

    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    //----- Methods ----------------------------------------------------------------------------------------------------
    public LoginData(final LoginData loginData) {
        // Copies references through the getters, so both objects share the same String values. A
        // null argument throws NullPointerException.
        mGameId = loginData.getGameId();
        mSocialMediaId = loginData.getSocialMediaId();
        mFullName = loginData.getFullName();
        mNickName = loginData.getNickName();
    }

    /**
     * Leaves the three profile fields null until they are set.
     */
    public LoginData(final String gameId) { mGameId = gameId; }
    public String getFullName() { return mFullName; }
    public String getGameId() { return mGameId; }
    public String getNickName() { return mNickName; }
    public String getSocialMediaId() { return mSocialMediaId; }
    public void setFullName(final String fullName) { mFullName = fullName; }
    public void setGameId(final String gameId) { mGameId = gameId; }
    public void setNickName(final String nickName) { mNickName = nickName; }
    public void setSocialMediaId(final String socialMediaId) { mSocialMediaId = socialMediaId; }
}
