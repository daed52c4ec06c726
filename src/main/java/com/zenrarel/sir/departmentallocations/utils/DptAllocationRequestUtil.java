package com.zenrarel.sir.departmentallocations.utils;

import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity;
import com.zenrarel.qualiacmodule.model.QlcLongNumber;
import com.zenrarel.qualiacmodule.pojo.DecimalNumber;
import com.zenrarel.qualiacmodule.utils.QlcDisposableObserver;
import com.zenrarel.sir.departmentallocations.api.ArticleItemSearchBody;
import com.zenrarel.sir.departmentallocations.api.ArticleItemSearchResponse;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationBody;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationIntegrationResponse;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationResponse;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsGetResponse;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsItemsGetResponse;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsListsResponse;
import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsSearchBody;
import com.zenrarel.sir.departmentallocations.api.QlcSupplyChainFoundationsService;
import com.zenrarel.sir.departmentallocations.event.article.OnPostUpdateArticle;
import com.zenrarel.sir.departmentallocations.model.ArticleManager;
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation;
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocationManager;
import com.zenrarel.sir.departmentallocations.model.QlcSirDepartmentAllocationString;
import com.zenrarel.sir.departmentallocations.model.SirArticle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

/**
 *
 * Service de requêtes retournant des résultats
 * unique au allocations de départements
 *
 */
public class DptAllocationRequestUtil {

	/**
	 * These callbacks are invoked on the main thread, because every request observes on
	 * AndroidSchedulers.mainThread().
	 */
	public interface OnDepartmentAllocationActionRequestListener {

		void onPostGetDepartmentAllocationArticlesSucceed(
				final String dptAllocationIdentifier, final DepartmentAllocationsSearchBody searchBody);

		void onPostGetDepartmentAllocationArticlesFailed();

		void onPostValidateDepartmentAllocation();
	}

	public interface OnArticlesActionsRequestListener {
		/**
		 * On a failed cancel, 0 is reported and onError follows.
		 */
		void onPostCancelArticles(int numberArticlesCancelled);

		/**
		 * The count is the number of local articles deleted, or 0 after an HTTP error.
		 */
		void onPostDeleteArticles(int numberArticlesDeleted);
	}

	public interface OnSearchArticleRequestListener {

		/**
		 * From the shown callers, exactly one of response and error is non-null.
		 */
		void onErrorSearchingArticle(Response<DepartmentAllocationResponse> response, Throwable error);

		/**
		 * nui is an empty string when unknown. initialQuantity can be null.
		 */
		void onPostSearchArticleFindExistingArticle(String nui, Float initialQuantity);

		/**
		 * The article has not been stored yet. articleCode is the query that found it.
		 */
		void onPostSearchArticleFindNewArticle(SirArticle sirArticle, String articleCode);

		/**
		 * Called from inside a Realm write transaction, after the event has been posted.
		 */
		void onPostSearchArticleAutomaticQuantityValidation();
	}


	/**
	 * Retourne les allocations de départements
	 * @param initOrLogoutInProgress
	 * @return Observable
	 */
	public static Observable<Result<DepartmentAllocationsGetResponse>> getGetDptAllocationsObservable(
					final QlcSupplyChainFoundationsService service, final BaseAbstractActivity activity,
					boolean initOrLogoutInProgress) {

		// The search body always asks for in-progress allocations, which is why each stored
		// allocation is flagged as in progress.
		return service.getDeptAllocations(DepartmentAllocationsSearchBody.Companion.getSearchInProgressDepartmentAllocationBody())
						.observeOn(AndroidSchedulers.mainThread())
						.doOnNext(result -> {
								if (!result.isError()) {
									if ((result.response() != null) && (result.response().isSuccessful())) {
										final DepartmentAllocationsGetResponse departmentAllocationsGetResponse = result.response().body();
										// On récupère tous
										if ((departmentAllocationsGetResponse != null) && (departmentAllocationsGetResponse.payload != null)) {
											// The Realm instance is closed by try-with-resources.
											// A failed write is only logged, and the result still
											// continues down the stream.
											try (final Realm realm = Realm.getDefaultInstance()) {
												realm.executeTransaction(new Realm.Transaction() {
													@Override
													public void execute(Realm realm) {
														// on remplace toutes les allocations en base par celles reçues
														realm.where(DepartmentAllocation.class).findAll().deleteAllFromRealm();
														// The delete and the inserts happen in the same
														// transaction, so allocations missing from the
														// response disappear without readers ever seeing a
														// half-filled table. An empty payload leaves no
														// allocations at all. Every stored allocation is
														// flagged as in progress.
														for (DepartmentAllocationsGetResponse.DepartmentAllocationsGetPayload departmentAllocationPayload : departmentAllocationsGetResponse.payload) {
															final DepartmentAllocation departmentAllocationFromPayload = DepartmentAllocation.fromJson(departmentAllocationPayload);
															departmentAllocationFromPayload.setInProgress(true);
															realm.insertOrUpdate(departmentAllocationFromPayload);
														}
													}
												});

											} catch (Exception e) {
												Timber.e(e);
											}

										}
									}
								} else if (!initOrLogoutInProgress) { // erreur de la requête
									// Only transport errors reach this branch. An unsuccessful
									// HTTP response is neither stored nor reported. During init or
									// logout, errors are not reported at all. Since doOnNext
									// already runs on the main thread, runOnUiThread runs the
									// handler at once.
									activity.runOnUiThread(() -> activity.handleInitOrLogoutNetworkError(result.error()));
								}
						});
	}

	/**
	 * Retourne les listes des allocations de départements
	 * @return Observable
	 */
	public static Observable<Result<DepartmentAllocationsListsResponse>> getGetDptAllocationsListObservable(
					final QlcSupplyChainFoundationsService service) {
		return service.getDepartmentAllocationsList()
						.observeOn(AndroidSchedulers.mainThread())
						.doOnNext(result -> {
								if (!result.isError() && result.response() != null) {
									// There is no catch here, unlike the allocation fetch, so an
									// exception thrown by the transaction fails the stream.
									// Entries are only inserted or updated, never removed, so
									// entries that are no longer on the server stay.
									try (final Realm realm = Realm.getDefaultInstance()) {
										realm.executeTransaction(new Realm.Transaction() {
											@Override
											public void execute(Realm realm) {
												if (result.response().isSuccessful()) {
													final DepartmentAllocationsListsResponse departmentAllocationsListsResponse = result.response().body();
													if ((departmentAllocationsListsResponse != null) && (departmentAllocationsListsResponse.getPayload() != null)) {
														for (QlcSirDepartmentAllocationString qlcSirDepartmentAllocationString : departmentAllocationsListsResponse.getPayload()) {
															realm.insertOrUpdate(qlcSirDepartmentAllocationString);
														}
													}
												}
											}
										});
									}
								}
						});

	}


	/**
	 * Récupère les articles associées à un allocation de département
	 * @param activity
	 * @param service
	 * @param listenerRequest
	 * @param dptAllocationIdentifier
	 */
	public static void getDptAllocationsItems(final BaseAbstractActivity activity, final QlcSupplyChainFoundationsService service,
	                                          final OnDepartmentAllocationActionRequestListener listenerRequest,
	                                          final String dptAllocationIdentifier, final DepartmentAllocationsSearchBody searchBody,
	                                          final boolean shouldRefreshView) {

		// on appelle la requete
		Observable<Result<DepartmentAllocationsItemsGetResponse>> observable = service.getDepartmentAllocationItems(searchBody);

		// on fait la requete sur le service de items
		Disposable itemsDisposable = observable
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new QlcDisposableObserver<Result<DepartmentAllocationsItemsGetResponse>>(activity, !shouldRefreshView) { // Si on refresh, pas besoin d'afficher le loading)
							@Override
							public void onNext(Result<DepartmentAllocationsItemsGetResponse> result) {
								if (result.isError() || result.response() == null) {
									// onError below reports the failure to the listener.
									onError(result.error());
								} else {
									if (result.response().isSuccessful()) {
										DepartmentAllocationsItemsGetResponse departmentAllocationsItemsPayload = result.response().body();
										if (departmentAllocationsItemsPayload != null) {
											// on update l'allocation avec les articles de cet allocation
											DepartmentAllocationsItemsGetResponse.DepartmentAllocationsItemsGetPayload payload = departmentAllocationsItemsPayload.getPayload();
											if (payload != null) {
												DepartmentAllocationManager dptAllocationManager = DepartmentAllocationManager.INSTANCE;
												// This allocation is a managed object that is then
												// edited inside the transaction of
												// onPostGetDepartmentAllocationArticles. That works
												// because default instances opened on the same
												// thread share one Realm. If the allocation is not
												// stored locally, neither the success nor the
												// failure callback fires; a failed write reports
												// the failure instead of the success.
												try (final Realm realm = Realm.getDefaultInstance()) {
													final DepartmentAllocation departmentAllocation = dptAllocationManager.getDptAllocation(realm, dptAllocationIdentifier);
													if (departmentAllocation != null && onPostGetDepartmentAllocationArticles(payload, departmentAllocation)) {
														// on previens la vue
														listenerRequest.onPostGetDepartmentAllocationArticlesSucceed(dptAllocationIdentifier, searchBody);
													}
												}
											}
										}
									} else {
										listenerRequest.onPostGetDepartmentAllocationArticlesFailed();
										activity.handleError(result.response());
									}
								}
							}

							private boolean onPostGetDepartmentAllocationArticles(
											final DepartmentAllocationsItemsGetResponse.DepartmentAllocationsItemsGetPayload departmentAllocationsItemsGetPayload,
											final DepartmentAllocation departmentAllocation) {
								try (final Realm realm = Realm.getDefaultInstance()) {
									realm.executeTransaction(new Realm.Transaction() {
										@Override
										public void execute(Realm realm) {
											// On met à jour les champs d'affichage de l'allocation de département
											departmentAllocation.setDisplayEmplacement(departmentAllocationsItemsGetPayload.getDisplayType());
											departmentAllocation.setAutomaticValidationKanban(departmentAllocationsItemsGetPayload.getAutomaticValidationKanban());

											// A null order type keeps the previous value. The
											// other display fields are overwritten even when the
											// payload holds null.
											if (departmentAllocationsItemsGetPayload.getOrderType() != null) {
												departmentAllocation.setOrderType(departmentAllocationsItemsGetPayload.getOrderType());
											}
											departmentAllocation.setDisplayArticleCode(departmentAllocationsItemsGetPayload.getDisplayItem());

											// On supprime tout .... (a refresh of one location: only that location's articles)
											final String refreshedLocation = shouldRefreshView ? searchBody.getLocation() : null;
											RealmResults<SirArticle> replacedArticles = ArticleManager.getDepartmentAllocationArticle(realm, dptAllocationIdentifier);
											if (refreshedLocation != null) replacedArticles = replacedArticles.where().equalTo("location", refreshedLocation).findAll();
											replacedArticles.deleteAllFromRealm();
											// On insère ceux en provenance de payload
											if (departmentAllocationsItemsGetPayload.getArticles() != null) {
												if (refreshedLocation == null) departmentAllocation.getArticles().clear();
												// setUpArticle runs before insertOrUpdate, so the
												// display code chosen by the allocation's option is
												// stored with the article.
												for (SirArticle newArticle : departmentAllocationsItemsGetPayload.getArticles()) {
													// on prend le code voulu pour l'affichage soit article, soit internenumber
													newArticle.setUpArticle(realm, departmentAllocation.getDisplayArticleOption());
													realm.insertOrUpdate(newArticle);
													departmentAllocation.addArticle(newArticle);
												}
											}
										}
									});
									return true;
								} catch (Exception e) {
									Timber.e(e);
									onError(e);
									return false;
								}
							}

							@Override
							public void onError(Throwable e) {
								super.onError(e);
								listenerRequest.onPostGetDepartmentAllocationArticlesFailed();
							}
						});

		// Adding the disposable to the activity's composite ties the request to the activity's
		// lifecycle.
		activity.getCompositeDisposable().add(itemsDisposable);
	}

	/**
	 * Permet d'annuler des articles
	 * - Requête Put (puisqu'il s'agit de modification : ajout d'un drapau d'annulation
	 * sur l'article)
	 *
	 * @param activity
	 * @param service
	 * @param realm
	 * @param articlesToCancel
	 * @param dptAllocationIdentifier
	 */
	public static void cancelArticles(final BaseAbstractActivity activity, final QlcSupplyChainFoundationsService service,
	                                  final OnArticlesActionsRequestListener listenerRequest,
	                                  final Realm realm, final List<SirArticle> articlesToCancel, final String dptAllocationIdentifier) {

		Timber.d("%s ---> Annulation %s article(s)", "CGDLOG_", articlesToCancel.size());

		// With an empty list no request is sent and the listener is never called. The same holds
		// for deleteArticles.
		if (articlesToCancel.size() > 0) {

			// Appel de la requête
			final Observable<Result<DepartmentAllocationResponse>> putObservable
							= service.putDepartmentAllocation(getCancelOrDeleteBody(realm, articlesToCancel, true))
							.observeOn(AndroidSchedulers.mainThread())
							.doOnSubscribe(BaseAbstractActivity.Companion.getDefaultDisposableConsumer(activity));

			final Disposable disposablePutArticles = putObservable
							.subscribeWith(new QlcDisposableObserver<Result<DepartmentAllocationResponse>>(activity, true) {
								@Override
								public void onNext(Result<DepartmentAllocationResponse> departmentAllocationResponseResult) {
									if ((departmentAllocationResponseResult.response() == null)
													|| (!departmentAllocationResponseResult.response().isSuccessful())) {
										listenerRequest.onPostCancelArticles(0);
										if (departmentAllocationResponseResult.response() == null) onError(departmentAllocationResponseResult.error());
										else activity.handleError(departmentAllocationResponseResult.response());
									} else {
										// annulation ok on met à jour les articles detectés en cancelled à true
										onPostCancelArticles(departmentAllocationResponseResult.response(), dptAllocationIdentifier);
										// The count is the number of articles that were requested,
										// not the number confirmed in the response.
										listenerRequest.onPostCancelArticles(articlesToCancel.size());
									}
								}
							});
		}
	}

	/**
	 * On met à jour le realm
	 *
	 * @param response
	 * @param dptAllocationIdentifier
	 */
	private static void onPostCancelArticles(
					final Response<DepartmentAllocationResponse> response, final String dptAllocationIdentifier) {

		final DepartmentAllocationResponse departmentAllocationsResponsePayload = response.body();
		// If the server returns no articles, nothing is updated locally, but the listener still
		// reports the requested count.
		if ((departmentAllocationsResponsePayload != null)
						&& (departmentAllocationsResponsePayload.payload.articles != null)&& (departmentAllocationsResponsePayload.payload.articles.size() > 0)) {
			try (final Realm realm = Realm.getDefaultInstance()) {
				realm.executeTransaction(new Realm.Transaction() {
					@Override
					public void execute(Realm realm) {
						// toutes les réponses
						// s'il n'y a pas de nui, on utilise l'identifier
						for (SirArticle articleFromResponse : departmentAllocationsResponsePayload.payload.articles) {
							// on recherche l'article dans la bd
							final SirArticle existingArticle = ArticleManager.getArticleFromInternalNumberOrIdentifier(realm, articleFromResponse.getInternalNumber() != null ? String.valueOf(articleFromResponse.getInternalNumber().getLongValue()) : null, articleFromResponse.getIdentifier());
							if (existingArticle != null) {
								final SirArticle mergedArticle = SirArticle.Companion.mergeFromJson(realm, existingArticle, articleFromResponse, true);
								// The article is cancelled after the merge, so the cancelled state
								// is on the object that is written.
								mergedArticle.cancelArticle();
								realm.insertOrUpdate(mergedArticle);
							}
							// dans tous les cas, on notifie que la liste des articles a bougé
							DepartmentAllocationManager.INSTANCE.articlesChanged(realm, dptAllocationIdentifier);
						}
					}
				});
			}
		}
	}


	/**
	 * Suppression d'articles
	 *
	 * @param activity
	 * @param service
	 * @param listenerRequest
	 * @param realm
	 * @param articlesToDelete
	 * @param dptAllocationIdentifier
	 */
	public static void deleteArticles(final BaseAbstractActivity activity, final QlcSupplyChainFoundationsService service,
	                                  final OnArticlesActionsRequestListener listenerRequest, final Realm realm,
	                                  final List<SirArticle> articlesToDelete, final String dptAllocationIdentifier) {
		Timber.d("%s ---> Suppression %s article(s)", "CGDLOG_", articlesToDelete.size());


		if (articlesToDelete.size() > 0) {
			final Observable<Result<DepartmentAllocationResponse>> deleteObservable
							= service.deleteDepartmentAllocation(getCancelOrDeleteBody(realm, articlesToDelete, false))
							.observeOn(AndroidSchedulers.mainThread());


			final Disposable disposablePutArticles = deleteObservable
							.subscribeWith(new QlcDisposableObserver<Result<DepartmentAllocationResponse>>(activity, true) {
								@Override
								public void onNext(Result<DepartmentAllocationResponse> departmentAllocationResponseResult) {
									if (!departmentAllocationResponseResult.isError() && departmentAllocationResponseResult.response() != null) {
										if (departmentAllocationResponseResult.response().isSuccessful()) {
											onPostDeleteArticles(); // suppression ok
										} else {
											activity.handleError(departmentAllocationResponseResult.response());
											// An HTTP error reports 0 deleted articles. A
											// transport error goes only to onError, and this
											// listener is not called.
											listenerRequest.onPostDeleteArticles(0);
										}
									} else {
										onError(departmentAllocationResponseResult.error());
									}
								}

								private void onPostDeleteArticles() {
									try (final Realm realm = Realm.getDefaultInstance()) {
										// The count is taken first. Once the transaction commits,
										// the deleted articles are invalid, so only the count may
										// be used after it.
										final int numberArticlesDeleted = articlesToDelete.size();
										realm.executeTransaction(new Realm.Transaction() {
											@Override
											public void execute(Realm realm) {
												for (SirArticle article : articlesToDelete) {
													// deleteFromRealm works only on managed objects, so
													// the list must hold articles read from Realm, not
													// detached copies.
													article.deleteFromRealm();
												}
												// dans tous les cas, on notifie que la liste des articles a bougé
												DepartmentAllocationManager.INSTANCE.articlesChanged(realm, dptAllocationIdentifier);
											}
										});
										// suppression ok
										listenerRequest.onPostDeleteArticles(numberArticlesDeleted);
									}
								}
							});


		}

	}


	/**
	 * Permet de créer le DepartmentAllocationBody
	 *
	 * @param realm                   En cas de iteration, il vaut mieux copier le realm
	 * @param articlesToCancelOrDelete
	 * @param isCancel                isCancel=true, on "annule" sinon "on enleve"
	 * @return body
	 */
	public static DepartmentAllocationBody getCancelOrDeleteBody(Realm realm, final List<SirArticle> articlesToCancelOrDelete, boolean isCancel) {

		// On copie tous les champs selectionnés de l'article
		List<SirArticle> articlesForJson = new ArrayList<>();
		for (SirArticle articleToDuplicate : articlesToCancelOrDelete) {
			// copyFromRealm gives detached copies, so the edits below change only the request
			// body, never the stored articles, and need no transaction. The articles must be
			// managed by this realm, which has to be open on the calling thread.
			SirArticle articleToAdd = realm.copyFromRealm(articleToDuplicate);

			// mise en place des quantités d'annulation de l'article
			SirArticle.Companion.setUpCancelQuantities(articleToAdd);
			// on n'envois pas unknownlocation vers le serveur car une location vide signifie
			// pas d'emplacement
			if ("UNKNOWN_LOCATION".equals(articleToAdd.getLocation())) {
				articleToAdd.setLocation(null);
			}
			// on n'envois pas '9999999' order vers le serveur
			if (articleToAdd.getOrder() != null && SirArticle.DEFAULT_ORDER == articleToAdd.getOrder().getLongValue().intValue()) {
				articleToAdd.setOrder(null);
			}

			articlesForJson.add(articleToAdd);
		}

		// isCancel is true for a cancel request and false for a delete.
		return new DepartmentAllocationBody(articlesForJson, isCancel);


	}

	/**
	 * Fonction de recherche d'article via le service de recherche.
	 * Cette fonction peut retourner deux résultats différents :
	 * - Cas complet:
	 * | Requête effectué via le post .../item/search ('flagOri','flagEntry','data.identifier',
	 * 'name','replacementFor','stockedQuantity','internalNumber' & 'data.location' sont contenu dans la réponse) |
	 * ---> On gère différemment selon si la requête a réussi ou non, flagEntry est true ou non
	 * - Cas résumé :
	 * | Il y a plusieurs articles candidats ou plusieurs emplacements pour un article entré via le kanban |
	 * ---> Si plusieurs emplacements pour une seule & même query ET que l'on est dans le cas du kanban,
	 * l'on affiche la liste déroulante des emplacements disponible .
	 * ---> Enfin, s'il y a un article remplaçant pour la query -> la liste déroulante avec les articles
	 * remplaçants mais que l'on ait le cas() complet - ainsi le choix sera effectué dans
	 * <code>showPopupToArticleSelection</code>
	 */
	public static void searchArticleRequest(final BaseAbstractActivity activity, final QlcSupplyChainFoundationsService service,
	                                        final OnSearchArticleRequestListener listenerRequest, final DepartmentAllocationsSearchBody departmentAllocationsSearchBody,
	                                        String articleQueryToSearch, String dptAllocationIdentifier, String dptAllocationDate,
	                                        String locationQuery, String automaticValidationKanban) {
		Timber.d("%s ---> Recherche article %s", "CGDLOG_", articleQueryToSearch);
		final ArticleItemSearchBody articleItemSearchBody = createSearchBody(departmentAllocationsSearchBody, dptAllocationIdentifier,
						articleQueryToSearch, locationQuery, automaticValidationKanban);

		Observable<Result<ArticleItemSearchResponse>> observable = service.getArticleItem(articleItemSearchBody)
						.observeOn(AndroidSchedulers.mainThread());

		Disposable itemSearchDisposable = observable
						.subscribeWith(new QlcDisposableObserver<Result<ArticleItemSearchResponse>>(activity, true) {
							@Override
							public void onNext(Result<ArticleItemSearchResponse> articleResult) {
								if (!articleResult.isError()) {
									if ((articleResult.response() != null) && (articleResult.response().isSuccessful())) {
										onPostSearchArticle(articleResult.response());
									} else {
										activity.handleError(articleResult.response());
									}
								} else {
									onError(articleResult.error());
								}

							}

							private void onPostSearchArticle(Response<ArticleItemSearchResponse> articleItemSearchResponse) {
								try (final Realm realm = Realm.getDefaultInstance()) {

									final ArticleItemSearchResponse articleItemSearchResponsePayload = articleItemSearchResponse.body();
									if (articleItemSearchResponsePayload != null) {
										final ArticleItemSearchResponse.ArticleItemSearchPayload articleItemSearchPayload = articleItemSearchResponsePayload.getPayload();
										if (articleItemSearchPayload != null) {

											// 1er cas, on retrouve une liste de multiples emplacements
											if (articleItemSearchPayload.getLocations() != null) {
												Timber.d("%s okhttp --> item/search : %s -> return %d locations", "CGDLOG_", articleQueryToSearch, articleItemSearchPayload.getLocations().size());
												// Choosing a location starts a new search, which can
												// itself return several locations again.
												showPopupToSelectLocation(service, departmentAllocationsSearchBody, listenerRequest, dptAllocationIdentifier, dptAllocationDate, activity, articleItemSearchPayload.getLocations(), articleQueryToSearch, automaticValidationKanban);

												// 2è cas, multiple origine/remplacement
											} else if (articleItemSearchPayload.getReplacementItem() != null) {
												Timber.d("%s okhttp --> item/search : %s -> return replacementItem %s", "CGDLOG_", articleQueryToSearch, articleItemSearchPayload.getReplacementItem().getCode());
												showPopupToArticleSelection(activity, service, listenerRequest, realm, departmentAllocationsSearchBody, dptAllocationIdentifier, dptAllocationDate, articleQueryToSearch, articleItemSearchPayload.getDae(), articleItemSearchPayload.getReplacementItem());

												// 3è cas, 1 SirArticle
											} else if (articleItemSearchPayload.getDae() != null) {
												Timber.d("%s okhttp --> item/search : %s -> return an article", "CGDLOG_", articleQueryToSearch);
												// tout ok, on traite l'article en fonction de flagEntry
												manageFindArticle(listenerRequest, realm, articleItemSearchPayload.getDae(), articleQueryToSearch, dptAllocationIdentifier, dptAllocationDate);
											}

										}
									}
								}
							}
						});

		activity.getCompositeDisposable().add(itemSearchDisposable);

	}


	/**
	 * Traitements / actions de recherche article selon son "flagentry"
	 *
	 * @param listenerRequest
	 * @param realm
	 * @param articleToProcess
	 * @param query                   c'est "notre" query trouvée
	 * @param dptAllocationIdentifier
	 */
	private static void manageFindArticle(
					final OnSearchArticleRequestListener listenerRequest,
					final Realm realm, final SirArticle articleToProcess, final String query,
					final String dptAllocationIdentifier,
					final String dptAllocationDate) {

		Timber.d("okhttp --> item/search : %s -> flagEntry : %s, %s, type: %s, id: %s, nui: %s",
						query, articleToProcess.getFlagEntry(), articleToProcess.getFlagOri(),
						articleToProcess.getDataEntryType(), articleToProcess.getIdentifier(), (articleToProcess.getInternalNumber() != null ? articleToProcess.getInternalNumber().getLongValue() : null));

		// cas pour ajout de quantité
		if (articleToProcess.getFlagEntry()) {

			// Cas 2, on l'a déjà -> le formulaire avec les quantités
			// TODO en faire un enum - pour les valeur des flagori

			String flagOri = articleToProcess.getFlagOri();
			// When flagEntry is true and flagOri is anything other than JOU, SAS or NEW, nothing
			// happens and no listener is called.
			if ("JOU".equals(flagOri) || "SAS".equals(flagOri)) {
				manageExistingArticle(listenerRequest, realm, articleToProcess, dptAllocationIdentifier);

				// 1/ Cas nouvel article
			} else if ("NEW".equals(flagOri)) {
				manageNewArticle(listenerRequest, realm, articleToProcess, dptAllocationIdentifier, dptAllocationDate, query);
			}

		} else {// Cas 3 , on gère la validation des quantités

			Timber.d("okhttp --> item/search : %s -> mise à jour automatique de la quantité", query);
			// When flagEntry is false, the quantity is validated automatically, with no form
			// shown.
			manageQuantityOrKanbanAutoValidation(listenerRequest, realm, articleToProcess, dptAllocationIdentifier);
		}

	}

	/**
	 * Gère l'ajout de la quantité d'un article kanban à une allocation de département
	 *
	 * @param listenerRequest
	 * @param realm
	 * @param articleToProcess
	 * @param dptAllocIdentifier
	 */
	private static void manageQuantityOrKanbanAutoValidation(
					OnSearchArticleRequestListener listenerRequest, final Realm realm, final SirArticle articleToProcess,
					final String dptAllocIdentifier) {

		// Everything below runs in one write transaction, and the listener is called before it
		// commits. A listener that opens its own Realm transaction here would fail, because Realm
		// transactions cannot nest.
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {

				// on recupère l'allocation
				final DepartmentAllocationManager dptAllocationManager = DepartmentAllocationManager.INSTANCE;
				final DepartmentAllocation departmentAllocation = dptAllocationManager.getDptAllocation(realm, dptAllocIdentifier);

				// on récupère l'article
				final SirArticle existingArticle = getOrInsertArticleFromArticlePayload(realm, articleToProcess, dptAllocIdentifier);

				// on merge l'article
				if (departmentAllocation != null && existingArticle != null) {
					final SirArticle mergedArticle = SirArticle.Companion.mergeFromJson(realm, existingArticle, articleToProcess, true);
					realm.insertOrUpdate(mergedArticle);
					departmentAllocation.addArticle(mergedArticle);
				}

				// dans tous les cas, on notifie que la liste des articles a bougé
				dptAllocationManager.articlesChanged(realm, dptAllocIdentifier);
				// et on demande de mettre à jour le top session si besoin
				EventBus.getDefault().post(new OnPostUpdateArticle());
				// finalement, on avertit la vue de ce qu'il s'est passé
				listenerRequest.onPostSearchArticleAutomaticQuantityValidation();
			}
		});

	}

	/**
	 * Gère un article déjà existant : merge avec l'article reçu
	 * et notifie la vue avec son nui local et sa quantité en stock
	 *
	 * @param listenerRequest
	 * @param realm
	 * @param articleToProcess
	 * @param dptAllocationIdentifier
	 */
	private static void manageExistingArticle(
					OnSearchArticleRequestListener listenerRequest, final Realm realm, final SirArticle articleToProcess,
					final String dptAllocationIdentifier) {

		// As above, the listener fires inside the write transaction, so it must not start another
		// transaction. Unlike the automatic-validation path, the merged article is not passed to
		// insertOrUpdate here.
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				final SirArticle existingArticle = getOrInsertArticleFromArticlePayload(realm, articleToProcess, dptAllocationIdentifier);
				// The quantity is read from the received article before the merge. It stays null
				// when the response carries no stock quantity.
				Float initialQuantity = null;
				if (articleToProcess.getStockQuantity() != null) {
					initialQuantity = articleToProcess.getStockQuantity().getDecimalValue();
				}

				// on merge l'article avec celui d'en haut
				if (existingArticle != null) {
					final SirArticle mergedArticle = SirArticle.Companion.mergeFromJson(realm, existingArticle, articleToProcess, false);
					listenerRequest.onPostSearchArticleFindExistingArticle(
									mergedArticle.getLocalInternalNumber() != null ? mergedArticle.getLocalInternalNumber() : "",
									initialQuantity);
				}


			}
		});

	}

	/**
	 * This needs an open write transaction, because it uses insertOrUpdate and copyToRealm; both
	 * shown callers call it from inside executeTransaction. It returns the stored managed article.
	 * It can still return null if the lookup after inserting finds nothing.
	 */
	public static SirArticle getOrInsertArticleFromArticlePayload(Realm realm, SirArticle articleToInsert, String dptAllocIdentifier) {

		// Recherche de la politique d'affichage de l'allocation de département
		final DepartmentAllocationManager dptAllocationManager = DepartmentAllocationManager.INSTANCE;
		final DepartmentAllocation departmentAllocation = dptAllocationManager.getDptAllocation(realm, dptAllocIdentifier);

		// recherche d'un article déjà existant dans la bdd
		String internalNumber = articleToInsert.getInternalNumber() != null ? String.valueOf(articleToInsert.getInternalNumber().getLongValue()) : null;
		String identifier = articleToInsert.getIdentifier();
		SirArticle existingArticle = ArticleManager.getArticleFromInternalNumberOrIdentifier(realm, internalNumber, identifier);

		// s'il n'exste pas, on l'ajoute
		// s'il existe, on se contente de mettre à jour le nui/rowid
		if (existingArticle != null) {
			if (articleToInsert.getInternalNumber() != null) {
				// Only the internal number of an existing article is refreshed here. Its other
				// fields are left to the caller's merge.
				existingArticle.setInternalNumber(realm.copyToRealm(new QlcLongNumber()));
				existingArticle.getInternalNumber().setLongValue(articleToInsert.getInternalNumber().getLongValue());
			}
		} else {
			// on prend le code voulu pour l'affichage soit article, soit internenumber
			articleToInsert.setUpArticle(realm, departmentAllocation != null ? departmentAllocation.getDisplayArticleOption() : "");
			realm.insertOrUpdate(articleToInsert);

			// insertOrUpdate returns nothing, so the article is looked up again to return a
			// managed instance rather than the detached one that was passed in.
			existingArticle = ArticleManager.getArticleFromInternalNumberOrIdentifier(realm, internalNumber, identifier);
		}
		return existingArticle;
	}

	/**
	 * Gère un nouvel article
	 * - Affectation de l'allocation de département et de sa date à l'article
	 * - Notification de la vue avec l'article
	 *
	 * @param listenerRequest         Pour notifier l'instance la vue
	 * @param realm
	 * @param articleToProcess
	 * @param dptAllocationIdentifier
	 * @param dptAllocationDate
	 * @param articleQuery
	 */
	private static void manageNewArticle(
					final OnSearchArticleRequestListener listenerRequest, final Realm realm, final SirArticle articleToProcess,
					final String dptAllocationIdentifier,
					final String dptAllocationDate,
					final String articleQuery) {

		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				// The article is only given its allocation and date. It is not inserted here, and
				// the view receives it as it came in.
				articleToProcess.setDepartmentAllocation(dptAllocationIdentifier);
				articleToProcess.setDate(dptAllocationDate);

				// recherche de l'allocation et update de l'article suseptible d'etre mis à jour
				final DepartmentAllocationManager dptAllocationManager = DepartmentAllocationManager.INSTANCE;
				final DepartmentAllocation departmentAllocation = dptAllocationManager.getDptAllocation(realm, dptAllocationIdentifier);
				if (departmentAllocation != null) {
					// on notifie que l'article a bougé
					departmentAllocation.setDisplayArticleOption(departmentAllocation.getDisplayArticleOption());
				}
			}
		});
		// This is called after the transaction commits, unlike the other manage methods, which
		// notify from inside it.
		listenerRequest.onPostSearchArticleFindNewArticle(articleToProcess, articleQuery);
	}



	/*
	*************************************************************************
	*
	*                             VUE GESTION
	*
	*************************************************************************
	*/

	/**
	 * Affiche un popup s'il y a plusieurs emplacements et relance la recherche avec l'emplacement choisi
	 *
	 * @param service
	 * @param searchBody
	 * @param listenerRequest
	 * @param dptAllocationIdentifier
	 * @param departmentAllocationDate
	 * @param context
	 * @param locations
	 * @param articleCode
	 * @param automaticKanbanValidation
	 */

	public static void showPopupToSelectLocation(
					final QlcSupplyChainFoundationsService service, final DepartmentAllocationsSearchBody searchBody,
					final OnSearchArticleRequestListener listenerRequest, final String dptAllocationIdentifier,
					final String departmentAllocationDate, final BaseAbstractActivity context, final List<String> locations,
					final String articleCode, final String automaticKanbanValidation) {

		// A one-element array lets the lambdas change the captured selection. It stays -1 until an
		// item is chosen, and OK without a choice searches nothing.
		Integer[] selectedLocationIndex = {-1};
		SelectArticleLocationUtil.INSTANCE.showDialogToSelectLocation(context, locations,
						// sélection d'un emplacement
						(dialogInterface, itemSelectedIndex) ->
										selectedLocationIndex[0] = itemSelectedIndex,
						// validation : on relance la recherche avec l'emplacement choisi
						(dialogInterface, i) -> {
							if (selectedLocationIndex[0] >= 0)
								searchArticleRequest(context, service, listenerRequest, searchBody, articleCode, dptAllocationIdentifier, departmentAllocationDate, String.valueOf(locations.get(selectedLocationIndex[0])), automaticKanbanValidation);
							// on ferme le popup après sélection
							dialogInterface.dismiss();
						});
	}


	/**
	 * Affiche un popup en cas de presence d'article de remplacement
	 * - Permet de choisir l'article entre l'origine et le remplacement<br></br>
	 * <ul>
	 * <li>Si l'article choisi est tout neuf -> Ajoute article au modèle</li>
	 * <li>
	 * Sinon :<br></br>
	 * - Appel requête de validation automatique avec l'article choisi et récupère le flagEntry de sa réponse
	 * - Si true -> affiche formulaire quantité article
	 * - Sinon ->
	 * Si nui déjà présent dans bd -> Mets à jour l'article
	 * Si nui pas présent dans bd -> Ajoute l'article
	 * </li>
	 * </ul>
	 *
	 * @param activity
	 * @param service
	 * @param listenerRequest
	 * @param realm
	 * @param searchBody
	 * @param dptAllocationIdentifier
	 * @param departmentAllocationDate
	 * @param articleQueryToSearch     le code que l'utilisateur à scanner, peut être l'un ou l'autre des articles trouvés
	 * @param originArticle            l'article d'origine
	 * @param replacementArticle       l'article de remplacement
	 */

	public static void showPopupToArticleSelection(
					final BaseAbstractActivity activity, final QlcSupplyChainFoundationsService service,
					final OnSearchArticleRequestListener listenerRequest, final Realm realm,
					final DepartmentAllocationsSearchBody searchBody, final String dptAllocationIdentifier,
					final String departmentAllocationDate, final String articleQueryToSearch,
					final SirArticle originArticle, final SirArticle replacementArticle) {

		// index 0 : article de remplacement, sinon article d'origine
		Integer[] selectedArticleIndex = {0};
		// The default index 0 selects the replacement, so validating without touching the list
		// continues with the replacement article.
		SelectArticleLocationUtil.INSTANCE.showDialogToSelectArticle(
						activity,
						originArticle.getCode(),
						originArticle.getDescription(),
						replacementArticle.getCode(),
						replacementArticle.getDescription(),
						// sélection d'un article
						(dialogInterface, itemSelectedIndex) ->
										selectedArticleIndex[0] = itemSelectedIndex,
						// validation du choix
						(dialogInterface, i) -> {

							// Par défaut l'article avec lequel l'on poursuit l'actions
							// & la query associé
							SirArticle articleToProcess;
							String query;

							if (selectedArticleIndex[0] == 0) {
								Timber.d("%s --> Sélection de l'article de REMPLACEMENT %s, flagOri: %s", "CGDLOG_", replacementArticle.getCode(), replacementArticle.getFlagOri());
								// The replacement is searched by its own code. The origin keeps
								// the code that was scanned.
								query = replacementArticle.getCode();
								articleToProcess = replacementArticle;
							} else {
								Timber.d("%s --> Sélection de l'article d'ORIGINE %s, flagOri: %s", "CGDLOG_", originArticle.getCode(), originArticle.getFlagOri());
								query = articleQueryToSearch;
								articleToProcess = originArticle;
							}

							String flagOri = articleToProcess.getFlagOri();

							// nouvel article : on prévient la vue
							if ("NEW".equals(flagOri)) {
								// The search's Realm may be closed by now, so the choice opens its own.
								try (final Realm choiceRealm = Realm.getDefaultInstance()) {
									manageNewArticle(listenerRequest, choiceRealm, articleToProcess, dptAllocationIdentifier, departmentAllocationDate, query);
								}
							} else {
								// autre cas, tout est géré par le service
								manageSelectOriginOrReplacementArticle(activity, service, listenerRequest,
												articleToProcess, dptAllocationIdentifier, departmentAllocationDate);
							}
							// on ferme le popup après sélection
							dialogInterface.dismiss();
						});

	}

	/**
	 * Envoie l'article choisi en validation automatique puis traite l'article retourné
	 *
	 * @param activity
	 * @param service
	 * @param listenerRequest
	 * @param articleToProcess
	 * @param dptAllocationIdentifier
	 * @param departmentAllocationDate
	 */
	private static void manageSelectOriginOrReplacementArticle(BaseAbstractActivity activity,
	                                                           final QlcSupplyChainFoundationsService service, OnSearchArticleRequestListener listenerRequest,
	                                                           SirArticle articleToProcess, String dptAllocationIdentifier,
	                                                           String departmentAllocationDate) {

		List<SirArticle> listArticle = new ArrayList<>();
		// The body holds only the chosen article and is sent with isCancel false.
		listArticle.add(articleToProcess);

		// on appelle la requete
		Observable<Result<DepartmentAllocationResponse>> observable
						= service.automaticValidation(new DepartmentAllocationBody(listArticle, false))
						.observeOn(AndroidSchedulers.mainThread());

		final Disposable departmentAllocationResponseDisposable = observable
						.subscribeWith(new QlcDisposableObserver<Result<DepartmentAllocationResponse>>(activity, true) {
							@Override
							public void onNext(Result<DepartmentAllocationResponse> departmentAllocationResponseResult) {
								if (!departmentAllocationResponseResult.isError() && departmentAllocationResponseResult.response() != null) {
									if (departmentAllocationResponseResult.response().isSuccessful()) {
										DepartmentAllocationResponse departmentAllocationResponse = departmentAllocationResponseResult.response().body();
										if (departmentAllocationResponse != null) {
											DepartmentAllocationResponse.DepartmentAllocationsResponsePayload departmentAllocationsItemsPayload = departmentAllocationResponse.payload;
											if ((departmentAllocationsItemsPayload != null) && (departmentAllocationsItemsPayload.articles != null) && (departmentAllocationsItemsPayload.articles.size() > 0)) {
												// on récupère les articles
												SirArticle articleFromResponse = departmentAllocationResponse.payload.articles.get(0);

												// même traitement que pour la recherche d'article
												try (final Realm realm = Realm.getDefaultInstance()) {
													manageFindArticle(listenerRequest, realm, articleFromResponse, articleToProcess.getCode(), dptAllocationIdentifier, departmentAllocationDate);
												}
											}
										}

									} else {
										// An HTTP error passes the response and a null throwable.
										// A transport error, below, passes a null response and the
										// throwable.
										listenerRequest.onErrorSearchingArticle(departmentAllocationResponseResult.response(), null);
									}
								} else {
									listenerRequest.onErrorSearchingArticle(null, departmentAllocationResponseResult.error());
									onError(departmentAllocationResponseResult.error());
								}
							}
						});

	}


	/**
	 * Retourne un ArticleItemSearchBody rempli à partir du corps de recherche de l'allocation
	 *
	 * @param departmentAllocationsSearchBody
	 * @param dptAllocIdentifier
	 * @param query
	 * @param idLocation
	 * @param automaticKanbanValidation
	 * @return le corps de recherche, null si departmentAllocationsSearchBody est null
	 */
	public static ArticleItemSearchBody createSearchBody(DepartmentAllocationsSearchBody departmentAllocationsSearchBody, String dptAllocIdentifier,
	                                                     String query, String idLocation, String automaticKanbanValidation) {

		// The result stays null when no search body is given.
		ArticleItemSearchBody articleItemSearchBody = null;
		if (departmentAllocationsSearchBody != null) {
			// This changes the caller's search body. It fills the allocation only when it is
			// missing, so an existing value wins, and the change persists for later searches that
			// use the same body.
			if (departmentAllocationsSearchBody.departmentAllocation == null) {
				departmentAllocationsSearchBody.departmentAllocation = dptAllocIdentifier;
			}
			articleItemSearchBody = ArticleItemSearchBody.fromDepartmentAllocationSearchBody(departmentAllocationsSearchBody, query, idLocation, automaticKanbanValidation);

		}
		return articleItemSearchBody;
	}

	/**
	 * Permet de valider une allocation de département, dont l'éffet est de supprimer cette
	 * même allocation de la bd. L'on s'occupe donc de gérer la réponse de la requête.
	 *
	 * @param activity
	 * @param service
	 * @param listenerRequest
	 * @param dptAllocIdentifier
	 */
	public static void validateDepartmentAllocation(final BaseAbstractActivity activity, final QlcSupplyChainFoundationsService service,
	                                                final OnDepartmentAllocationActionRequestListener listenerRequest, final String dptAllocIdentifier) {

		Disposable validateDepartmentAllocationDisposable = service.validateDepartmentAllocation(dptAllocIdentifier, new DecimalNumber(1f))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new QlcDisposableObserver<Result<DepartmentAllocationIntegrationResponse>>(activity, true) {
							@Override
							public void onNext(Result<DepartmentAllocationIntegrationResponse> departmentAllocationIntegrationResult) {
								if (!departmentAllocationIntegrationResult.isError()) {
									if ((departmentAllocationIntegrationResult.response() != null) && (departmentAllocationIntegrationResult.response().isSuccessful())) {
										onPostValidateDepartmentAllocation();
									} else {
										activity.handleError(departmentAllocationIntegrationResult.response());
									}
								} else {
									onError(departmentAllocationIntegrationResult.error());
								}

							}

							private void onPostValidateDepartmentAllocation() {
								// validation ok -> suppression de la bd de l'allocation de département
								try (final Realm realm = Realm.getDefaultInstance()) {
									realm.executeTransaction(transactionRealm -> {
										DepartmentAllocation departmentAllocation = DepartmentAllocationManager.INSTANCE.getDptAllocation(realm, dptAllocIdentifier);
										if (departmentAllocation != null) {
											// The listener is called only after this transaction
											// commits. An exception goes to onError instead.
											departmentAllocation.deleteFromRealm();// Définitivement de la bd
										}
									});
									// on prévient la vue
									listenerRequest.onPostValidateDepartmentAllocation();
								} catch (Exception ex) {
									onError(ex);
								}
							}
						});
	}


}
