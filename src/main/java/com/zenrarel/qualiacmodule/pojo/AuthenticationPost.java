package com.zenrarel.qualiacmodule.pojo;

/**
 * Body of the security service's authentication call: a login with its password, or a refresh with
 * the stored refresh token (and no password). Null fields are left out of the JSON.
 */
public class AuthenticationPost {

    private String login;

    private String password;

    private String uniqueid;

    private String target;

    private String refreshToken;

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
