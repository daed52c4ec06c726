// Stand-in for Realm's native database for JVM tests: the accessor interface Realm's annotation processor generates for DepartmentAllocation.
package io.realm;

/**
 * Declares a realmGet$ and realmSet$ pair for each of fourteen DepartmentAllocation fields, the
 * articles one typed as a RealmList of SirArticle.
 */
public interface com_zenrarel_sir_departmentallocations_model_DepartmentAllocationRealmProxyInterface {
    String realmGet$identifier();

    void realmSet$identifier(String value);

    String realmGet$description();

    void realmSet$description(String value);

    String realmGet$date();

    void realmSet$date(String value);

    int realmGet$numberOfItemsEntered();

    void realmSet$numberOfItemsEntered(int value);

    int realmGet$numberOfTotalItems();

    void realmSet$numberOfTotalItems(int value);

    boolean realmGet$displayEmplacement();

    void realmSet$displayEmplacement(boolean value);

    String realmGet$automaticValidationKanban();

    void realmSet$automaticValidationKanban(String value);

    String realmGet$orderType();

    void realmSet$orderType(String value);

    RealmList<com.zenrarel.sir.departmentallocations.model.SirArticle> realmGet$articles();

    void realmSet$articles(RealmList<com.zenrarel.sir.departmentallocations.model.SirArticle> value);

    boolean realmGet$displayAfterSearch();

    void realmSet$displayAfterSearch(boolean value);

    boolean realmGet$inProgress();

    void realmSet$inProgress(boolean value);

    boolean realmGet$displayArticleCode();

    void realmSet$displayArticleCode(boolean value);

    boolean realmGet$validable();

    void realmSet$validable(boolean value);

    String realmGet$displayArticleOption();

    void realmSet$displayArticleOption(String value);
}
