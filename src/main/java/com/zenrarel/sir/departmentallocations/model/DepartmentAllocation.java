/*
 * Stores a department allocation as a Realm object, with its settings and its list of articles,
 * built from an API payload by fromJson. Article queries go to DepartmentAllocationManager:
 * getAllArticles, getProcessedArticles and getUnprocessedArticles filter the stored list.
 * getLocationsList and getProcessedLocations combine those results for each location id that
 * ArticleUtils finds in the articles. The public getters and setters read and write fields through
 * the realmGet$ and realmSet$ methods of the implemented proxy interface. addArticle skips
 * duplicates and then notifies the manager through a newly opened default Realm.
 */
package com.zenrarel.sir.departmentallocations.model;

import android.util.Pair;

import com.zenrarel.sir.departmentallocations.api.DepartmentAllocationsGetResponse;
import com.zenrarel.sir.departmentallocations.utils.ArticleUtils;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.com_zenrarel_sir_departmentallocations_model_DepartmentAllocationRealmProxyInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RealmClass
public class DepartmentAllocation extends RealmObject
        implements com_zenrarel_sir_departmentallocations_model_DepartmentAllocationRealmProxyInterface {
    /**
     * getAutomaticValidationKanban returns true only when the stored automaticValidationKanban
     * value equals this string; null or any other value gives false.
     */
    public static final String ORDER_BY_UNPROCESSED_VALUE = "O";

    /**
     * The three FIELD_* strings must stay equal to the names of the fields declared below, so
     * renaming one of those fields means updating its string too.
     */
    public static final String FIELD_DISPLAY_AFTER_SEARCH_NAME = "displayAfterSearch";
    public static final String FIELD_IDENTIFIER_NAME = "identifier";
    public static final String FIELD_IN_PROGRESS_NAME = "inProgress";
    /**
     * Primary key: Realm keeps one stored allocation per identifier. fromJson fills it from the
     * payload's department allocation value.
     */
    @PrimaryKey
    private String identifier;
    private String description;
    private String date;
    private int numberOfItemsEntered;
    private int numberOfTotalItems;

    private boolean displayEmplacement;
    private String automaticValidationKanban;
    private String orderType;
    /**
     * Every article query, the per-location counts and the duplicate check in addArticle read this
     * list.
     */
    private RealmList<SirArticle> articles;
    private boolean displayAfterSearch;
    private boolean inProgress;
    private boolean displayArticleCode;
    private boolean validable;
    private String displayArticleOption;

    /**
     * Starts with an empty list so that addArticle and the article queries see a non-null list on
     * a new unmanaged object.
     */
    public DepartmentAllocation() {
        articles = new RealmList<>();
    }

    /**
     * Copies only the identifier, description, date, the two item counts, validable (from
     * displayValid) and the article option (from displayButton). orderType,
     * automaticValidationKanban and the other flags stay null or false until they are set, and the
     * article list starts empty.
     */
    public static DepartmentAllocation fromJson(DepartmentAllocationsGetResponse.DepartmentAllocationsGetPayload departmentAllocationJson) {
        DepartmentAllocation departmentAllocation = new DepartmentAllocation();
        departmentAllocation.setIdentifier(departmentAllocationJson.getDepartmentAllocation());
        departmentAllocation.setDescription(departmentAllocationJson.getDepartmentAllocationDescription());
        departmentAllocation.setDate(departmentAllocationJson.getDate());
        departmentAllocation.setNumberOfItemsEntered(departmentAllocationJson.getNumberOfItemsEntered());
        departmentAllocation.setNumberOfTotalItems(departmentAllocationJson.getNumberOfTotalItems());
        departmentAllocation.setValidable(departmentAllocationJson.getDisplayValid());
        departmentAllocation.setDisplayArticleOption(departmentAllocationJson.getDisplayButton());
        departmentAllocation.setArticles(new RealmList<>());
        return departmentAllocation;
    }

    /**
     * The result depends on both the stored list and orderType, which is still null after fromJson
     * until setOrderType is called.
     */
    public RealmResults<SirArticle> getAllArticles() {
        return DepartmentAllocationManager.INSTANCE.getDepartmentAllocationAllArticles(realmGet$articles(), getOrderType());
    }

    public RealmResults<SirArticle> getProcessedArticles() {
        return DepartmentAllocationManager.INSTANCE.getProcessedArticles(realmGet$articles());
    }

    public RealmResults<SirArticle> getUnprocessedArticles() {
        return DepartmentAllocationManager.INSTANCE.getUnprocessedArticles(realmGet$articles());
    }

    /**
     * Builds one Location for each entry of the id-to-name map from ArticleUtils, passing
     * defaultValue to that lookup. The processed and total counts come from the manager counting
     * the processed and all-article results for that id. Both queries run again for every
     * location, so the cost grows with the number of locations.
     */
    public List<Location> getLocationsList(String defaultValue) {
        List<Location> locationsResult = new ArrayList<>();
        Map<String, String> locations = ArticleUtils.INSTANCE.getLocationsIdsNamesMaps(realmGet$articles(), defaultValue);

        for (Map.Entry<String, String> entry : locations.entrySet()) {
            String locationId = entry.getKey();
            String locationName = entry.getValue();

            Location location = new Location();
            location.setLocation(locationId);
            location.setLocationName(locationName);
            location.setNumberOfProcessed(
                    DepartmentAllocationManager.INSTANCE.getNumberOfProcessedArticlesForLocation(getProcessedArticles(), locationId)
            );
            location.setNumberTotal(
                    DepartmentAllocationManager.INSTANCE.getTotalNumberOfArticlesForLocation(getAllArticles(), locationId)
            );
            locationsResult.add(location);
        }
        // Sorts by location id in ascending String order, so "A10" comes before "A2". An empty
        // result is returned unchanged.
        if (locationsResult.size() > 0) {
            Collections.sort(locationsResult, (location1, location2) -> location1.getLocation().compareTo(location2.getLocation()));
        }
        return locationsResult;
    }

    /**
     * Returns (processed, total). total is the number of location ids in the articles, and
     * processed counts the locations whose processed query returns as many rows as the
     * all-articles query. For example, locations with 4 of 4, 2 of 4 and 1 of 1 articles processed
     * give (2, 3). The queries run on the given realm by this allocation's identifier, not on the
     * in-memory list.
     */
    public Pair<Integer, Integer> getProcessedLocations(Realm realm) {
        int numberTotal = 0;
        int numberProcessed = 0;

        List<String> locations = ArticleUtils.INSTANCE.getLocationIds(realmGet$articles());
        for (String location : locations) {
            RealmResults<SirArticle> locationArticles = DepartmentAllocationManager
                    .INSTANCE
                    .getDptAllocationAllArticles(realm, getIdentifier(), location);

            RealmResults<SirArticle> locationProcessedArticles = DepartmentAllocationManager
                    .INSTANCE
                    .getDptAllocationProcessedArticles(realm, realmGet$identifier(), location);
            // A null result from either query leaves the location unprocessed, but it still counts
            // toward the total. Two empty results have equal sizes and count as processed.
            if (locationArticles != null && locationProcessedArticles != null) {
                if (locationArticles.size() == locationProcessedArticles.size()) {
                    numberProcessed++;
                }
            }
            numberTotal++;
        }
        return new Pair<>(numberProcessed, numberTotal);
    }

    /**
     * Returns "N" when no value is stored. getAutomaticKanbanValidation returns the raw value
     * instead, null included.
     */
    public String getAutovalidationKanban() {
        return realmGet$automaticValidationKanban() != null ? realmGet$automaticValidationKanban() : "N";
    }

    public String getIdentifier() {
        return realmGet$identifier();
    }

    public void setIdentifier(String identifier) {
        this.realmSet$identifier(identifier);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        this.realmSet$description(description);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        this.realmSet$date(date);
    }

    public int getNumberOfItemsEntered() {
        return realmGet$numberOfItemsEntered();
    }

    public void setNumberOfItemsEntered(int numberOfItemsEntered) {
        this.realmSet$numberOfItemsEntered(numberOfItemsEntered);
    }

    public int getNumberOfTotalItems() {
        return realmGet$numberOfTotalItems();
    }

    public void setNumberOfTotalItems(int numberOfTotalItems) {
        this.realmSet$numberOfTotalItems(numberOfTotalItems);
    }

    public boolean isDisplayEmplacement() {
        return realmGet$displayEmplacement();
    }

    public void setDisplayEmplacement(boolean displayEmplacement) {
        this.realmSet$displayEmplacement(displayEmplacement);
    }

    public String getAutomaticKanbanValidation() {
        return realmGet$automaticValidationKanban();
    }

    /**
     * True only for the value "O" held in ORDER_BY_UNPROCESSED_VALUE; null or any other string
     * gives false.
     */
    public boolean getAutomaticValidationKanban() {
        return DepartmentAllocation.ORDER_BY_UNPROCESSED_VALUE.equals(realmGet$automaticValidationKanban());
    }

    public void setAutomaticValidationKanban(String automaticValidationKanban) {
        this.realmSet$automaticValidationKanban(automaticValidationKanban);
    }

    public String getOrderType() {
        return realmGet$orderType();
    }

    public void setOrderType(String orderType) {
        this.realmSet$orderType(orderType);
    }

    public RealmList<SirArticle> getArticles() {
        return realmGet$articles();
    }

    public void setArticles(RealmList<SirArticle> articles) {
        this.realmSet$articles(articles);
    }

    /**
     * Adds sirArticle unless the list already holds an article with the same non-null local
     * internal number or the same non-null internal number. A null number on the incoming article
     * never matches. For example, an incoming internal number "A1" is dropped when any stored
     * article also has "A1".
     */
    public void addArticle(SirArticle sirArticle) {
        if (this.realmGet$articles() == null) {
            this.realmSet$articles(new RealmList<>());
        }

        boolean canAdd = true;
        for (SirArticle article : realmGet$articles()) {
            if (sirArticle.getLocalInternalNumber() != null &&  sirArticle.getLocalInternalNumber().equals(article.getLocalInternalNumber())) {
                canAdd = false;
                break;
            }
            if (sirArticle.getInternalNumber() != null &&  sirArticle.getInternalNumber().equals(article.getInternalNumber())) {
                 canAdd = false;
                 break;
            }
        }
        if (canAdd) {
            this.realmGet$articles().add(sirArticle);
        }
        // The manager is notified even when the article was a duplicate and was not added. The try
        // block closes the default Realm opened here.
        try (Realm realm = Realm.getDefaultInstance()) {
            DepartmentAllocationManager.INSTANCE.articlesChanged(realm, realmGet$identifier());
        }
    }

    /**
     * Removes by the list's own equality and does nothing when the list is null. Unlike
     * addArticle, it reports no change to the manager.
     */
    public void removeArticle(SirArticle sirArticle) {
        if (this.realmGet$articles() != null) {
            this.realmGet$articles().remove(sirArticle);
        }
    }

    public boolean isDisplayAfterSearch() {
        return realmGet$displayAfterSearch();
    }

    public void setDisplayAfterSearch(boolean displayAfterSearch) {
        this.realmSet$displayAfterSearch(displayAfterSearch);
    }

    public boolean isInProgress() {
        return realmGet$inProgress();
    }

    public void setInProgress(boolean inProgress) {
        this.realmSet$inProgress(inProgress);
    }

    public boolean isDisplayArticleCode() {
        return realmGet$displayArticleCode();
    }

    public void setDisplayArticleCode(boolean displayArticleCode) {
        this.realmSet$displayArticleCode(displayArticleCode);
    }

    /**
     * Returns the description, which is null when none was set.
     */
    @Override
    public String toString() {
        return getDescription();
    }

    public boolean isValidable() {
        return realmGet$validable();
    }

    public void setValidable(boolean validable) {
        this.realmSet$validable(validable);
    }

    /**
     * Never returns null: an unset option becomes the empty string.
     */
    public String getDisplayArticleOption() {
        return realmGet$displayArticleOption() != null ? realmGet$displayArticleOption() : "";
    }

    public void setDisplayArticleOption(String displayArticleOption) {
        this.realmSet$displayArticleOption(displayArticleOption);
    }

    /**
     * The realmGet$ and realmSet$ methods below read and write the fields directly, and the public
     * getters and setters above go through them.
     */
    @Override
    public RealmList<SirArticle> realmGet$articles() {
        return articles;
    }

    @Override
    public String realmGet$automaticValidationKanban() {
        return automaticValidationKanban;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public boolean realmGet$displayAfterSearch() {
        return displayAfterSearch;
    }

    @Override
    public boolean realmGet$displayArticleCode() {
        return displayArticleCode;
    }

    @Override
    public String realmGet$displayArticleOption() {
        return displayArticleOption;
    }

    @Override
    public boolean realmGet$displayEmplacement() {
        return displayEmplacement;
    }

    @Override
    public String realmGet$identifier() {
        return identifier;
    }

    @Override
    public boolean realmGet$inProgress() {
        return inProgress;
    }

    @Override
    public int realmGet$numberOfItemsEntered() {
        return numberOfItemsEntered;
    }

    @Override
    public int realmGet$numberOfTotalItems() {
        return numberOfTotalItems;
    }

    @Override
    public String realmGet$orderType() {
        return orderType;
    }

    @Override
    public boolean realmGet$validable() {
        return validable;
    }

    /**
     * Replaces the list reference itself. fromJson uses it to install an empty list, and
     * addArticle uses it to replace a null list.
     */
    @Override
    public void realmSet$articles(RealmList<SirArticle> articles) {
        this.articles = articles;
    }

    @Override
    public void realmSet$automaticValidationKanban(String automaticValidationKanban) {
        this.automaticValidationKanban = automaticValidationKanban;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$displayAfterSearch(boolean displayAfterSearch) {
        this.displayAfterSearch = displayAfterSearch;
    }

    @Override
    public void realmSet$displayArticleCode(boolean displayArticleCode) {
        this.displayArticleCode = displayArticleCode;
    }

    @Override
    public void realmSet$displayArticleOption(String displayArticleOption) {
        this.displayArticleOption = displayArticleOption;
    }

    @Override
    public void realmSet$displayEmplacement(boolean displayEmplacement) {
        this.displayEmplacement = displayEmplacement;
    }

    @Override
    public void realmSet$identifier(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public void realmSet$inProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    @Override
    public void realmSet$numberOfItemsEntered(int numberOfItemsEntered) {
        this.numberOfItemsEntered = numberOfItemsEntered;
    }

    @Override
    public void realmSet$numberOfTotalItems(int numberOfTotalItems) {
        this.numberOfTotalItems = numberOfTotalItems;
    }

    @Override
    public void realmSet$orderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public void realmSet$validable(boolean validable) {
        this.validable = validable;
    }
}
