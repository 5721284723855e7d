/*
 * Holds typed references to two auto-complete text fields inside a layout rooted at a
 * LinearLayout. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * child by ID and creates the holder only when both are found; otherwise it throws. getRoot
 * returns the top view so a caller can place it in a parent or set it as content.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.jaltetec.antelope.R;

@SuppressWarnings("all")
public final class CustomPostalCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatAutoCompleteTextView city;

  @NonNull
  public final AppCompatAutoCompleteTextView postalCode;

  private CustomPostalCityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatAutoCompleteTextView city, @NonNull AppCompatAutoCompleteTextView postalCode) {
    this.rootView = rootView;
    this.city = city;
    this.postalCode = postalCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPostalCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container resolves the layout parameters and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPostalCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps the inflated root itself as the
    // return value, which is what bind needs.
    View root = inflater.inflate(R.layout.custom_postal_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPostalCityBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so breaking out leaves the ID of the first missing view
    // for the error message. city is checked before postalCode.
    missingId: {
      id = R.id.city;
      AppCompatAutoCompleteTextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.postalCode;
      AppCompatAutoCompleteTextView postalCode = ViewBindings.findChildViewById(rootView, id);
      if (postalCode == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException when the root is not a LinearLayout.
      return new CustomPostalCityBinding((LinearLayout) rootView, city, postalCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
