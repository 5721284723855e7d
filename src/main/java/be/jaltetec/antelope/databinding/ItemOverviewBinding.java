/*
 * Binds the item_overview layout, a ConstraintLayout root holding four TextViews arranged by
 * column and row. Both inflate overloads inflate the layout without attaching it, optionally add
 * it to the parent, then hand the root to bind. bind looks up each TextView by ID in a fixed order
 * and either builds the binding or throws a NullPointerException naming the first ID it could not
 * find.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.jaltetec.antelope.R;

public final class ItemOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItem;

  @NonNull
  public final TextView textViewColumn1Row1;

  @NonNull
  public final TextView textViewColumn1Row2;

  @NonNull
  public final TextView textViewColumn2Row1;

  @NonNull
  public final TextView textViewColumn2Row2;

  private ItemOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutItem, @NonNull TextView textViewColumn1Row1,
      @NonNull TextView textViewColumn1Row2, @NonNull TextView textViewColumn2Row1,
      @NonNull TextView textViewColumn2Row2) {
    this.rootView = rootView;
    this.constraintLayoutItem = constraintLayoutItem;
    this.textViewColumn1Row1 = textViewColumn1Row1;
    this.textViewColumn1Row2 = textViewColumn1Row2;
    this.textViewColumn2Row1 = textViewColumn2Row1;
    this.textViewColumn2Row2 = textViewColumn2Row2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent; attaching is then done by hand below. A null parent with attachToParent true
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOverviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // The root itself is the item layout, so no lookup is needed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintLayoutItem = (ConstraintLayout) rootView;

      // The ID is stored before each lookup so that, after a break, id still holds the view that
      // was missing; for example, if only textViewColumn2Row1 is absent, the message names that
      // ID.
      id = R.id.textViewColumn1Row1;
      TextView textViewColumn1Row1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewColumn1Row1 == null) {
        break missingId;
      }

      id = R.id.textViewColumn1Row2;
      TextView textViewColumn1Row2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewColumn1Row2 == null) {
        break missingId;
      }

      id = R.id.textViewColumn2Row1;
      TextView textViewColumn2Row1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewColumn2Row1 == null) {
        break missingId;
      }

      id = R.id.textViewColumn2Row2;
      TextView textViewColumn2Row2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewColumn2Row2 == null) {
        break missingId;
      }

      return new ItemOverviewBinding((ConstraintLayout) rootView, constraintLayoutItem,
          textViewColumn1Row1, textViewColumn1Row2, textViewColumn2Row1, textViewColumn2Row2);
    }
    // getResourceName turns the numeric ID into the readable package:type/name form used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
