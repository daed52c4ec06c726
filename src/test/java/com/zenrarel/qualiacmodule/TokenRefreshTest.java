/*
 * Robolectric tests of token handling against a ReplacementServer loaded from a JSON data file.
 * logIn authenticates through the refresh-tokens service and stores the answer in the account
 * through CgdAccountManager. setTokensAge backdates the stored token timestamp, which puts the
 * tokens at a chosen point in their lifetime. callUsers sends one request through
 * AuthenticationInterceptor, and a network interceptor records the headers of every attempt in
 * sentHeaders. The server's expireTokens and setAccessTokenLifetime decide what it refuses.
 * tearDown drops ServiceManager's service instances so none built for one test's server carry into
 * the next.
 */
package com.zenrarel.qualiacmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.zenrarel.qualiacmodule.pojo.AuthenticationPost;
import com.zenrarel.qualiacmodule.pojo.foundationsMobile.GetUsersResponse;
import com.zenrarel.qualiacmodule.qualiacaccountmanager.AccessTokenManager;
import com.zenrarel.qualiacmodule.qualiacaccountmanager.CgdAccountManager;
import com.zenrarel.qualiacmodule.qualiacaccountmanager.ZenrarelAuthenticator;
import com.zenrarel.qualiacmodule.services.AuthenticationInterceptor;
import com.zenrarel.qualiacmodule.services.ServiceManager;
import com.zenrarel.qualiacmodule.utils.network.RetrofitBuilderUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.adapter.rxjava2.Result;
import stubs.server.ReplacementServer;

/** J13: tokens kept in the account, refreshed by the interceptor before a call or after a 401, and the session's end. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    private ReplacementServer server;
    private Context context;
    private CgdAccountManager accounts;
    private final List<Headers> sentHeaders = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = ReplacementServer.start(0, Paths.get("stubs/server/data.json"));
        context = RuntimeEnvironment.getApplication();
        accounts = CgdAccountManager.getInstance(context);
    }

    @After
    public void tearDown() {
        ServiceManager.deleteServicesInstances();
        server.stop();
    }

    private void logIn(String login, String password) throws IOException {
        AuthenticationPost post = new AuthenticationPost();
        post.setLogin(login);
        post.setPassword(password);
        // The post carries the device's unique id from the account manager along with the login
        // and password.
        post.setUniqueid(accounts.getDeviceUniqueId());
        post.setTarget("value");
        // Stores the authentication answer and the server URL in the account. On an error
        // response, body() is null.
        accounts.addUserAccount(login, server.url(),
                ServiceManager.getRefreshTokensService(context, server.url()).authentication(post).execute().body());
    }

    private void setTokensAge(long ageMs) {
        // Writes "now minus ageMs" as the token timestamp in the account's user data. For example,
        // an ageMs of 3_492_000 marks the tokens as issued 58.2 minutes ago.
        AccountManager.get(context).setUserData(accounts.getUserAccount(), "KEY_AM_TOKENS_DATETIME", String.valueOf(System.currentTimeMillis() - ageMs));
    }

    /** A call through the interceptor as NetworkModule joins it; the headers of each attempt are kept. */
    private Response callUsers() throws IOException {
        // The builder client with AuthenticationInterceptor added mirrors the app's client. The
        // recording network interceptor runs after it, on each request that goes out.
        OkHttpClient client = RetrofitBuilderUtils.getBuilderClient(context, server.url())
                .addInterceptor(new AuthenticationInterceptor(context, "APP_CODE_PLACEHOLDER", accounts))
                .addNetworkInterceptor(chain -> {
                    sentHeaders.add(chain.request().headers());
                    return chain.proceed(chain.request());
                })
                .build();
        return client.newCall(new Request.Builder().url(server.url() + "mobile/foundations/users").build()).execute();
    }

    @Test
    public void tokensCountAsExpiredAt98PercentOfTheirLifetime() throws IOException {
        logIn("NURSE1", "nurse1pw");
        AccessTokenManager tokens = new AccessTokenManager(context, accounts);
        // Against a one-hour access lifetime, 97% is 3_492_000 ms and still valid, while 99% is
        // 3_564_000 ms and expired, so the threshold lies between them. For the 24-hour refresh
        // token, 99% is 85_536_000 ms and invalid, while at 99% of one hour it is still valid.
        setTokensAge(3_600_000L * 97 / 100);
        assertFalse(tokens.isAccessTokenInvalid());
        setTokensAge(3_600_000L * 99 / 100);
        assertTrue(tokens.isAccessTokenInvalid());
        assertFalse(tokens.isRefreshTokenInvalid());
        setTokensAge(24 * 3_600_000L * 99 / 100);
        assertTrue(tokens.isRefreshTokenInvalid());
    }

    @Test
    public void anExpiredAccessTokenIsRefreshedBeforeTheCall() throws IOException {
        logIn("NURSE1", "nurse1pw");
        String oldToken = accounts.getAccessToken();
        // 3_590_000 ms is about 99.7% of an hour, past the threshold. The interceptor must
        // therefore refresh before it sends the users call.
        setTokensAge(3_590_000);

        // getUsers returns an Observable of Result, and blockingFirst waits for its single answer.
        Result<GetUsersResponse> users = ServiceManager.getQlcFoundationsService(context, "APP_CODE_PLACEHOLDER").getUsers().blockingFirst();

        assertEquals(200, users.response().code());
        assertTrue(users.response().body().getPayload().stream().anyMatch(u -> "NURSE1".equals(u.getLogin())));
        assertNotEquals(oldToken, accounts.getAccessToken());
        assertFalse(new AccessTokenManager(context, accounts).isAccessTokenInvalid());
    }

    @Test
    public void a401IsRefreshedAndRetriedOnce() throws IOException {
        logIn("NURSE1", "nurse1pw");
        String oldToken = accounts.getAccessToken();
        // The server now refuses the current access token. The first attempt gets a 401, and the
        // interceptor refreshes and sends one retry, which makes two recorded attempts.
        server.expireTokens("NURSE1", false);
        try (Response response = callUsers()) {
            assertEquals(200, response.code());
        }
        assertEquals(2, sentHeaders.size());
        assertNotEquals(oldToken, accounts.getAccessToken());

        // Tokens the server refuses at once: the retry's 401 is the answer, with no further attempt.
        server.setAccessTokenLifetime(0);
        server.expireTokens("NURSE1", false);
        sentHeaders.clear();
        try (Response response = callUsers()) {
            assertEquals(401, response.code());
        }
        assertEquals(2, sentHeaders.size());
    }

    @Test
    public void aRefusedRefreshWithAnExpiredRefreshTokenEndsTheSession() throws IOException {
        logIn("NURSE1", "nurse1pw");
        server.expireTokens("NURSE1", true);
        // 25 hours is past the 24-hour refresh lifetime. The interceptor refreshes first, the
        // server refuses it, and the account is removed.
        setTokensAge(25 * 3_600_000L);

        try (Response response = callUsers()) {
            // The refresh's own answer comes back in place of the call, which is never sent.
            assertEquals(401, response.code());
            assertTrue(response.body().string().contains("refresh token"));
        }
        assertTrue(sentHeaders.isEmpty());
        assertNull(accounts.getUserAccount());
    }

    @Test
    public void anExpiredAccessTokenWhoseRefreshIsRefusedAsksForALogIn() throws IOException {
        logIn("NURSE1", "nurse1pw");
        server.expireTokens("NURSE1", true);
        setTokensAge(3_590_000);

        // This follows the AccountManager getAuthToken contract: no token can be given, so the
        // bundle carries a KEY_INTENT for a new login instead of KEY_AUTHTOKEN.
        Bundle answer = new ZenrarelAuthenticator(context, accounts).getAuthToken(null, accounts.getUserAccount(), CgdAccountManager.AUTH_TOKEN_TYPE, null);
        assertNull(answer.getString(AccountManager.KEY_AUTHTOKEN));
        assertNotNull(answer.getParcelable(AccountManager.KEY_INTENT));
    }

    @Test
    public void headersFollowTheServersDashFlag() throws IOException {
        logIn("NURSE1", "nurse1pw");
        String nurseToken = accounts.getAccessToken();
        callUsers().close();
        accounts.removeUserAccount(context);
        logIn("STOCK2", "stock2pw");
        callUsers().close();

        // The server flags the two users differently. The first user's request uses the dotted
        // header names and the second user's uses the dashed ones, and neither request sends the
        // other form. The module token is 64 lowercase hex characters.
        Headers dotted = sentHeaders.get(0), dashed = sentHeaders.get(1);
        assertEquals(nurseToken, dotted.get(ModuleConstants.ACCESS_TOKEN_HEADER_ID));
        assertNull(dotted.get(ModuleConstants.DASHED_ACCESS_TOKEN_HEADER_ID));
        assertTrue(dotted.get(ModuleConstants.MODULE_TOKEN_HEADER_ID).matches("[0-9a-f]{64}"));
        assertEquals(accounts.getAccessToken(), dashed.get(ModuleConstants.DASHED_ACCESS_TOKEN_HEADER_ID));
        assertNull(dashed.get(ModuleConstants.ACCESS_TOKEN_HEADER_ID));
        assertTrue(dashed.get(ModuleConstants.DASHED_MODULE_TOKEN_HEADER_ID).matches("[0-9a-f]{64}"));
    }
}
