/*
 * Holds the token data that Gson reads from a successful authentication reply.
 * AccessTokenManager.saveTokens copies these values into the account's AccountManager data. The
 * class has only getters, so its fields are filled only by deserialization. isAccessTokenInvalid
 * treats lifeTime as milliseconds, and isRefreshTokenInvalid treats refreshTokenLifeTime as hours.
 */
package com.zenrarel.qualiacmodule.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * POJO representing the datas received upon successfull authentication.
 * This response contains all datas needed to build an account.
 */
public class AuthenticationResponse {

    private String accessToken;

    private String refreshToken;

    private Long lifeTime;

    private Integer refreshTokenLifeTime;

    private UserInfos userInfos;

    /**
     * The JSON key canUseDashInHeader fills this field, while the other fields use their own names
     * as keys.
     */
    @SerializedName("canUseDashInHeader")
    private String mustUseDashInHeader;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Long getLifeTime() {
        return lifeTime;
    }

    public Integer getRefreshTokenLifeTime() {
        return refreshTokenLifeTime;
    }

    public UserInfos getUserInfos() {
        return userInfos;
    }

    /**
     * Returns "false" when the key is absent or null, so saveTokens never stores null user data
     * for it.
     */
    public String getMustUseDashInHeader() {
        return (String) ObjectsBackport.requireNonNullElse(mustUseDashInHeader, "false");
    }

    @SuppressWarnings("unused")
    public static class UserInfos {

        private Long resourceUser;

        private String name;

        private String firstName;

        private String userCode;

        public Long getResourceUser() {
            return resourceUser;
        }

        public String getName() {
            return name;
        }

        public String getFirstName() {
            return firstName;
        }
    }
}
