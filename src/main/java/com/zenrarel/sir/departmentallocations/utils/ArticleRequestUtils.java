/*
 * Sends three kinds of article requests to the supply chain service: a quantity calculation, an
 * update (PUT) and a creation (POST). It applies the answers to the local Realm store. Each
 * request body is built from a SirArticle, results are observed on the Android main thread, and
 * each subscription is added to the activity's composite disposable. Quantity results are unpacked
 * into floats for OnQuantitiesRequestListener. PUT and POST answers are merged into the stored
 * article inside a write transaction on a fresh default Realm instance; the article's department
 * allocation is then told its articles changed, and OnPostArticleRequestListener is notified.
 */
package com.zenrarel.sir.departmentallocations.utils;

import android.text.TextUtils;

import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity;
import com.zenrarel.qualiacmodule.model.QlcLongNumber;
import com.zenrarel.qualiacmodule.utils.QlcDisposableObserver;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationBody;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationQuantitiesCalculationResponse;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationResponse;
import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService;
import com.zenrarel.sir.departmentallocations.event.article.OnPostUpdateArticle;
import com.zenrarel.sir.departmentallocations.model.ArticleManager;
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation;
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocationManager;
import com.zenrarel.sir.departmentallocations.model.SirArticle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class ArticleRequestUtils {

    /**
     * Sends the article with both quantities as a calculation body. The Result wrapper separates
     * two kinds of failure: a transport failure is forwarded to the observer's onError, and a
     * missing or unsuccessful HTTP response goes to activity.handleError. Only a successful
     * response reaches onPostRequestQuantities.
     */
    public static void requestQuantity(final BaseAbstractActivity activity, final QlcSupplyChainFoundationsService supplyChainService, final OnQuantitiesRequestListener listener, final SirArticle article, final Float inputQuantity, final Float requestedQuantity) {
        Observable<Result<DepartmentAllocationQuantitiesCalculationResponse>> quantitiesCalculation
                = supplyChainService.getDepartmentAllocationQuantities(SirArticle.Companion.toQuantitiesCalculateBody(article, inputQuantity, requestedQuantity));

        activity.getCompositeDisposable().add(
                quantitiesCalculation
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new QlcDisposableObserver<Result<DepartmentAllocationQuantitiesCalculationResponse>>(activity, false) {
                            @Override
                            public void onNext(Result<DepartmentAllocationQuantitiesCalculationResponse> response) {
                                if (!response.isError()) {
                                    if (response.response() == null || !response.response().isSuccessful()) {
                                        activity.handleError(response.response());
                                    } else {
                                        onPostRequestQuantities(response.response(), listener);
                                    }
                                } else {
                                    onError(response.error());
                                }
                            }
                        }));
    }

    /**
     * A null body or payload returns quietly, so in that case the listener is never called. Each
     * quantity the server left out becomes null rather than zero. Note that the listener takes
     * reorder quantity first and missing quantity second, which is not the order in which they are
     * read here.
     */
    private static void onPostRequestQuantities(Response<DepartmentAllocationQuantitiesCalculationResponse> response, OnQuantitiesRequestListener listener) {
        DepartmentAllocationQuantitiesCalculationResponse body = response.body();
        if (body == null)
            return;
        SirArticle quantities = body.getPayload();
        if (quantities == null)
            return;
        Float missingQuantity = quantities.getMissingQuantity() != null ? quantities.getMissingQuantity().getDecimalValue() : null;
        final Float reorderQuantity = quantities.getReorderQuantity() != null ? quantities.getReorderQuantity().getDecimalValue() : null;
        final Float departmentAllocationQuantity = quantities.getDepartmentAllocationQuantity() != null ? quantities.getDepartmentAllocationQuantity().getDecimalValue() : null;
        final Float minimumQuantity = quantities.getMinimumQuantity() != null ? quantities.getMinimumQuantity().getDecimalValue() : null;
        listener.onPostRequestQuantities(reorderQuantity, missingQuantity, departmentAllocationQuantity, minimumQuantity);
    }

    /**
     * Managed Realm objects can only be changed inside a write transaction, so a managed article
     * is first detached with copyFromRealm. The setters below then change only the copy, never the
     * stored row. The body always holds exactly one article.
     */
    private static DepartmentAllocationBody createPutOrPostArticleBody(final Realm realm, SirArticle article, Float inputQuantity, Float requestedQuantity) {
        final List<SirArticle> articles = new ArrayList<>();

        if (article.isManaged())
            article = realm.copyFromRealm(article);

        // A missing decimal count is filled from the article's default before the body is set up.
        if (article.getNumberOfDecimal() == null)
            article.setNumberOfDecimal(article.getNumberOfDecimalPlacesDefault());

        SirArticle.Companion.setUpPUTOrPOSTBody(article, inputQuantity, requestedQuantity);
        articles.add(article);
        return new DepartmentAllocationBody(articles, false);
    }

    /**
     * The local internal number is read from the caller's article before the body is built. After
     * the response, that number is used to find the stored article in a new Realm instance.
     */
    public static void putRequestArticle(final BaseAbstractActivity activity, final QlcSupplyChainFoundationsService supplyChainService, final Realm realm, final OnPostArticleRequestListener listener, final SirArticle article, final Float inputQuantity, final Float requestedQuantity) {

        final String existingArticleLocalInternalNumber = article.getLocalInternalNumber();

        activity.getCompositeDisposable().add(supplyChainService.putDepartmentAllocation(createPutOrPostArticleBody(realm, article, inputQuantity, requestedQuantity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new QlcDisposableObserver<Result<DepartmentAllocationResponse>>(activity, true) {
                    @Override
                    public void onNext(Result<DepartmentAllocationResponse> response) {
                        // The listener receives either the unsuccessful HTTP response or the
                        // throwable, never both.
                        if (!response.isError() && response.response() != null) {
                            if (response.response().isSuccessful()) {
                                onPostPutArticle(response.response());
                            } else {
                                listener.onErrorUpdatingArticle(response.response(), null);
                            }
                        } else {
                            listener.onErrorUpdatingArticle(null, response.error());
                            onError(response.error());
                        }
                    }

                    // try-with-resources closes the default instance once the transaction ends.
                    // Anything thrown while merging goes to onError. Without a local internal
                    // number nothing is merged, and the listener is not called on this path.
                    private void onPostPutArticle(final Response<DepartmentAllocationResponse> response) {
                        try (Realm realmTransaction = Realm.getDefaultInstance()) {
                            realmTransaction.executeTransaction(realm -> {
                                if (existingArticleLocalInternalNumber != null)
                                    onPostUpdateArticle(listener, response, realm, existingArticleLocalInternalNumber);
                            });
                        } catch (Exception e) {
                            onError(e);
                        }
                    }
                }));
    }

    /**
     * Must run inside a write transaction, because updateArticle calls insertOrUpdate. Only the
     * first article of the payload is used, and it is merged into the stored article with the
     * given local number. The listener and the OnPostUpdateArticle event fire even when the
     * payload is empty or no stored article matches.
     */
    public static void onPostUpdateArticle(final OnPostArticleRequestListener listener, final Response<DepartmentAllocationResponse> response, final Realm realmTransaction, final String existingArticleLocalInternalNumber) {
        DepartmentAllocationResponse responseData = response.body();
        if (responseData != null && responseData.payload != null && responseData.payload.articles != null && responseData.payload.articles.size() > 0) {
            SirArticle article = responseData.payload.articles.get(0);
            if (article != null) {
                SirArticle originArticle = ArticleManager.getArticle(realmTransaction, existingArticleLocalInternalNumber);
                if (originArticle != null) {
                    updateArticle(realmTransaction, article, originArticle);
                }
            }
        }
        listener.onPostUpdateArticle();
        EventBus.getDefault().post(new OnPostUpdateArticle());
    }

    /**
     * Works like putRequestArticle, except that an unsuccessful HTTP response is also reported
     * from inside the transaction. closeActivityAfterPost is handed to the listener unchanged in
     * every outcome.
     */
    public static void postRequestArticle(final BaseAbstractActivity activity, final OnPostArticleRequestListener listener, final QlcSupplyChainFoundationsService supplyChainService, final Realm realm, final SirArticle article, final Float inputQuantity, final Float requestedQuantity, boolean closeActivityAfterPost) {
        final String existingArticleLocalInternalNumber = article.getLocalInternalNumber();

        activity.getCompositeDisposable().add(supplyChainService.postDepartmentAllocation(createPutOrPostArticleBody(realm, article, inputQuantity, requestedQuantity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new QlcDisposableObserver<Result<DepartmentAllocationResponse>>(activity, true) {
                    @Override
                    public void onNext(Result<DepartmentAllocationResponse> response) {
                        if (!response.isError()) {
                            try (Realm realmTransaction = Realm.getDefaultInstance()) {
                                // executeTransaction passes the instance it was called on. So the
                                // lambda's realm, which shadows the method parameter, is the same
                                // instance as realmTransaction.
                                realmTransaction.executeTransaction(realm -> {
                                    if (response.response() == null || !response.response().isSuccessful()) {
                                        listener.onPostAddArticle(response.response(), null, closeActivityAfterPost);
                                    } else {
                                        DepartmentAllocationResponse data = response.response().body();
                                        if (data != null) {
                                            DepartmentAllocationResponse.DepartmentAllocationsResponsePayload payload = data.payload;
                                            // An empty payload commits an empty transaction, and
                                            // the listener is not called.
                                            if (payload != null && payload.articles != null && payload.articles.size() > 0) {
                                                SirArticle rtArticle = payload.articles.get(0);
                                                onPostAddArticle(realmTransaction, realm, rtArticle);
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                onError(e);
                            }
                        } else {
                            listener.onPostAddArticle(null, response.error(), closeActivityAfterPost);
                        }
                    }

                    // When no stored article has the captured local number, the returned article
                    // is saved as new. Its local number is the server internal number as a string
                    // (for example 4521 gives "4521"), or else the sent article's identifier. Its
                    // modification date and time are copied from its creation date and time. When
                    // a stored article exists, the server data is merged into the article that was
                    // sent, not into the stored one.
                    private void onPostAddArticle(Realm realmTransaction, Realm realm, SirArticle rtArticle) {
                        SirArticle updatedArticle;
                        SirArticle originArticle = ArticleManager.getArticle(realmTransaction, existingArticleLocalInternalNumber);
                        if (originArticle == null) {
                            rtArticle.setLocalInternalNumber(rtArticle.getInternalNumber() != null ? String.valueOf(rtArticle.getInternalNumber().getLongValue()) : article.getIdentifier());
                            rtArticle.setModificationDate(rtArticle.getCreationDate());
                            rtArticle.setModificationTime(rtArticle.getCreationTime());
                            rtArticle.setUpProcessed();
                            updatedArticle = rtArticle;
                        } else {
                            updatedArticle = SirArticle.Companion.mergeFromJson(realm, article, rtArticle, true);
                        }

                        // The internal number is replaced by a fresh QlcLongNumber created in this
                        // transaction that holds the same value. The merged article therefore
                        // always points to a managed number object.
                        Integer pojoArticleInternalNumber = rtArticle.getInternalNumber() != null ? rtArticle.getInternalNumber().getLongValue() : null;
                        if (pojoArticleInternalNumber != null) {
                            updatedArticle.setInternalNumber(realm.copyToRealm(new QlcLongNumber()));
                            updatedArticle.getInternalNumber().setLongValue(pojoArticleInternalNumber);
                        }

                        // The fallback depends on the location of the article that was sent, not
                        // of the merged result; updateArticle checks the merged result instead.
                        if (TextUtils.isEmpty(article.getLocation())) {
                            updatedArticle.setLocation("UNKNOWN_LOCATION");
                        }

                        // Links the article to the department allocation it names and copies that
                        // allocation's display option. If no allocation is found, the article is
                        // saved without a link.
                        DepartmentAllocation departmentAllocation = DepartmentAllocationManager.INSTANCE.getDptAllocation(realmTransaction, updatedArticle.getDepartmentAllocation());
                        if (departmentAllocation != null) {
                            departmentAllocation.addArticle(updatedArticle);
                            updatedArticle.setArticleDisplayOption(departmentAllocation.getDisplayArticleOption());
                        }
                        realmTransaction.insertOrUpdate(updatedArticle);
                        // An article with no department allocation is reported under an empty
                        // allocation name.
                        DepartmentAllocationManager.INSTANCE.articlesChanged(realm, updatedArticle.getDepartmentAllocation() != null ? updatedArticle.getDepartmentAllocation() : "");
                        // Success is signalled with both the response and the throwable set to
                        // null.
                        listener.onPostAddArticle(null, null, closeActivityAfterPost);
                    }
                }));
    }

    /**
     * Merges the server article into the stored origin article. An empty location on the merged
     * result falls back to UNKNOWN_LOCATION before saving, and the department allocation is then
     * told its articles changed.
     */
    private static void updateArticle(Realm realmTransaction, SirArticle article, SirArticle originArticle) {
        SirArticle updatedArticle = SirArticle.Companion.mergeFromJson(realmTransaction, originArticle, article, true);
        if (TextUtils.isEmpty(updatedArticle.getLocation())) {
            updatedArticle.setLocation("UNKNOWN_LOCATION");
        }
        realmTransaction.insertOrUpdate(updatedArticle);
        DepartmentAllocationManager.INSTANCE.articlesChanged(realmTransaction, updatedArticle.getDepartmentAllocation() != null ? updatedArticle.getDepartmentAllocation() : "");
    }

    public interface OnPostArticleRequestListener {

        /**
         * Calls from postRequestArticle: (null, null, flag) on success, (response, null, flag) for
         * a missing or unsuccessful HTTP response, and (null, throwable, flag) for a transport
         * error.
         */
        void onPostAddArticle(Response<DepartmentAllocationResponse> response, Throwable throwable, boolean closeActivityAfterPost);

        /**
         * Receives the unsuccessful response, or the throwable when the request failed without
         * one.
         */
        void onErrorUpdatingArticle(Response<DepartmentAllocationResponse> response, Throwable throwable);

        void onPostUpdateArticle();
    }

    public interface OnQuantitiesRequestListener {

        /**
         * Each value is null when the server did not return that quantity.
         */
        void onPostRequestQuantities(Float reorderQuantity, Float missingQuantity, Float departmentAllocationQuantity, Float minimumQuantity);
    }
}
