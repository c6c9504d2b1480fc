package com.quarolia.actionsheets

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.quarolia.android.encrypt.cloud.App
import com.quarolia.android.encrypt.cloud.FakeAndroidKeyStore
import com.quarolia.android.encrypt.cloud.NavHostActivity
import com.quarolia.android.encrypt.cloud.StopKoinRule
import com.quarolia.actionsheets.databinding.FragmentAppRateActionSheetBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** 14.7 from the rating sheet: the stars choose what the sheet offers, and four or five go to the in-app review, which closes the sheet. */
@RunWith(AndroidJUnit4::class)
class AppRateActionSheetTest {
    companion object {
        @JvmStatic @BeforeClass
        fun keystore() = FakeAndroidKeyStore.install()
    }

    @get:Rule
    val koin = StopKoinRule()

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
}
