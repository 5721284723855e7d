/*
 * Wraps the custom_date layout, whose root is a TextInputLayout holding a TextInputEditText.
 * inflate builds the view tree and hands it to bind, which looks up the edit text and throws with
 * the missing id's resource name when it is absent. The root itself serves as both getRoot() and
 * tilDate.
 */
package be.jaltetec.antelope.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import be.jaltetec.antelope.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CustomDateBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText tieDate;

  @NonNull
  public final TextInputLayout tilDate;

  private CustomDateBinding(@NonNull TextInputLayout rootView, @NonNull TextInputEditText tieDate,
      @NonNull TextInputLayout tilDate) {
    this.rootView = rootView;
    this.tieDate = tieDate;
    this.tilDate = tilDate;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards; with attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.custom_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: breaking out of it falls through to the error with id still holding the
    // resource id that was looked up.
    missingId: {
      id = R.id.tieDate;
      TextInputEditText tieDate = ViewBindings.findChildViewById(rootView, id);
      if (tieDate == null) {
        break missingId;
      }

      // The root view is the text input layout itself, so tilDate and rootView are the same
      // object; a root of any other type fails the cast.
      TextInputLayout tilDate = (TextInputLayout) rootView;

      return new CustomDateBinding((TextInputLayout) rootView, tieDate, tilDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the full resource name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
