/*
 * Shows a live Realm query of SirArticle rows in a RecyclerView and forwards user actions to an
 * OnArticleActionListener. While the adapter is attached, it listens on the RealmResults and turns
 * each change set into range-level removed, inserted and changed notifications; updateData swaps
 * the results and moves the listener with them. Each bind copies the article out of Realm, so
 * click lambdas hold a detached snapshot, then fills the row in one of two modes. Normal mode
 * offers a cancel/delete popup, long-press and replace. Multi-selection mode only lets rows whose
 * actions fit the current selection be toggled.
 */
package com.zenrarel.sir.departmentallocations.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrarel.qualiacmodule.model.Action;
import com.zenrarel.qualiacmodule.utils.MultiSelectionUtils;
import com.zenrarel.qualiacmodule.utils.TouchAreaUtils;
import com.zenrarel.sir.departmentallocations.R;
import com.zenrarel.sir.departmentallocations.databinding.ItemArticleBinding;
import com.zenrarel.sir.departmentallocations.model.ArticleManager;
import com.zenrarel.sir.departmentallocations.model.SirArticle;
import com.zenrarel.sir.departmentallocations.utils.ArticleUtils;

import java.util.List;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollection;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

@SuppressWarnings("ALL")
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.SelectableArticleHolder> {

    /**
     * Keeps the inflated row binding so bind code reaches child views without lookups.
     */
    static class SelectableArticleHolder extends RecyclerView.ViewHolder {

        final ItemArticleBinding binding;

        SelectableArticleHolder(final ItemArticleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callbacks receive either unmanaged copies or identifying strings, never a managed Realm
     * object, so the listener can keep them after the row is rebound.
     */
    public interface OnArticleActionListener {
        void replaceArticle(String articleCode);

        void onMultiSelectionSelectArticle(SirArticle articleCopy);

        void onClickArticle(SirArticle articleCopy, int pos);

        void onLongClickArticle(SirArticle articleCopy);

        void cancelArticle(String articleLocalInternalNumber);

        void deleteArticle(String articleLocalInternalNumber);
    }

    /* ---------- data -------------- */
    private OrderedRealmCollection<SirArticle> mArticleList;
    private final Context                      mContext;
    private final LayoutInflater               inflater;
    private final OnArticleActionListener      listener;

    /**
     * Read at bind time by every row, so a change must be followed by a full rebind, as
     * setMultiSelection does.
     */
    private boolean mMultiSelection;
    private final boolean isDisplayEmplacement;
    private final boolean isDisplayArticleCode;
    /**
     * Only the value 2 is checked: it hides the reorder quantity in onBindArticleReorderQuantity.
     */
    private final int articleListTabPosition;

    /**
     * Does not register the Realm change listener; onAttachedToRecyclerView does that, and it
     * throws IllegalArgumentException if items is an OrderedRealmCollection other than
     * RealmResults, such as a RealmList.
     */
    public ArticleAdapter(Context context, OnArticleActionListener articleActionListener, LayoutInflater inflater,
                          OrderedRealmCollection<SirArticle> items, String titleFilter, boolean isMultiSelection,
                          boolean isDisplayEmplacement, boolean isDisplayArticleCode, int articleListTabPosition) {
        mArticleList = items;
        listener = articleActionListener;
        mContext = context;
        this.inflater = inflater;
        mMultiSelection = isMultiSelection;
        this.isDisplayEmplacement = isDisplayEmplacement;
        this.isDisplayArticleCode = isDisplayArticleCode;
        this.articleListTabPosition = articleListTabPosition;
    }


    /**
     * Enables or disables the multi-selection mode
     *
     * @param multiSelection activate or not the multi selection
     */
    public void setMultiSelection(boolean multiSelection) {
        mMultiSelection = multiSelection;
        // A full refresh is needed because the mode changes every visible row's click handling,
        // overflow button and activation state.
        notifyDataSetChanged();
    }

    /**
     * Update data used to display a list (swap method)
     */
    public void updateData(RealmResults<SirArticle> data) {
        // Detaches from the old results first so they stop sending notifications to this adapter;
        // if the old collection is neither RealmResults nor null, this throws before anything is
        // swapped.
        removeListener(mArticleList);
        // With null data no listener is added, and getItemCount then returns 0.
        if (data != null) {
            addListener(data);
        }
        mArticleList = data;
        notifyDataSetChanged();
    }


    /* ---------- life cycle methods ------------ */

    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Paired with onDetachedFromRecyclerView so the listener is registered only while the
        // adapter is attached; a null list registers nothing.
        addListener(mArticleList);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull final RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        removeListener(mArticleList);
    }

    /**
     * Only RealmResults can carry the change listener; any other OrderedRealmCollection throws
     * IllegalArgumentException. No data (null) has no listener to add or remove.
     */
    private void addListener(OrderedRealmCollection<SirArticle> data) {
        if (data instanceof RealmResults) {
            RealmResults<SirArticle> results = (RealmResults<SirArticle>) data;
            results.addChangeListener(changeListener);
        } else if (data != null) {
            throw new IllegalArgumentException("RealmCollection not supported: " + data.getClass());
        }
    }

    private void removeListener(OrderedRealmCollection<SirArticle> results) {
        if (results instanceof RealmResults) {
            RealmResults<SirArticle> resultsWithListener = (RealmResults<SirArticle>) results;
            resultsWithListener.removeChangeListener(changeListener);
        } else if (results != null) {
            throw new IllegalArgumentException("RealmCollection not supported: " + results.getClass());
        }
    }

    /**
     * Replays Realm's change set as RecyclerView range notifications instead of a full refresh, so
     * rows animate individually and only the affected rows rebind.
     */
    private final OrderedRealmCollectionChangeListener<RealmResults<SirArticle>> changeListener = (collection, changeSet) -> {
        // apply specific change [deletions]
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        // Deletions run from the last range to the first so that removing earlier rows doesn't
        // shift the indices of later ranges; for ranges (start 2, length 1) and (start 5, length
        // 2), rows 5–6 are removed first, then row 2.
        for (int i = deletions.length - 1; i >= 0; i--) {
            OrderedCollectionChangeSet.Range range = deletions[i];
            notifyItemRangeRemoved(range.startIndex, range.length);
        }

        // apply specific changes [insertions]
        OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
        // Insertions are applied only after all deletions, in the order Realm reports them.
        for (OrderedCollectionChangeSet.Range range : insertions) {
            notifyItemRangeInserted(range.startIndex, range.length);
        }

        // apply specific changes [changes]
        OrderedCollectionChangeSet.Range[] changes = changeSet.getChangeRanges();
        // Changed ranges rebind those rows, which copies the article from Realm again.
        for (OrderedCollectionChangeSet.Range range : changes) {
            notifyItemRangeChanged(range.startIndex, range.length);
        }
    };


    /* ---------- main methods ------------ */

    @NonNull
    @Override
    public SelectableArticleHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ItemArticleBinding binding = ItemArticleBinding.inflate(inflater, parent, false);
        return new SelectableArticleHolder(binding);
    }

    @Override
    public void onBindViewHolder(final SelectableArticleHolder holder, final int position) {
        SirArticle articleCopy;
        // Opens a short-lived default Realm only to make an unmanaged copy; the copy stays usable
        // after the instance closes, which is why the lambdas below capture it rather than the
        // managed object.
        try (Realm realm = Realm.getDefaultInstance()) {
            articleCopy = realm.copyFromRealm(mArticleList.get(position));
        }

        // bind views
        holder.binding.articleTitle.setText(articleCopy.getDescription());
        // Each helper sets both the text and the visibility, because a recycled holder may still
        // show the previous article's values.
        onBindArticleCurrentRequest(holder, articleCopy);
        onBindArticleCode(holder, articleCopy);
        onBindArticleReference(holder, articleCopy);
        onBindArticleLocation(holder, articleCopy);
        onBindArticleQuantity(holder, articleCopy);
        onBindArticleReorderQuantity(holder, articleCopy);

        // set an action on click
        holder.binding.articleOther.setVisibility(
                (!mMultiSelection && (articleCopy.isCancelable() || articleCopy.isDeletable())) ?
                        View.VISIBLE : View.GONE);

        // The overflow button was made visible only outside multi-selection and only for
        // cancelable or deletable articles; the branches below set the matching listeners.
        if (mMultiSelection) {
            onBindArticleItemInMultiSelection(holder, articleCopy);
        } else {
            // Restores the enlarged touch target that multi-selection binding shrinks, and clears
            // any activated state left over from multi-selection.
            TouchAreaUtils.increaseTouchArea(holder.binding.articleOther);
            holder.itemView.setActivated(false);
            MultiSelectionUtils.INSTANCE.setUpNotMultiSelectionLayout(holder.itemView);

            // Both listeners are set to null in the other branch, so a recycled holder cannot keep
            // another article's popup or long-click handler.
            if (articleCopy.isCancelable() || articleCopy.isDeletable()) {
                holder.binding.articleOther
                        .setOnClickListener(v -> showPopupMenu(mContext, holder.binding.articleOther, articleCopy));
                holder.itemView.setOnLongClickListener(getItemLongClickListener(holder, articleCopy));
            } else {
                holder.binding.articleOther.setOnClickListener(null);
                holder.itemView.setOnLongClickListener(null);
            }
            // Reads the position at click time rather than using the bound position;
            // getAdapterPosition can return -1 (NO_POSITION) while the row is being removed.
            holder.itemView.setOnClickListener(v -> listener.onClickArticle(articleCopy, holder.getAdapterPosition()));
        }
        // Runs in both modes; in multi-selection it hides the replace button.
        onBindArticleReplaceButton(holder, articleCopy);
    }

    private void onBindArticleReplaceButton(SelectableArticleHolder holder, SirArticle articleCopy) {
        if (articleCopy.isReplaceable() && !mMultiSelection) {
            holder.binding.articleReplaceButton.setVisibility(View.VISIBLE);
            holder.binding.articleReplaceButton.setOnClickListener(v -> listener.replaceArticle(articleCopy.getCode()));
        } else {
            holder.binding.articleReplaceButton.setVisibility(View.GONE);
            holder.binding.articleReplaceButton.setOnClickListener(null);
        }
    }

    /**
     * This method apply the necessary bind values in case of multiSelection
     *
     * @param holder       the holder
     * @param articleCopy the current article
     */
    private void onBindArticleItemInMultiSelection(SelectableArticleHolder holder, SirArticle articleCopy) {
        // The overflow button is hidden in this mode, so its touch area is shrunk and its click
        // handler dropped.
        TouchAreaUtils.reduceTouchArea(holder.binding.articleOther);
        holder.binding.articleOther.setOnClickListener(null);
        // Whether the row can join the selection is decided by isArticleSelectable, from this
        // article's cancel/delete actions and the action lists of the articles ArticleManager
        // reports as selected in mArticleList.
        List<Action> commonAvailableActions = articleCopy
                .getActions(R.id.article_cancel, R.id.article_delete);

        List<List<Action>> commonAvailableActionsList = SirArticle.Companion
                .getArticlesAvailableActionsList
                        (ArticleManager.getSelectedArticles(mArticleList),
                                R.id.article_cancel, R.id.article_delete);

        boolean isArticleSelectableToMultiSelect = MultiSelectionUtils.INSTANCE
                .isArticleSelectable(commonAvailableActions, commonAvailableActionsList);

        // Rows that can't join get the disabled layout and no click handler, so tapping them does
        // nothing.
        if (!isArticleSelectableToMultiSelect) {
            // set up the layout
            MultiSelectionUtils.INSTANCE.setUpNotSelectableItemLayout(holder.itemView);
            // disable the onClick
            holder.itemView.setOnClickListener(null);
        } else {
            MultiSelectionUtils.INSTANCE.setUpSelectableItemLayout(holder.itemView);
            // Activation reflects the selection flag at bind time, so the row has to be rebound to
            // show a toggle.
            holder.itemView.setActivated(articleCopy.getSelectedInMultiSelection());
            holder.itemView
                    .setOnClickListener(v -> listener.onMultiSelectionSelectArticle(articleCopy));
        }
    }

    private void onBindArticleReorderQuantity(SelectableArticleHolder holder, SirArticle articleCopy) {
        // Visible only when the tab position is not 2 and the formatted text is non-empty; the
        // text is set even when the view is hidden.
        String reorderQuantity = ArticleUtils.INSTANCE.printReorderQuantity(articleCopy, mContext);
        holder.binding.articleReorderQuantity
                .setVisibility(articleListTabPosition != 2
                && !TextUtils.isEmpty(reorderQuantity) ? View.VISIBLE : View.GONE);
        holder.binding.articleReorderQuantity.setText(reorderQuantity);
    }

    private void onBindArticleQuantity(SelectableArticleHolder holder, SirArticle articleCopy) {
        String quantity = ArticleUtils.INSTANCE.printQuantity(articleCopy, mContext);
        // Hidden only when the formatted quantity is exactly the empty string.
        holder.binding.articleQuantity.setVisibility("".equals(quantity) ? View.GONE : View.VISIBLE);
        holder.binding.articleQuantity.setText(quantity);
    }

    private void onBindArticleLocation(SelectableArticleHolder holder, SirArticle articleCopy) {
        // The no_location resource string is passed to printLocation along with the article.
        String locationDescription = articleCopy.printLocation(mContext.getString(R.string.no_location));
        // The location row can show only while isDisplayEmplacement is false; when it is true, the
        // row is always hidden.
        if (!isDisplayEmplacement && !TextUtils.isEmpty(locationDescription)) {
            updateEditText(View.VISIBLE, locationDescription, holder.binding.articleLocation);
        } else {
            // A null value makes updateEditText hide the view without clearing its old text.
            updateEditText(View.GONE, null, holder.binding.articleLocation);
        }
    }

    private void onBindArticleReference(SelectableArticleHolder holder, SirArticle articleCopy) {
        if (!TextUtils.isEmpty(articleCopy.getReference())) {
            updateEditText(View.VISIBLE, articleCopy.getReference(), holder.binding.articleReference);
        } else {
            updateEditText(View.GONE, null, holder.binding.articleReference);
        }
    }

    private void onBindArticleCode(SelectableArticleHolder holder, SirArticle articleCopy) {

        // The row needs isDisplayArticleCode and a non-null code; a non-null but empty code still
        // makes it visible.
        if (isDisplayArticleCode) {
            if (articleCopy.getCode() != null) {
                updateEditText(View.VISIBLE, articleCopy.getCode(), holder.binding.articleCode);
            } else {
                updateEditText(View.GONE, null, holder.binding.articleCode);
            }
        } else {
            updateEditText(View.GONE, null, holder.binding.articleCode);
        }
    }

    private void onBindArticleCurrentRequest(SelectableArticleHolder holder, SirArticle articleCopy) {
        String description = ArticleUtils.INSTANCE.getCurrentRequestDescription(articleCopy, mContext);
        // Unlike the other rows, only null hides this one, so an empty description still leaves
        // the view visible.
        holder.binding.articleCurrentRequest.setVisibility((description != null) ? View.VISIBLE : View.GONE);
        holder.binding.articleCurrentRequest.setText(description);
    }

    /**
     * The menu shows cancel and delete according to the article's flags; both callbacks receive
     * the article's local internal number, and any other item id is not consumed (returns false).
     */
    private void showPopupMenu(Context context, ImageView btnMore, SirArticle articleCopy) {
        PopupMenu popup = new PopupMenu(context, btnMore);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.article_item, popup.getMenu());
        popup.getMenu().findItem(R.id.article_cancel).setVisible(articleCopy.isCancelable());
        popup.getMenu().findItem(R.id.article_delete).setVisible(articleCopy.isDeletable());

        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.article_cancel) {
                listener.cancelArticle(articleCopy.getLocalInternalNumber());
                return true;
            } else if (item.getItemId() == R.id.article_delete) {
                listener.deleteArticle(articleCopy.getLocalInternalNumber());
                return true;
            }
            return false;
        });
        popup.show();
    }

    /**
     * A null textView is ignored; a null value changes only the visibility and leaves the previous
     * text.
     */
    private void updateEditText(int visibility, String value, TextView textView) {
        if (textView != null) {
            textView.setVisibility(visibility);
            if (value != null) {
                textView.setText(value);
            }
        }
    }

    /**
     * Gives an OnLongClickListener on the item, a long click on it should trigger the multi-selection if
     * it is not enabled yet.
     *
     * @param holder holder of the item
     * @return OnLongClickListener enable to make a long click on item
     */
    private View.OnLongClickListener getItemLongClickListener(final ArticleAdapter.SelectableArticleHolder holder,
                                                              final SirArticle articleCopy) {
        // Checks the live adapter position against the current list size, so a long press on a row
        // being removed does nothing; the mode is also read at press time. Returning true in every
        // case consumes the long click, so no regular click follows it.
        return view -> {
            final int position = holder.getAdapterPosition();

            if (position >= 0 && position < mArticleList.size() && articleCopy != null) {
                // only if not in multi-selection
                if (!mMultiSelection) {
                    // request multi-selection
                    listener.onLongClickArticle(articleCopy);
                }
            }
            return true;
        };
    }

    /**
     * Return the size of your itemsData (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        // A null list, for example after updateData(null), counts as empty.
        return mArticleList != null ? mArticleList.size() : 0;
    }
}
