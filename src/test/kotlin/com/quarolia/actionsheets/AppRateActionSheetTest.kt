package com.quarolia.actionsheets

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.AppTest
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.actionsheets.databinding.FragmentAppRateActionSheetBinding
import com.google.android.play.core.review.InAppReviewStandIn
import com.quarolia.domain.interfaces.NLReviewManager
import com.quarolia.domain.interfaces.navigation.SettingsNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** 14.7 from the rating sheet: the stars choose what the sheet offers, and four or five go to the in-app review, which closes the sheet;
 *  14.8: fewer stars send the written complaint. */
@RunWith(AndroidJUnit4::class)
class AppRateActionSheetTest : AppTest() {
    @Test
    fun aGoodRatingGoesToTheReviewAndClosesTheSheet() {
        ApplicationProvider.getApplicationContext<App>()
        val activity = Robolectric.buildActivity(SheetHostActivity::class.java).setup().get()
        val sheet = AppRateActionSheet()
        sheet.show(activity.supportFragmentManager, "rate")
        NavHostActivity.idleUntil { sheet.view != null }
        val binding = FragmentAppRateActionSheetBinding.bind(sheet.requireView())

        binding.ratingBar.rating = 2f
        assertEquals("Tell us what we can do better", binding.textView.text.toString())
        assertEquals(View.VISIBLE, binding.inputText.visibility)
        binding.ratingBar.rating = 0f
        assertEquals(listOf(View.GONE, View.GONE), listOf(binding.inputText.visibility, binding.button.visibility))

        binding.ratingBar.rating = 5f
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(binding.inputText.visibility, binding.button.visibility))
        binding.button.performClick()
        NavHostActivity.idleUntil { activity.supportFragmentManager.findFragmentByTag("rate") == null }
        assertNull(activity.supportFragmentManager.findFragmentByTag("rate"))
    }

    /** 14.8 through the navigation Settings' "Rate us" calls: two stars and a written complaint reach the feedback store with
     *  their stars, and the feedback sheet opens (the rating sheet's dismissal then closes it too, as Navigation closes
     *  the dialogs above a dismissed one). */
    @Test
    fun aLowRatingSendsTheWrittenComplaint() {
        ApplicationProvider.getApplicationContext<App>()
        val activity = NavHostActivity.start()
        GlobalContext.get().get<SettingsNavigation>().navigateToAppRateFeedbackDialog()
        val sheets = activity.host.childFragmentManager
        NavHostActivity.idleUntil { sheets.fragments.any { it is AppRateActionSheet && it.view != null } }
        val binding = FragmentAppRateActionSheetBinding.bind(sheets.fragments.filterIsInstance<AppRateActionSheet>().single().requireView())

        val shown = mutableListOf<Int>()
        activity.host.navController.addOnDestinationChangedListener { _, destination, _ -> shown += destination.id }

        binding.ratingBar.rating = 2f
        binding.inputText.setText("Uploads are slow")
        binding.button.performClick()
        NavHostActivity.idleUntil { sheets.fragments.none { it is AppRateActionSheet } }
        assertEquals(listOf("Uploads are slow" to 2), (GlobalContext.get().get<NLReviewManager>() as InAppReviewStandIn).feedback)
        assertTrue(R.id.feedbackActionSheet in shown)
    }
}
