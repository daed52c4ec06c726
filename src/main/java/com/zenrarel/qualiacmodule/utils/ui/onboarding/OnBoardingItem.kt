package com.zenrarel.qualiacmodule.utils.ui.onboarding

import androidx.annotation.DrawableRes

/** One onboarding page: the picture it shows. */
data class OnBoardingItem(@DrawableRes val image: Int)
