/*
 * Mirrors the signed-in user's session both in memory and in the private SharedPreferences file
 * named by PREF_NAME. The constructor loads each stored field, and callers change fields through
 * setters or the public fields. Nothing reaches disk until persist or persistWithoutToken writes
 * the fields back under the same keys. The token getters return stored tokens with a Bearer
 * prefix, while the stored values stay bare. Static helpers keep a separate grid-view flag in the
 * same file, and clearPreferences wipes the whole file.
 */
package com.Models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralberel.R;

import java.io.Serializable;

public class SessionValues implements Serializable {
    // Shared Pref file name
    public static final String PREF_NAME = "SessionPref";
    /**
     * User type codes held in UserType: "1" is tested by isTeacher, "2" by isParent and
     * getThemeColor, and no method in this class tests "3".
     */
    public static String USER_TYPE_TEACHER = "1";
    public static String USER_TYPE_PARENT = "2";
    public static String USER_TYPE_STUDENT = "3";

    /**
     * Several fields are public and also have accessors; changing a field either way has the same
     * effect, and the change only reaches disk through persist or persistWithoutToken.
     */
    public int LearningUserId;
    private String UserName;
    public int EmailVerified = 0;
    public int MessengerId;
    public String UserState;
    private String CommunityToken;
    public String IsMessenger;
    private String LearningToken;
    private String UserCity;
    private String UserCountry;
    private String UserCountryCode;
    private String UserEmail;
    public String IsCommunity;
    private String UserPhone;
    public String IsLearning;
    public int UserId;
    public String LoginToken;
    public String MessengerToken;
    public int CommunityUserId;
    private String UserLocality;
    private String UserPic;
    public int UsetBadge;
    public int HaveMultipleAccount;
    public String UserType;
    private String UserBadge;
    private String UserBio;
    private String UserLatLong;
    public String PushLearning;
    public String PushCommunity;
    public String PushMessenger;

    public String getPushLearning() {
        return PushLearning;
    }

    public void setPushLearning(String pushLearning) {
        PushLearning = pushLearning;
    }

    public String getPushCommunity() {
        return PushCommunity;
    }

    public void setPushCommunity(String pushCommunity) {
        PushCommunity = pushCommunity;
    }

    public String getPushMessenger() {
        return PushMessenger;
    }

    public void setPushMessenger(String pushMessenger) {
        PushMessenger = pushMessenger;
    }

    public int getEmailVerified() {
        return EmailVerified;
    }

    public void setEmailVerified(int emailVerified) {
        EmailVerified = emailVerified;
    }

    /**
     * Reads each key with a default for when it is absent: int fields fall back to 0 and strings
     * to "". A fresh install therefore yields UserId 0 and an empty LoginToken, which
     * getLoginToken reports as "".
     */
    public SessionValues(Context context) {
        // MODE_PRIVATE limits the file to this app; the constructor, both persist methods,
        // clearPreferences and the grid helpers all open it by PREF_NAME, so they share one store.
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        LearningUserId = pref.getInt("LearningUserId", 0);
        UserName = pref.getString("UserName", "");
        MessengerId = pref.getInt("MessengerId", 0);
        UserState = pref.getString("UserState", "");
        CommunityToken = pref.getString("CommunityToken", "");
        IsMessenger = pref.getString("IsMessenger", "");
        LearningToken = pref.getString("LearningToken", "");
        UserCity = pref.getString("UserCity", "");
        UserCountry = pref.getString("UserCountry", "");
        UserCountryCode = pref.getString("UserCountryCode", "");
        UserEmail = pref.getString("UserEmail", "");
        IsCommunity = pref.getString("IsCommunity", "");
        // Defaults to "0" rather than "", so a missing phone number does not read as an empty
        // string.
        UserPhone = pref.getString("UserPhone", "0");
        IsLearning = pref.getString("IsLearning", "");
        UserId = pref.getInt("UserId", 0);
        EmailVerified = pref.getInt("EmailVerified", 0);
        LoginToken = pref.getString("LoginToken", "");
        MessengerToken = pref.getString("MessengerToken", "");
        CommunityUserId = pref.getInt("CommunityUserId", 0);
        UserLocality = pref.getString("UserLocality", "");
        UserPic = pref.getString("UserPic", "");
        HaveMultipleAccount = pref.getInt("HaveMultipleAccount", 0);
        UserType = pref.getString("UserType", "");
        UserBio = pref.getString("UserBio", "");
        UserLatLong = pref.getString("UserLatLong", "");
        PushLearning = pref.getString("PushLearning", "");
        PushCommunity = pref.getString("PushCommunity", "");
        PushMessenger = pref.getString("PushMessenger", "");

    }

    public int getMessengerId() {
        return MessengerId;
    }

    public void setMessengerId(int messengerId) {
        MessengerId = messengerId;
    }

    public void setCommunityToken(String communityToken) {
        this.CommunityToken = communityToken;
    }

    public String getIsMessenger() {
        return IsMessenger;
    }

    public void setIsMessenger(String isMessenger) {
        IsMessenger = isMessenger;
    }

    public void setLearningToken(String learningToken) {
        this.LearningToken = learningToken;
    }


    public String getUserLatLong() {
        return UserLatLong;
    }

    public void setUserLatLong(String userLatLong) {
        UserLatLong = userLatLong;
    }


    public void setUserCountry(String userCountry) {
        this.UserCountry = userCountry;
    }

    public void setUserEmail(String userEmail) {
        this.UserEmail = userEmail;
    }

    public void setUserCountryCode(String userCountryCode) {
        this.UserCountryCode = userCountryCode;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }


    public void setUserPhone(String userPhone) {
        this.UserPhone = userPhone;
    }


    public void setUserState(String userState) {
        UserState = userState;
    }


    public void setUserCity(String userCity) {
        this.UserCity = userCity;
    }

    public String getUserState() {
        return UserState;
    }


    public void setUserPic(String userPic) {
        this.UserPic = userPic;
    }


    /**
     * Returns "" instead of null when no badge is held.
     */
    public String getUserBadge() {
        if (TextUtils.isEmpty(UserBadge)) {
            return "";
        } else {
            return UserBadge;
        }
    }

    public String getUserBio() {
        return UserBio;
    }

    public void setUserBio(String userBio) {
        UserBio = userBio;
    }

    public String getIsCommunity() {
        return IsCommunity;
    }

    public void setIsCommunity(String isCommunity) {
        this.IsCommunity = isCommunity;
    }

    public String getIsLearning() {
        return IsLearning;
    }

    public void setIsLearning(String isLearning) {
        this.IsLearning = isLearning;
    }


    /**
     * Prefixes the stored token with the HTTP Bearer scheme: a stored "abc" comes back as "Bearer
     * abc". A null or empty token comes back as "" rather than "Bearer ", so an empty result means
     * there is no login token.
     */
    public String getLoginToken() {
        if (TextUtils.isEmpty(LoginToken)) {
            return "";
        } else {
            return "Bearer " + LoginToken;
        }

    }

    /**
     * Expects the bare token; a value already starting with "Bearer " would come back from
     * getLoginToken as "Bearer Bearer ...".
     */
    public void setLoginToken(String loginToken) {
        LoginToken = loginToken;
    }

    public String getMessengerToken() {
        return MessengerToken;
    }

    public void setMessengerToken(String messengerToken) {
        MessengerToken = messengerToken;
    }

    public String getUserLocality() {
        return UserLocality;
    }

    public void setUserLocality(String userLocality) {
        UserLocality = userLocality;
    }

    public int getIsHaveMultipleAccount() {
        return HaveMultipleAccount;
    }

    public void setIsHaveMultipleAccount(int haveMultipleAccount) {
        HaveMultipleAccount = haveMultipleAccount;
    }

    /**
     * Writes back each field the constructor loads, under the same keys. Each commit is a
     * synchronous disk write of all edits pending on this editor. Storing a null string removes
     * that key, so the next load reads its default.
     */
    public void persist(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("LearningUserId", LearningUserId).commit();
        editor.putString("UserName", UserName).commit();
        editor.putInt("EmailVerified", EmailVerified).commit();
        editor.putInt("MessengerId", MessengerId).commit();
        editor.putString("UserState", UserState).commit();
        editor.putString("CommunityToken", CommunityToken).commit();
        editor.putString("IsMessenger", IsMessenger).commit();
        editor.putString("LearningToken", LearningToken).commit();
        editor.putString("UserCity", UserCity).commit();
        editor.putString("UserCountry", UserCountry).commit();
        editor.putString("UserCountryCode", UserCountryCode).commit();
        editor.putString("UserEmail", UserEmail).commit();
        editor.putString("IsCommunity", IsCommunity).commit();
        editor.putString("UserPhone", UserPhone).commit();
        editor.putString("IsLearning", IsLearning).commit();
        editor.putInt("UserId", UserId).commit();
        editor.putString("LoginToken", LoginToken).commit();
        editor.putString("MessengerToken", MessengerToken).commit();
        editor.putInt("CommunityUserId", CommunityUserId).commit();
        editor.putString("UserLocality", UserLocality).commit();
        // Neither this line nor the next has its own commit, but the commit on the UserType put
        // flushes both edits because they share this editor.
        editor.putString("UserPic", UserPic);
        editor.putInt("HaveMultipleAccount", HaveMultipleAccount);
        editor.putString("UserType", UserType).commit();
        editor.putString("UserBio", UserBio).commit();
        editor.putString("UserLatLong", UserLatLong).commit();
        editor.putString("PushLearning", PushLearning).commit();
        editor.putString("PushCommunity", PushCommunity).commit();
        editor.putString("PushMessenger", PushMessenger).commit();
    }

    /**
     * Writes the same keys as persist except CommunityToken, IsCommunity and CommunityUserId,
     * whose stored values stay as they were whatever this object holds. LoginToken, LearningToken
     * and MessengerToken are still written.
     */
    public void persistWithoutToken(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt("LearningUserId", LearningUserId).commit();
        editor.putString("UserName", UserName).commit();
        editor.putInt("MessengerId", MessengerId).commit();
        editor.putInt("EmailVerified", EmailVerified).commit();
        editor.putString("UserState", UserState).commit();
        editor.putString("IsMessenger", IsMessenger).commit();
        editor.putString("LearningToken", LearningToken).commit();
        editor.putString("UserCity", UserCity).commit();
        editor.putString("UserCountry", UserCountry).commit();
        editor.putString("UserCountryCode", UserCountryCode).commit();
        editor.putString("UserEmail", UserEmail).commit();
        editor.putString("UserPhone", UserPhone).commit();
        editor.putString("IsLearning", IsLearning).commit();
        editor.putInt("UserId", UserId).commit();
        editor.putString("LoginToken", LoginToken).commit();
        editor.putString("MessengerToken", MessengerToken).commit();
        editor.putString("UserLocality", UserLocality).commit();
        editor.putString("UserPic", UserPic).commit();
        editor.putInt("HaveMultipleAccount", HaveMultipleAccount).commit();
        editor.putString("UserType", UserType).commit();
        editor.putString("UserBio", UserBio).commit();
        editor.putString("UserLatLong", UserLatLong).commit();
        editor.putString("PushLearning", PushLearning).commit();
        editor.putString("PushCommunity", PushCommunity).commit();
        editor.putString("PushMessenger", PushMessenger).commit();
    }

    /**
     * Removes every key in the file, including the isGrid flag, so isGridViewEnable returns true
     * afterwards. The fields of this object keep their values, so a later persist would write them
     * back.
     */
    public void clearPreferences(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Same Bearer rule as getLoginToken, applied to the community token.
     */
    public String getCommunityToken() {
        if (TextUtils.isEmpty(CommunityToken)) {
            return "";
        } else {
            return "Bearer " + CommunityToken;
        }

    }

    /**
     * Same Bearer rule, applied to the learning token.
     */
    public String getLearningToken() {
        if (TextUtils.isEmpty(LearningToken)) {
            return "";
        } else {
            return "Bearer " + LearningToken;
        }

    }

    public String getUserCity() {
        return UserCity;
    }

    public String getUserCountry() {
        return UserCountry;
    }

    public String getUserEmail() {
        return UserEmail;
    }

    public String getUserCountryCode() {
        return UserCountryCode;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPhone() {
        return UserPhone;
    }

    public String getUserPic() {
        return UserPic;
    }

    /**
     * True only for UserType "1"; the constant is the receiver, so a null UserType gives false
     * instead of throwing.
     */
    public boolean isTeacher() {
        if (USER_TYPE_TEACHER.equalsIgnoreCase(UserType)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns a color resource id rather than a color value: green only for parent type "2", and
     * blue for every other value, including "1", "3" and an empty UserType.
     */
    public int getThemeColor() {
        if (USER_TYPE_PARENT.equals(UserType)) {
            return R.color.colorPrimary_green;
        }
        return R.color.colorPrimary_blue;
    }

    /**
     * True only for UserType "2", compared case-insensitively like isTeacher.
     */
    public boolean isParent() {
        if (USER_TYPE_PARENT.equalsIgnoreCase(UserType)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Static and read straight from the file, so it works without a session object; returns true
     * when the flag was never set or after clearPreferences.
     */
    public static boolean isGridViewEnable(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getBoolean("isGrid", true);
    }

    /**
     * Writes only the isGrid key; persist and persistWithoutToken never touch it, so the flag
     * survives their writes but not clearPreferences.
     */
    public static void setGridViewEnable(Context context, boolean isGrid) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("isGrid", isGrid);
        editor.commit();
    }


}
