/*
 * Static helpers that look up SirArticle records in a Realm and filter in-memory article lists.
 * Lookups match a string local number, a numeric internal number or a department allocation
 * identifier. The combined lookup tries these keys in turn and returns null when none matches.
 */
package com.zenrarel.sir.departmentallocations.model;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import timber.log.Timber;

public class ArticleManager {

    private ArticleManager() {

    }

    @Nullable
    public static SirArticle getArticle(Realm realm, @Nullable String articleInternalNumber) {
        // Loads all articles, filters them by localInternalNumber and returns the first match, or
        // null if there is none.
        return realm.where(SirArticle.class).findAll()
                .where().equalTo("localInternalNumber", articleInternalNumber)
                .findFirst();
    }

    @Nullable
    public static SirArticle getArticleFromInternalNumber(Realm realm, Integer internalNumber) {
        return realm.where(SirArticle.class).findAll()
                .where().equalTo("internalNumber.longValue", internalNumber)
                .findFirst();
    }

    @Nullable
    public static SirArticle getArticleFromInternalNumberOrIdentifier(Realm realm, @Nullable String internalNumber, @Nullable String identifier) {
        SirArticle article = null;
        if (internalNumber != null) {
            article = getArticle(realm, internalNumber);
            if (article == null) {
                try {
                    // Example: "42" with no local-number match is parsed to 42 and matched on the
                    // nested numeric field. "A7" fails to parse, and the error is logged rather
                    // than thrown.
                    article = getArticleFromInternalNumber(realm, Integer.valueOf(internalNumber));
                } catch (Exception e) {
                    Timber.e(e, "----> enable to find article with localInternalNumber or internalNumber.longValue equal to %s", internalNumber);
                }
            }
        }
        // The identifier is tried as a local number only when no internal number was given or both
        // internal-number lookups found nothing.
        if (article == null && identifier != null) {
            article = getArticle(realm, identifier);
        }
        return article;
    }

    public static RealmResults<SirArticle> getDepartmentAllocationArticle(Realm realm, String departmentAllocationIdentifier) {
        return realm.where(SirArticle.class).findAll()
                .where().equalTo("departmentAllocation", departmentAllocationIdentifier)
                .findAll();
    }

    public static SirArticle createTempArticle(String location) {
        SirArticle tempArticle = new SirArticle();
        // A null location leaves the field at the new article's default.
        if (location != null) {
            tempArticle.setLocation(location);
        }
        return tempArticle;
    }

    public static List<SirArticle> getSelectedArticles(List<SirArticle> articles){
        List<SirArticle> selectedArticles = new ArrayList<>();
        for (SirArticle article : articles){
            if ( article.getSelectedInMultiSelection()) {
                selectedArticles.add(article);
            }
        }
        return selectedArticles;
    }
}
