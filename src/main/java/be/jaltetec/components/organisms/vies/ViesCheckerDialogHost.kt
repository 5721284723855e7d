/*
 * Shows ViesCheckerAlertDialog inside a DialogFragment. On confirm, the value is turned into JSON
 * with Gson and posted as a fragment result under REQUEST_KEY in the RESULT_BUNDLE_KEY entry, then
 * the dialog closes; a plain dismiss posts no result.
 */
package be.jaltetec.components.organisms.vies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import be.jaltetec.coreviews.theme.AppTheme
import com.google.gson.Gson

class ViesCheckerDialogHost(private val viewModel: ViesCheckerViewModel) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        view.setContent {
            AppTheme(false) {
                // Whoever listens on REQUEST_KEY must parse the bundle string with Gson back into
                // the type that onConfirm receives.
                ViesCheckerAlertDialog(
                    viewModel,
                    onDismiss = { dismiss() ;
                    },
                    onConfirm = {value ->
                        val result = bundleOf(RESULT_BUNDLE_KEY to Gson().toJson(value) )
                        setFragmentResult(REQUEST_KEY, result)
                        dismiss()
                    },
                )
            }
        }
        return view
    }

    companion object {
        const val REQUEST_KEY = "my_composable_dialog_result"
        public const val RESULT_BUNDLE_KEY = "result_key"
    }

}
