/*
 * Shows a plain list of Location items and tracks one selected index, reporting taps to the
 * hosting Context cast to OnLocationInteraction. A tap rebinds the old and new selected rows, then
 * sends the tapped location's value, name and position to the listener. The selected highlight
 * appears only when the R.bool.isTablet resource is true. setLocations swaps the list without
 * notifying the adapter, so refreshes depend on the caller.
 */
package com.zenrarel.sir.departmentallocations.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrarel.sir.departmentallocations.R;
import com.zenrarel.sir.departmentallocations.databinding.ItemLocationBinding;
import com.zenrarel.sir.departmentallocations.model.Location;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {

    static class LocationHolder extends RecyclerView.ViewHolder {

        private final ItemLocationBinding binding;

        LocationHolder(ItemLocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * interface between the activity and this adapter
     */
    public interface OnLocationInteraction {
        void onLocationSelected(String location, String locationName, int position);
    }

    /* ---------- data -------------- */

    private List<Location> locations;
    private int selectedPos;
    private final OnLocationInteraction mListener;
    private final LayoutInflater inflater;

    /**
     * Only replaces the reference; visible rows change after the caller notifies the adapter.
     */
    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    /**
     * The Context must implement OnLocationInteraction or the cast throws ClassCastException;
     * selectedPos is the row highlighted before any tap.
     */
    public LocationAdapter(Context context, LayoutInflater itemInflater, List<Location> liste, int selectedPos) {
        this.mListener = (OnLocationInteraction) context;
        this.locations = liste;
        this.selectedPos = selectedPos;
        this.inflater = itemInflater;
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocationHolder(ItemLocationBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(LocationHolder holder, final int position) {
        Location location = locations.get(position);

        // A null entry returns early, so a recycled holder keeps the previous row's text and click
        // listener.
        if (location == null) {
            return;
        }

        holder.binding.itemLocationName.setText(location.getLocationName());
        holder.binding.itemLocationNumber.setText(location.printNumbers());

        // The highlight needs both the matching position and a tablet resource configuration; on
        // other devices no row is shown as selected.
        holder.itemView.setSelected(selectedPos == position
                && holder.itemView.getContext().getResources().getBoolean(R.bool.isTablet));
        holder.itemView.setOnClickListener(v -> {
            // Notifies the old row before moving selectedPos so it rebinds without the highlight,
            // then the new row so it gets it; tapping row 3 while row 1 is selected refreshes rows
            // 1 and 3.
            notifyItemChanged(selectedPos);
            selectedPos = position;
            notifyItemChanged(selectedPos);
            if (null != mListener) {
                Location selectedLocation = locations.get(selectedPos);
                mListener.onLocationSelected(selectedLocation.getLocation(), selectedLocation.getLocationName(), position);
            }
        });
    }

    /**
     * Return the size of your itemsData (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return locations != null ? locations.size() : 0;
    }
}
