package com.zenrarel.qualiacmodule.services;

import com.zenrarel.qualiacmodule.pojo.AuthenticationPost;
import com.zenrarel.qualiacmodule.pojo.AuthenticationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The security service's authentication call as the token refresh makes it: synchronous, with no
 * interceptor of its own.
 */
public interface QlcRefreshTokensService {

    @POST("mobile/security/authentication")
    Call<AuthenticationResponse> authentication(@Body AuthenticationPost authenticationPost);
}
