/*
 * Binds the views of the item_dept_allocation card: a badge row, an actions image and text views
 * for date, number and title. inflate creates the layout and passes its root to bind, which
 * resolves each child by id in a fixed order and throws on the first one missing, so a returned
 * instance has every field set.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrarel.sir.departmentallocations.R;

public final class ItemDeptAllocationBinding implements ViewBinding {

    // Root of the layout (non-merge only)
    @NonNull
    private final CardView rootView;

    /**
     * Uses the article_second_line_badges id, the same id name as the badge row in the article
     * card.
     */
    @NonNull
    public final LinearLayout articleSecondLineBadges;

    @NonNull
    public final ImageView dptAllocationBtnActions;

    @NonNull
    public final TextView dptAllocationDate;

    @NonNull
    public final TextView dptAllocationNumber;

    @NonNull
    public final TextView dptAllocationTitle;

    /**
     * Reachable only through bind, after all five children have been found.
     */
    private ItemDeptAllocationBinding(@NonNull CardView rootView,
            @NonNull LinearLayout articleSecondLineBadges,
            @NonNull ImageView dptAllocationBtnActions, @NonNull TextView dptAllocationDate,
            @NonNull TextView dptAllocationNumber, @NonNull TextView dptAllocationTitle) {
        this.rootView = rootView;
        this.articleSecondLineBadges = articleSecondLineBadges;
        this.dptAllocationBtnActions = dptAllocationBtnActions;
        this.dptAllocationDate = dptAllocationDate;
        this.dptAllocationNumber = dptAllocationNumber;
        this.dptAllocationTitle = dptAllocationTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeptAllocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeptAllocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the card rather than the parent;
        // attaching, when asked for, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dept_allocation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeptAllocationBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are checked in field order; if only the title is missing, the badge, actions, date
        // and number lookups succeed and the exception names dpt_allocation_title.
        missingId: {
            id = R.id.article_second_line_badges;
            LinearLayout articleSecondLineBadges = ViewBindings.findChildViewById(rootView, id);
            if (articleSecondLineBadges == null) {
                break missingId;
            }

            id = R.id.dpt_allocation_btn_actions;
            ImageView dptAllocationBtnActions = ViewBindings.findChildViewById(rootView, id);
            if (dptAllocationBtnActions == null) {
                break missingId;
            }

            id = R.id.dpt_allocation_date;
            TextView dptAllocationDate = ViewBindings.findChildViewById(rootView, id);
            if (dptAllocationDate == null) {
                break missingId;
            }

            id = R.id.dpt_allocation_number;
            TextView dptAllocationNumber = ViewBindings.findChildViewById(rootView, id);
            if (dptAllocationNumber == null) {
                break missingId;
            }

            id = R.id.dpt_allocation_title;
            TextView dptAllocationTitle = ViewBindings.findChildViewById(rootView, id);
            if (dptAllocationTitle == null) {
                break missingId;
            }

            return new ItemDeptAllocationBinding((CardView) rootView, articleSecondLineBadges,
                    dptAllocationBtnActions, dptAllocationDate, dptAllocationNumber,
                    dptAllocationTitle);
        }
        // Resolves the failing id to its resource name so the message names the missing view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
