/*
 * Declares the Retrofit calls for the foundations service: app initialisation, device
 * registration, parameter currencies, users, and uploading, deleting, searching and downloading
 * referenced documents. Paths are relative to the client's base URL, with mobile endpoints under
 * mobile/ and document endpoints under api/. Every call returns an Observable of Result, so HTTP
 * error codes and network failures reach subscribers as values to inspect, not as stream errors.
 */
package com.zenrarel.qualiacmodule.services;

import com.zenrarel.qualiacmodule.pojo.StatusResponse;
import com.zenrarel.qualiacmodule.pojo.foundations.DocumentReferencingPojo;
import com.zenrarel.qualiacmodule.pojo.foundations.DocumentsReferencingPostResponse;
import com.zenrarel.qualiacmodule.pojo.foundations.DocumentsReferencingSearchResponse;
import com.zenrarel.qualiacmodule.pojo.foundationsMobile.GetParameterCurrenciesResponse;
import com.zenrarel.qualiacmodule.pojo.foundationsMobile.GetUsersResponse;
import com.zenrarel.qualiacmodule.pojo.foundationsMobile.MobileAuthenticationBody;
import com.zenrarel.qualiacmodule.pojo.foundationsMobile.MobileAuthenticationResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface QlcFoundationsService {

    // Init app

    @POST("mobile/foundations/initApp")
    Observable<Result<MobileAuthenticationResponse>> initApp(@Body MobileAuthenticationBody mobileAuthenticationBody);

    /**
     * Device registration sends only the nested parameters type of the authentication body.
     */
    @POST("mobile/foundations/manageMobileDeviceByUser")
    Observable<Result<StatusResponse>> manageMobileDeviceByUser(@Body MobileAuthenticationBody.InitMobileDeviceByUserParams params);

    // Parameters Currencies

    @GET("mobile/foundations/parameterCurrencies")
    Observable<Result<GetParameterCurrenciesResponse>> getParametersCurrencies(@Query("parameter") String parameterCode, @Query("entity") String entityCode);

    // Users

    @GET("mobile/foundations/users")
    Observable<Result<GetUsersResponse>> getUsers();

    // DocumentsReferencing

    @Multipart
    @POST("api/foundations/documentsReferencing")
    Observable<Result<DocumentsReferencingPostResponse>> postFoundationsDocumentsReferencing(@Part MultipartBody.Part documentPart, @Part MultipartBody.Part metadataPart);

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic form with hasBody is
     * used to send the document to remove.
     */
    @HTTP(method = "DELETE", path = "api/foundations/documentsReferencing", hasBody = true)
    Observable<Result<StatusResponse>> deleteFoundationsDocumentReferencing(@Body DocumentReferencingPojo acceptDocmentReferencingPojo);

    /**
     * Search is a POST so its criteria can travel in a body, using the same type as delete.
     */
    @POST("api/foundations/documentsReferencing/search")
    Observable<Result<DocumentsReferencingSearchResponse>> documentsReferencingSearch(@Body DocumentReferencingPojo documentReferencingPojo);

    /**
     * The body is streamed instead of loaded into memory, so a subscriber has to read and close
     * the ResponseBody itself.
     */
    @Streaming
    @GET("api/foundations/documentsReferencing/query")
    Observable<Result<ResponseBody>> documentReferencingQuery(@Query("documentAccessToken") String docAccessToken);

}
