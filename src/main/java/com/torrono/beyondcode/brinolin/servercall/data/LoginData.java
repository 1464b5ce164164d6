/*
 * Mutable login profile of a user, made up of game id, social media id, full name and nick name,
 * and mapped to JSON keys by Gson.
 */
package com.torrono.beyondcode.brinolin.servercall.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoginData {
    @Expose
    @SerializedName("alchUserId")
    private String mGameId;

    @Expose
    @SerializedName("socmedId")
    private String mSocialMediaId;

    @Expose
    @SerializedName("fullName")
    private String mFullName;

    @Expose
    @SerializedName("nickName")
    private String mNickName;

    /**
     * Copies field by field through the getters, so the argument must be non-null. Strings are
     * immutable, so later setter calls on either object do not affect the other.
     */
    public LoginData(LoginData copyFromLoginData) {
        mGameId = copyFromLoginData.getGameId();
        mSocialMediaId = copyFromLoginData.getSocialMediaId();
        mFullName = copyFromLoginData.getFullName();
        mNickName = copyFromLoginData.getNickName();
    }

    /**
     * The other three fields stay null until the setters or Gson fill them.
     */
    public LoginData(String alchemyId) {
        mGameId = alchemyId;
    }

    public String getFullName() { return mFullName; }

    public String getGameId() { return mGameId; }

    public String getNickName() { return mNickName; }

    public String getSocialMediaId() { return mSocialMediaId; }

    public void setFullName(String fullName) { mFullName = fullName; }

    public void setGameId(String gameId) { mGameId = gameId; }

    public void setNickName(String nickName) { mNickName = nickName; }

    public void setSocialMediaId(String socialMediaId) { mSocialMediaId = socialMediaId; }
}
