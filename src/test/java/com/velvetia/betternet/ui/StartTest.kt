package com.velvetia.betternet.ui

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.velvetia.betternet.AppController
import com.velvetia.betternet.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.R as DialogR

/** The app's start: the manifest's launcher activity, then the main screen that it opens. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = RuntimeEnvironment.getApplication() as AppController

    private fun launch(): Activity {
        // Resolves the launcher activity from the manifest instead of naming a class.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup takes the activity through create, start, resume and visible, so work done on
        // resume has happened by the time it returns.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    @Test
    fun splashSignsInAndOpensTheMainScreen() {
        val splash = launch()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun failedSignInShowsTheErrorAndRetrySignsInAgain() {
        app.setNewHostAndCarrier("no scheme", null)
        val splash = launch()
        assertEquals(View.GONE, splash.findViewById<View>(R.id.progress_bar).visibility)
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals("Error!", dialog.findViewById<TextView>(DialogR.id.md_text_title).text)
        assertEquals("Check internet connection", dialog.findViewById<TextView>(DialogR.id.md_text_message).text)

        // Null host and carrier are expected to restore the defaults, so the retried sign-in
        // succeeds.
        app.setNewHostAndCarrier(null, null)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun mainScreenListsTheCountriesShowsTheTappedOneAndOpensPremium() {
        // MainActivity gets the very intent the splash started.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch()).nextStartedActivity).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        val rows = (0 until list.childCount).map { list.getChildAt(it) as Button }
        assertEquals(main.resources.getStringArray(R.array.countries).toList(), rows.map { it.text })

        // The third row; its text should land in the location view.
        rows[2].performClick()
        assertEquals(rows[2].text, main.findViewById<TextView>(R.id.tv_location).text)

        main.findViewById<Button>(R.id.btn_premium).performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
