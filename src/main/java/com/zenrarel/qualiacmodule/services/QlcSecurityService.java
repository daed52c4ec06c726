package com.zenrarel.qualiacmodule.services;

import com.zenrarel.qualiacmodule.pojo.AuthenticationPost;
import com.zenrarel.qualiacmodule.pojo.AuthenticationResponse;
import com.zenrarel.qualiacmodule.pojo.StatusResponse;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit API of the security service; paths are relative to the user's server URL.
 */
public interface QlcSecurityService {

    /**
     * Login with a password, or refresh with a refresh token. Answers a bare AuthenticationResponse.
     */
    @POST("mobile/security/authentication")
    Observable<Result<AuthenticationResponse>> authentication(@Body AuthenticationPost authenticationPost);

    /**
     * Normal mode: the auth headers and the old password. Lost-password mode: the key the user was
     * sent, with an empty old password. Only the status of the answer is read.
     */
    @FormUrlEncoded
    @POST("mobile/security/changePassword")
    Observable<Result<Void>> changePassword(@Field("login") String login, @Field("oldPassword") String oldPassword,
                                            @Field("newPassword") String newPassword, @Field("confirmNewPassword") String confirmNewPassword,
                                            @Field("lostPasswordKey") String lostPasswordKey);

    /**
     * Ends the session of the access token sent in the headers.
     */
    @POST("mobile/security/logout")
    Observable<Result<StatusResponse>> logout();
}
