/*
 * Holds direct references to the views of the item_article layout: a CardView with text views for
 * code, title, reference, location, quantities and current request, plus an image, a button, two
 * badge rows and a guideline. The inflate methods create the layout and hand the root to bind,
 * which looks up each required child by id and builds the holder, so every public field is
 * non-null once an instance exists. Callers reach the card through getRoot and its children
 * through the final fields.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrarel.sir.departmentallocations.R;

/**
 * Has no state beyond its final view references; each instance belongs to one inflated card.
 */
public final class ItemArticleBinding implements ViewBinding {

    // Root of the layout (non-merge only)
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView articleCode;

    @NonNull
    public final TextView articleCurrentRequest;

    @NonNull
    public final TextView articleLocation;

    @NonNull
    public final ImageView articleOther;

    @NonNull
    public final TextView articleQuantity;

    @NonNull
    public final TextView articleReference;

    @NonNull
    public final TextView articleReorderQuantity;

    @NonNull
    public final Button articleReplaceButton;

    /**
     * Badge containers are only exposed here; this class adds no children to them.
     */
    @NonNull
    public final LinearLayout articleSecondLineBadges;

    @NonNull
    public final LinearLayout articleThirdLineBadges;

    @NonNull
    public final TextView articleTitle;

    /**
     * Looked up like the other views, so bind fails if the guideline is missing even though it
     * holds no content.
     */
    @NonNull
    public final Guideline guidelineStart;

    /**
     * Private, so instances come only from bind, which has already checked each view for null.
     */
    private ItemArticleBinding(@NonNull CardView rootView, @NonNull TextView articleCode,
            @NonNull TextView articleCurrentRequest, @NonNull TextView articleLocation,
            @NonNull ImageView articleOther, @NonNull TextView articleQuantity,
            @NonNull TextView articleReference, @NonNull TextView articleReorderQuantity,
            @NonNull Button articleReplaceButton, @NonNull LinearLayout articleSecondLineBadges,
            @NonNull LinearLayout articleThirdLineBadges, @NonNull TextView articleTitle,
            @NonNull Guideline guidelineStart) {
        this.rootView = rootView;
        this.articleCode = articleCode;
        this.articleCurrentRequest = articleCurrentRequest;
        this.articleLocation = articleLocation;
        this.articleOther = articleOther;
        this.articleQuantity = articleQuantity;
        this.articleReference = articleReference;
        this.articleReorderQuantity = articleReorderQuantity;
        this.articleReplaceButton = articleReplaceButton;
        this.articleSecondLineBadges = articleSecondLineBadges;
        this.articleThirdLineBadges = articleThirdLineBadges;
        this.articleTitle = articleTitle;
        this.guidelineStart = guidelineStart;
    }

    /**
     * Returns the card that bind received, which is the view to place into a list or parent.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the card is not attached, and the layout params of the XML
     * root are not resolved against any parent.
     */
    @NonNull
    public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemArticleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand afterwards, so the returned
        // root is always the card itself; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first required id not found under rootView, and the cast throws
     * ClassCastException if rootView is not a CardView.
     */
    @NonNull
    public static ItemArticleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The labeled block lets each missing view jump straight to the error path with id still
        // holding that view's resource id.
        missingId: {
            id = R.id.article_code;
            TextView articleCode = ViewBindings.findChildViewById(rootView, id);
            if (articleCode == null) {
                break missingId;
            }

            id = R.id.article_current_request;
            TextView articleCurrentRequest = ViewBindings.findChildViewById(rootView, id);
            if (articleCurrentRequest == null) {
                break missingId;
            }

            id = R.id.article_location;
            TextView articleLocation = ViewBindings.findChildViewById(rootView, id);
            if (articleLocation == null) {
                break missingId;
            }

            id = R.id.article_other;
            ImageView articleOther = ViewBindings.findChildViewById(rootView, id);
            if (articleOther == null) {
                break missingId;
            }

            id = R.id.article_quantity;
            TextView articleQuantity = ViewBindings.findChildViewById(rootView, id);
            if (articleQuantity == null) {
                break missingId;
            }

            id = R.id.article_reference;
            TextView articleReference = ViewBindings.findChildViewById(rootView, id);
            if (articleReference == null) {
                break missingId;
            }

            id = R.id.article_reorder_quantity;
            TextView articleReorderQuantity = ViewBindings.findChildViewById(rootView, id);
            if (articleReorderQuantity == null) {
                break missingId;
            }

            id = R.id.article_replace_button;
            Button articleReplaceButton = ViewBindings.findChildViewById(rootView, id);
            if (articleReplaceButton == null) {
                break missingId;
            }

            id = R.id.article_second_line_badges;
            LinearLayout articleSecondLineBadges = ViewBindings.findChildViewById(rootView, id);
            if (articleSecondLineBadges == null) {
                break missingId;
            }

            id = R.id.article_third_line_badges;
            LinearLayout articleThirdLineBadges = ViewBindings.findChildViewById(rootView, id);
            if (articleThirdLineBadges == null) {
                break missingId;
            }

            id = R.id.article_title;
            TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
            if (articleTitle == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            return new ItemArticleBinding((CardView) rootView, articleCode, articleCurrentRequest,
                    articleLocation, articleOther, articleQuantity, articleReference,
                    articleReorderQuantity, articleReplaceButton, articleSecondLineBadges,
                    articleThirdLineBadges, articleTitle, guidelineStart);
        }
        // Turns the numeric id into its resource name so the message names the view, for example
        // ending in id/article_title when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
