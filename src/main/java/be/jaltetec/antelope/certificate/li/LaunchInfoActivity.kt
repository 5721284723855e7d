/*
 * Shows the launch information form for one order and binds it to a LaunchInfoViewModel built from
 * the order id in the intent. The save menu action checks completeness, saves and closes the
 * screen. The next action, from the menu or the inline button, does the same and also returns
 * RESULT_OK with the control information part as the next step.
 */
package be.jaltetec.antelope.certificate.li

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.databinding.ActivityLaunchInfoBinding
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory

import kotlinx.coroutines.launch

class LaunchInfoActivity : BaseActivity() {

    /**
     * The first access inflates the layout and sets it as content, which happens in onCreate when
     * the view model is assigned.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DataBindingUtil.setContentView<ActivityLaunchInfoBinding>(
            this,
            R.layout.activity_launch_info
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent or extra yields order id 0.
        val id = intent?.extras?.getLong("ORDER_ID") ?: 0L

        val factory = OrderIdVMFactory(id)
        viewModel = ViewModelProvider(this, factory)[LaunchInfoViewModel::class.java]

        // The cast holds because the factory was asked for a LaunchInfoViewModel just above.
        binding.viewModel = viewModel as LaunchInfoViewModel
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The inline next button stays visible only on tablets that are not in landscape.
        if (!resources.getBoolean(R.bool.isTablet) || getRotation() == Configuration.ORIENTATION_LANDSCAPE) {
            binding.bNext.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.action_next -> determineNextActions()

            R.id.action_save -> {
                lifecycleScope.launch {
                    // The infix `and` does not short-circuit, so the data is saved even when the
                    // form is incomplete, but the screen closes only when both calls return true.
                    if (viewModel.isComplete() and viewModel.saveInformation()) {
                        finish()
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)

    }

    /**
     * Only the bNext id is handled; clicks from any other view do nothing.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.bNext -> determineNextActions()
        }
    }

    private fun determineNextActions() {
        lifecycleScope.launch {
            // Same non-short-circuiting check as the save action; the extra tells the caller which
            // certificate part to open next.
            if (viewModel.isComplete() and viewModel.saveInformation()) {
                val result = Intent()
                result.putExtra("next", CertificatePart.CONTROL_INFORMATION.value)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
    }
}
