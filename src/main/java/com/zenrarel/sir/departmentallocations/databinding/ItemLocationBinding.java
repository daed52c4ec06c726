/*
 * Binds the item_location card's two text views, name and number, to fields. inflate builds the
 * layout and hands it to bind, which requires both ids under the root and throws
 * NullPointerException naming the first one missing.
 */
package com.zenrarel.sir.departmentallocations.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrarel.sir.departmentallocations.R;

public final class ItemLocationBinding implements ViewBinding {

  // Root of the layout (non-merge only)
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemLocationName;

  @NonNull
  public final TextView itemLocationNumber;

  /**
   * Only bind calls this, once both text views are found.
   */
  private ItemLocationBinding(@NonNull CardView rootView, @NonNull TextView itemLocationName,
      @NonNull TextView itemLocationNumber) {
    this.rootView = rootView;
    this.itemLocationName = itemLocationName;
    this.itemLocationNumber = itemLocationNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the card to parent when asked; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_location_name;
      TextView itemLocationName = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationName == null) {
        break missingId;
      }

      id = R.id.item_location_number;
      TextView itemLocationNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemLocationNumber == null) {
        break missingId;
      }

      return new ItemLocationBinding((CardView) rootView, itemLocationName, itemLocationNumber);
    }
    // If item_location_name is missing, id still holds that id because the number lookup never
    // ran, so the message names the name view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
