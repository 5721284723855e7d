/*
 * Wraps the simple_dropdown layout, whose root is itself a single TextView; inflate builds the
 * view and bind wraps it, with rootView and text1 both pointing to that one TextView.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import be.jaltetec.antelope.R;

public final class SimpleDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private SimpleDropdownBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the TextView itself, then added to the
    // parent by hand; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.simple_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleDropdownBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this explicit check makes a null argument fail with
    // a named exception instead of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made because the layout's root is the text view; a root of another type
    // throws ClassCastException.
    TextView text1 = (TextView) rootView;
    return new SimpleDropdownBinding((TextView) rootView, text1);
  }
}
