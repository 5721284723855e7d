/*
 * Maps layout resource ids and view tags to generated binding classes for the data binding
 * framework. getDataBinder first turns a layout resource id into a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names that same layout before
 * building the matching binding. getLayoutId goes the other way, from a tag string to a layout
 * resource id, and convertBrIdToString maps the label ids declared in BR to their names. The
 * static tables are filled once when their class loads and are only read afterwards.
 */
package be.jaltetec.antelope;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import be.jaltetec.antelope.databinding.ActivityMeasurementAnalysisBindingImpl;
import be.jaltetec.antelope.databinding.ActivityShutdownProtocolBindingImpl;
import be.jaltetec.antelope.databinding.ActivityTesto300LeBindingImpl;
import be.jaltetec.antelope.databinding.DialogSignatureBindingImpl;
import be.jaltetec.antelope.databinding.DialogTextBindingImpl;
import be.jaltetec.antelope.databinding.FragmentMeasurementAnalysisFlandersBindingImpl;
import be.jaltetec.antelope.databinding.ItemTesto300LeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * can only mean a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYMEASUREMENTANALYSIS = 1;

  private static final int LAYOUT_ACTIVITYSHUTDOWNPROTOCOL = 2;

  private static final int LAYOUT_ACTIVITYTESTO300LE = 3;

  private static final int LAYOUT_DIALOGSIGNATURE = 4;

  private static final int LAYOUT_DIALOGTEXT = 5;

  private static final int LAYOUT_FRAGMENTMEASUREMENTANALYSISFLANDERS = 6;

  private static final int LAYOUT_ITEMTESTO300LE = 7;

  /**
   * Keyed by layout resource id, with the local constants below as values; sized for the seven
   * layouts put into it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_measurement_analysis, LAYOUT_ACTIVITYMEASUREMENTANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shutdown_protocol, LAYOUT_ACTIVITYSHUTDOWNPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_testo300_le, LAYOUT_ACTIVITYTESTO300LE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_signature, LAYOUT_DIALOGSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text, LAYOUT_DIALOGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_measurement_analysis_flanders, LAYOUT_FRAGMENTMEASUREMENTANALYSISFLANDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_testo300_le, LAYOUT_ITEMTESTO300LE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id missing from the table reads as 0, so the branch is skipped and the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal "layout/<name>_0" for the same layout; for example, an
      // activity_testo300_le root tagged "layout/activity_testo300_le_0" yields
      // ActivityTesto300LeBindingImpl, and any other tag throws IllegalArgumentException.
      final Object tag = view.getTag();
      // For a layout this mapper knows, a missing tag is an error, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMEASUREMENTANALYSIS: {
          if ("layout/activity_measurement_analysis_0".equals(tag)) {
            return new ActivityMeasurementAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_measurement_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHUTDOWNPROTOCOL: {
          if ("layout/activity_shutdown_protocol_0".equals(tag)) {
            return new ActivityShutdownProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shutdown_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTESTO300LE: {
          if ("layout/activity_testo300_le_0".equals(tag)) {
            return new ActivityTesto300LeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_testo300_le is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNATURE: {
          if ("layout/dialog_signature_0".equals(tag)) {
            return new DialogSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXT: {
          if ("layout/dialog_text_0".equals(tag)) {
            return new DialogTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEASUREMENTANALYSISFLANDERS: {
          if ("layout/fragment_measurement_analysis_flanders_0".equals(tag)) {
            return new FragmentMeasurementAnalysisFlandersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_measurement_analysis_flanders is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTO300LE: {
          if ("layout/item_testo300_le_0".equals(tag)) {
            return new ItemTesto300LeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_testo300_le is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a null tag throws; in every other
      // case the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for an unknown tag, which is turned into 0 so the int return never
    // unboxes null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 return null, since SparseArray.get gives null for a missing key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds the single dependency mapper from the data binding base adapters library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested class, its table is built the first time convertBrIdToString reads it, not
   * when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to layout resource id; its keys must
   * stay identical to the tag strings compared in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_measurement_analysis_0", R.layout.activity_measurement_analysis);
      sKeys.put("layout/activity_shutdown_protocol_0", R.layout.activity_shutdown_protocol);
      sKeys.put("layout/activity_testo300_le_0", R.layout.activity_testo300_le);
      sKeys.put("layout/dialog_signature_0", R.layout.dialog_signature);
      sKeys.put("layout/dialog_text_0", R.layout.dialog_text);
      sKeys.put("layout/fragment_measurement_analysis_flanders_0", R.layout.fragment_measurement_analysis_flanders);
      sKeys.put("layout/item_testo300_le_0", R.layout.item_testo300_le);
    }
  }
}
