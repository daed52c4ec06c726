package com.zenrarel.qualiacmodule

import android.app.Application
import com.zenrarel.qualiacmodule.ui.ViewPagerNavigationViewModel
import com.zenrarel.qualiacmodule.utils.ui.onboarding.CgdOnBoardingActivity
import com.zenrarel.qualiacmodule.utils.ui.onboarding.OnBoardingItem

/** Example caller of the onboarding screen: three pages, then it closes. */
class WelcomeActivity : CgdOnBoardingActivity() {
    override fun getOnBoardingItems() = listOf(
        OnBoardingItem(R.drawable.ic_scan),
        OnBoardingItem(R.drawable.ic_attachment),
        OnBoardingItem(R.drawable.ic_check_grey),
    )

    override fun onFinishOnBoarding() = finish()
}

/** Example caller of the view-pager navigation model: one page per article code, the list can be reloaded. */
class ArticlePagesViewModel(application: Application, var codes: List<String>) :
    ViewPagerNavigationViewModel(application, codes.size) {

    fun reload(newCodes: List<String>) {
        codes = newCodes
        numberOfElements = newCodes.size
        init()
    }
}
