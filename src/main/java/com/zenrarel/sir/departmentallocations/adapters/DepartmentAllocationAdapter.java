/*
 * Lists DepartmentAllocation Realm results as rows and reports selection and validation to the
 * hosting Context, which the constructor casts to OnDepartmentAllocationsInteraction. Each bind
 * copies the allocation out of Realm and shows its title, its formatted date and an entered/total
 * counter such as "3/10". It then wires a row click and, for validable allocations, an overflow
 * popup where tapping any item validates the allocation. No Realm change listener is registered,
 * and setDepartmentAllocations doesn't notify, so refreshes depend on the caller.
 */
package com.zenrarel.sir.departmentallocations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrarel.qualiacmodule.utils.DateTimeUtils;
import com.zenrarel.qualiacmodule.utils.StringUtils;
import com.zenrarel.qualiacmodule.utils.TouchAreaUtils;
import com.zenrarel.sir.departmentallocations.R;
import com.zenrarel.sir.departmentallocations.databinding.ItemDeptAllocationBinding;
import com.zenrarel.sir.departmentallocations.model.DepartmentAllocation;

import io.realm.Realm;
import io.realm.RealmResults;

@SuppressWarnings("ALL")
public class DepartmentAllocationAdapter extends RecyclerView.Adapter<DepartmentAllocationAdapter.DepartmentAllocationHolder> {

    static class DepartmentAllocationHolder extends RecyclerView.ViewHolder {
        final ItemDeptAllocationBinding binding;

        DepartmentAllocationHolder(ItemDeptAllocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * interface between the activity and this adapter
     */
    public interface OnDepartmentAllocationsInteraction {
        void onDptAllocationSelected(String identifier, String allocSessionName);

        void onDptAllocationValidated(String identifier);
    }

    /* ---------- data -------------- */

    private RealmResults<DepartmentAllocation> departmentAllocations;
    private final OnDepartmentAllocationsInteraction mListener;
    private final LayoutInflater inflater;

    /**
     * Only swaps the reference; displayed rows stay as they are until the caller notifies the
     * adapter.
     */
    public void setDepartmentAllocations(RealmResults<DepartmentAllocation> departmentAllocations) {
        this.departmentAllocations = departmentAllocations;
    }

    public DepartmentAllocationAdapter(RealmResults<DepartmentAllocation> departmentAllocations, Context context, LayoutInflater inflater) {
        this.departmentAllocations = departmentAllocations;
        // The Context must implement OnDepartmentAllocationsInteraction or this cast throws
        // ClassCastException; the popup later casts the same object back to Context.
        mListener = (OnDepartmentAllocationsInteraction) context;
        this.inflater = inflater;
    }

    @NonNull
    @Override
    public DepartmentAllocationAdapter.DepartmentAllocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new DepartmentAllocationAdapter.DepartmentAllocationHolder(
                ItemDeptAllocationBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DepartmentAllocationAdapter.DepartmentAllocationHolder holder, final int position) {
        DepartmentAllocation departmentAllocation = departmentAllocations.get(position);
        holder.binding.dptAllocationNumber.setSelected(true);

        // A null element returns early, leaving the recycled holder's previous text and click
        // listener in place.
        if (departmentAllocation == null) {
            return;
        }

        DepartmentAllocation departmentAllocationCopy;
        // The unmanaged copy lets the click lambdas use its values after the temporary Realm is
        // closed.
        try (Realm realm = Realm.getDefaultInstance()) {
            departmentAllocationCopy = realm.copyFromRealm(departmentAllocation);
        }

        String allocationSessionId = departmentAllocationCopy.getIdentifier();
        // The date string doubles as the session name passed to onDptAllocationSelected.
        String allocationSessionName = departmentAllocationCopy.getDate();
        holder.binding.dptAllocationTitle
                .setText(departmentAllocationCopy.toString());

        // set date value
        onBindDepartmentAllocationDate(holder, departmentAllocationCopy);

        // set number of entered items out of the total
        holder.binding.dptAllocationNumber.setText(StringUtils.INSTANCE.getStringWithValue
                ("$1/$2",
                        new String[]{
                                String.valueOf(departmentAllocationCopy.getNumberOfItemsEntered()),
                                String.valueOf(departmentAllocationCopy.getNumberOfTotalItems())})

        );

        onBindDepartmentAllocationActions(holder, departmentAllocationCopy, allocationSessionId);
        // The touch area is enlarged even when the actions button is hidden.
        TouchAreaUtils.increaseTouchArea(holder.binding.dptAllocationBtnActions);

        // register click event
        holder.itemView.setOnClickListener(v -> {
            // mListener is null only when a null Context was passed, since casting null succeeds.
            if (mListener != null) {
                mListener.onDptAllocationSelected(allocationSessionId, allocationSessionName);
            }
        });
    }

    private void onBindDepartmentAllocationActions(DepartmentAllocationHolder holder,
                                                   DepartmentAllocation departmentAllocation, String id) {

        // Only validable allocations show the actions button and its popup.
        if (departmentAllocation.isValidable()) {
            holder.binding.dptAllocationBtnActions.setVisibility(View.VISIBLE);
            holder.binding.dptAllocationBtnActions.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu((Context) mListener, view);
                // Every menu item validates the allocation, since the item id is not checked.
                popup.setOnMenuItemClickListener(item -> {
                    mListener.onDptAllocationValidated(id);
                    return true;
                });
                popup.getMenuInflater().inflate(R.menu.menu_department_allocation, popup.getMenu());
                popup.show();
            });
        } else {
            holder.binding.dptAllocationBtnActions.setVisibility(View.GONE);
        }
    }

    private void onBindDepartmentAllocationDate(DepartmentAllocationHolder holder, DepartmentAllocation departmentAllocation) {
        // Both a null date and the literal string "null" hide the date row; any other value is
        // formatted by printDateToLocalFormat.
        if((departmentAllocation.getDate() == null) || (departmentAllocation.getDate().equals("null"))){
            holder.binding.dptAllocationDate.setVisibility(View.GONE);
        }else{
            holder.binding.dptAllocationDate.setVisibility(View.VISIBLE);
            holder.binding.dptAllocationDate.setText(DateTimeUtils.INSTANCE.printDateToLocalFormat(departmentAllocation.getDate()));
        }
    }

    /**
     * Return the size of your itemsData (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        // A null result set counts as empty.
        return departmentAllocations != null ? departmentAllocations.size() : 0;
    }
}
