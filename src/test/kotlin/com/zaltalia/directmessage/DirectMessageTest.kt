/*
 * Robolectric tests that drive MainActivity and SendMessage through their views and read back what
 * each tap started or showed. launch resolves the manifest's launcher intent and runs that
 * activity through its lifecycle. openSendMessage reaches the second screen by tapping the first
 * screen and replaying the intent that tap started. Each send taps btnSend and takes the next
 * recorded started intent, so a refused send yields null; assertRefused then reads the newest
 * Snackbar text. The refusal tests call send repeatedly on one activity, so they assert the order
 * in which the screens apply their checks.
 */
package com.zaltalia.directmessage

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DirectMessageTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun launch(): Activity {
        // The launcher intent comes from the merged manifest, so this fails with a
        // NullPointerException if no activity declares the launcher filter.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup() runs create, start, post-create and resume and makes the window visible, so the
        // views are laid out and clickable.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun openSendMessage(): Activity {
        val main = launch()
        main.findViewById<View>(R.id.rlLayout).performClick()
        // Tapping rlLayout is expected to start SendMessage; its recorded intent is reused to
        // build that screen with whatever extras it carries.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(SendMessage::class.java, intent).setup().get()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * The group is always R.id.radioGroup; id is the radio button inside it to select.
     */
    private fun Activity.check(id: Int) = findViewById<RadioGroup>(R.id.radioGroup).check(id)

    private fun Activity.send(): Intent? {
        findViewById<View>(R.id.btnSend).performClick()
        // nextStartedActivity removes the intent it returns, so each send sees only what its own
        // tap started, and null means nothing was started.
        return shadowOf(this).nextStartedActivity
    }

    /** Picks the region whose list entry starts with [name] on the screen's picker. */
    private fun Activity.pickCountry(name: String) {
        findViewById<View>(R.id.countryCode).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val adapter = dialog.listView.adapter
        // The picker's entries read "Name (+code)", so a prefix match finds the region; first
        // throws if no entry matches.
        val index = (0 until adapter.count).first { adapter.getItem(it).toString().startsWith(name) }
        shadowOf(dialog).clickOnItem(index)
    }

    private fun Activity.snackbar(): String {
        val content = findViewById<ViewGroup>(android.R.id.content)
        // The Snackbar adds its bar as the last child of the content frame, so after several
        // refusals this reads the newest one.
        return (content.getChildAt(content.childCount - 1) as TextView).text.toString()
    }

    /** A send that starts nothing and shows [message] in a Snackbar. */
    private fun Activity.assertRefused(message: String) {
        assertNull(send())
        assertEquals(message, snackbar())
    }

    /** With a category chosen and no app that takes the link, a send shows the Toast. */
    private fun Activity.assertToastWhereNoAppTakesIt() {
        // Makes startActivity throw ActivityNotFoundException, instead of recording the start, for
        // an intent that no installed activity resolves, as with the WhatsApp links here.
        shadowOf(app).checkActivities(true)
        // Any category will do; it only lets the send get past the last Snackbar check so that the
        // start is tried.
        check(R.id.radioButton2)
        assertNull(send())
        assertEquals("Whatsapp is not installed on your device", ShadowToast.getTextOfLatestToast())
    }

    private fun assertSendsTo(intent: Intent?, url: String, pkg: String) {
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        assertEquals(url, intent.dataString)
        assertEquals(pkg, intent.`package`)
    }

    @Test
    fun startOpensMainScreenWithNoCategoryAndTheDefaultDialCode() {
        val main = launch()
        assertTrue(main is MainActivity)
        assertEquals(-1, main.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
        assertEquals("+1", main.findViewById<TextView>(R.id.countryCode).text.toString())
    }

    @Test
    fun sendOpensTheChosenWhatsAppAndHidesTheKeyboard() {
        val main = launch()
        val keyboard = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shown first, so that the assertion after the send proves the tap hid the keyboard.
        keyboard.showSoftInput(main.findViewById(R.id.etPhoneNumber), 0)
        main.type(R.id.etPhoneNumber, "2015550123")
        main.check(R.id.radioButton2)
        // Default dial code 1 followed by 2015550123 gives phone=12015550123; radioButton2 targets
        // the business package.
        assertSendsTo(main.send(), "http://api.whatsapp.com/send?phone=12015550123", "com.whatsapp.w4b")
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun sendShowsEachCheckInOrderAndAToastWhereNoAppTakesIt() {
        val main = launch()
        // Each refusal fixes one field and expects the next check: an empty number, then a number
        // too short to be valid, then no category.
        main.assertRefused("Please enter phone number")
        main.type(R.id.etPhoneNumber, "12")
        main.assertRefused("Please enter valid phone number")
        main.type(R.id.etPhoneNumber, "2015550123")
        main.assertRefused("Please select whatsapp category")

        main.assertToastWhereNoAppTakesIt()
    }

    @Test
    fun pickedCountryGivesTheDialCodeAndRechecksTheNumber() {
        val main = launch()
        main.type(R.id.etPhoneNumber, "9876543210")
        main.check(R.id.radioButton1)
        // 9876543210 is not valid for the default +1 region, so choosing a category alone does not
        // let it through.
        main.assertRefused("Please enter valid phone number")

        // Picking a region reruns the validity check on the typed number, so the same number now
        // passes and gets 91 in front.
        main.pickCountry("India")
        assertEquals("+91", main.findViewById<TextView>(R.id.countryCode).text.toString())
        assertSendsTo(main.send(), "http://api.whatsapp.com/send?phone=919876543210", "com.whatsapp")
    }

    @Test
    fun clearLeavesNoCategoryChosen() {
        val main = launch()
        main.type(R.id.etPhoneNumber, "2015550123")
        main.check(R.id.radioButton1)
        val clear = ArrayList<View>()
        // Clear is found by its label; single() fails unless exactly one view shows that text.
        main.window.decorView.findViewsWithText(clear, "Clear", View.FIND_VIEWS_WITH_TEXT)
        clear.single().performClick()

        assertEquals(-1, main.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId)
        main.assertRefused("Please select whatsapp category")
    }

    @Test
    fun shareOffersTheStoreLink() {
        val main = launch()
        main.findViewById<View>(R.id.ivShare).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The getParcelableExtra overload without a class argument is deprecated from API 33.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals(
            "https://play.google.com/store/apps/details?id=com.zaltalia.directmessage",
            share.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun sendWithMessageOpensWhatsAppWithTheEncodedText() {
        val screen = openSendMessage()
        assertTrue(screen is SendMessage)
        screen.pickCountry("United Kingdom")
        screen.type(R.id.etPhoneNumber, "7400123456")
        // Spaces become %20 and & becomes %26, so the text cannot split the query; the 44 comes
        // from United Kingdom.
        screen.type(R.id.etMessage, "Hi & bye")
        screen.check(R.id.radioButton1)
        assertSendsTo(
            screen.send(),
            "http://api.whatsapp.com/send?phone=447400123456&text=Hi%20%26%20bye",
            "com.whatsapp"
        )
    }

    @Test
    fun sendWithMessageShowsEachCheckInOrderAndAToastWhereNoAppTakesIt() {
        val screen = openSendMessage()
        screen.assertRefused("Please enter phone number")
        screen.type(R.id.etPhoneNumber, "12")
        screen.assertRefused("Please enter valid phone number")
        screen.type(R.id.etPhoneNumber, "2015550123")
        // SendMessage checks the message between the number and the category.
        screen.assertRefused("Please enter some message")
        screen.type(R.id.etMessage, "Hello")
        screen.assertRefused("Please select whatsapp category")

        screen.assertToastWhereNoAppTakesIt()
    }

    @Test
    fun backFinishesSendMessage() {
        val screen = openSendMessage()
        screen.findViewById<View>(R.id.ivBackButton).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun sendImagesOpensWithItsLayout() {
        // Built without an intent; the first child of the content frame is the root of the
        // inflated layout.
        val screen = Robolectric.buildActivity(SendImages::class.java).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(content.getChildAt(0) is FrameLayout)
    }
}
