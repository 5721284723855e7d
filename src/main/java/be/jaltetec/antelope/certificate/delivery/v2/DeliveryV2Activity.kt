package be.jaltetec.antelope.certificate.delivery.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseComponentActivity
import be.jaltetec.antelope.utils.AppTheme
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

import kotlinx.coroutines.launch

class DeliveryV2Activity : BaseComponentActivity() {
    override fun nextAction() {
        val resultIntent = Intent()
        // The caller reads the "next" extra from this result to decide what follows.
        resultIntent.putExtra("next", 111)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    @OptIn(ExperimentalPagerApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing ORDER_ID extra becomes order id 0 rather than failing, so the view model must
        // cope with 0.
        this.setVm(
            ViewModelProvider(
                this,
                OrderIdVMFactory(intent?.extras?.getLong("ORDER_ID") ?: 0L)
            )
                .get(
                    DeliveryV2ViewModel::class.java
                )
        )

        setContent {
            val pagerState = rememberPagerState(0)
            AppTheme {
                // The cast holds because onCreate always sets vm to a DeliveryV2ViewModel before
                // composing.
                DeliveryContent(Modifier, vm as DeliveryV2ViewModel, pagerState)
            }
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun DeliveryWalloniaContent(
        modifier: Modifier = Modifier,
        vm: DeliveryV2ViewModel,
        pagerState: PagerState
    ) {
        // The count must match the when branches below; the button reads pageCount to decide when
        // to finish, so adding a page needs both changes.
        HorizontalPager(
            count = 2,
            state = pagerState,
        ) { index ->
            when (index) {
                0 -> WalloniaPart1(
                    modifier.padding(dimensionResource(id = R.dimen.activity_padding)),
                    vm
                )
                1 -> WalloniaPart2(
                    modifier.padding(dimensionResource(id = R.dimen.activity_padding)),
                    vm
                )
            }
        }
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun DeliveryContent(
        modifier: Modifier,
        vm: DeliveryV2ViewModel,
        pagerState: PagerState
    ) {
        val coroutineScope = rememberCoroutineScope()
        ConstraintLayout(modifier = modifier) {
            val (pager, next) = createRefs()
            DeliveryWalloniaContent(
                modifier = Modifier.constrainAs(pager) {
                    top.linkTo(parent.top)
                    // Ending the pager at the button's top keeps page content from sliding under
                    // the button.
                    bottom.linkTo(next.top)
                },
                vm = vm,
                pagerState = pagerState
            )
            // Moves to the next page, or finishes the step on the last one
            Button(
                onClick = {
                    if (pagerState.currentPage < pagerState.pageCount - 1) {
                        // animateScrollToPage suspends, and onClick is not a coroutine, so it runs
                        // in the composition-bound scope.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    } else {
                        nextAction()
                    }
                },
                modifier = Modifier.constrainAs(next) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
            ) {
                Text(text = ">")
            }
        }
    }

}
