/*
 * Declares the Retrofit endpoints the department allocation screens call on the supply chain
 * backend, each path relative to the base URL of the Retrofit instance that creates this
 * interface. Every method returns an RxJava 2 Observable of a Retrofit Result, so an HTTP error or
 * network failure arrives as a Result value rather than as an onError signal, and callers must
 * check it before reading the body. Request bodies are serialized by whatever converter that
 * Retrofit instance has.
 */
package com.zenrarel.sir.departmentallocations.api;

import com.zenrarel.qualiacmodule.pojo.DecimalNumber;

import io.reactivex.Observable;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface QlcSupplyChainFoundationsService {

    /**
     * Sends a POST with no request body; all the data comes back in the response.
     */
    @POST("mobile/supplyChainFoundations/departmentAllocationsLists")
    Observable<Result<DepartmentAllocationsListsResponse>> getDepartmentAllocationsList();

    @POST("mobile/supplyChainFoundations/item/automaticValidation")
    Observable <Result<DepartmentAllocationResponse>> automaticValidation(@Body DepartmentAllocationBody departmentAllocationBody);

    @POST("mobile/supplyChainFoundations/departmentAllocations")
    Observable <Result<DepartmentAllocationResponse>> postDepartmentAllocation(@Body DepartmentAllocationBody departmentAllocationBody);

    /**
     * The id is substituted into the {departmentAllocationId} path segment and URL-encoded by
     * Retrofit, while the DecimalNumber travels as the request body.
     */
    @POST("mobile/supplyChainFoundations/departmentAllocations/{departmentAllocationId}/integration")
    Observable <Result<DepartmentAllocationIntegrationResponse>>
    validateDepartmentAllocation(@Path("departmentAllocationId") String departmentAllocationId,
                                 @Body DecimalNumber integrationBody);

    @POST("mobile/supplyChainFoundations/item/search")
    Observable <Result<ArticleItemSearchResponse>> getArticleItem(@Body ArticleItemSearchBody searchBody);

    @POST("mobile/supplyChainFoundations/departmentAllocations/search")
    Observable <Result<DepartmentAllocationsGetResponse>> getDeptAllocations(@Body DepartmentAllocationsSearchBody body);

    @POST("mobile/supplyChainFoundations/departmentAllocations/items/search")
    Observable<Result<DepartmentAllocationsItemsGetResponse>>getDepartmentAllocationItems(@Body DepartmentAllocationsSearchBody body);

    /**
     * Uses PUT on the items path, unlike putDepartmentAllocation below, which targets the
     * allocation path itself with the same body type.
     */
    @PUT("mobile/supplyChainFoundations/departmentAllocations/items")
    Observable<Result<DepartmentAllocationResponse>>deleteDepartmentAllocation(@Body DepartmentAllocationBody body);

    @PUT("mobile/supplyChainFoundations/departmentAllocations")
    Observable<Result<DepartmentAllocationResponse>>putDepartmentAllocation(@Body DepartmentAllocationBody body);

    @POST("mobile/supplyChainFoundations/departmentAllocations/quantitiesCalculation")
    Observable <Result<DepartmentAllocationQuantitiesCalculationResponse>>
    getDepartmentAllocationQuantities(@Body DepartmentAllocationQuantitiesCalculationBody body);
}
