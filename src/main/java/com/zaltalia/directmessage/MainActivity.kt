/*
 * Lets the user pick a country, type a phone number and choose a WhatsApp variant, then opens a
 * chat with that number through a view intent sent to the chosen app. onCreate finds the views and
 * attaches the listeners. numberValidCheck links the country picker to the number field, so
 * dialCode and numberValid stay current while the user edits. The send click reads those two
 * fields and selectedButton, which the radio group listener keeps up to date, maps the label to a
 * package and passes the joined number to contactOnWhatsApp. Another button opens SendMessage, and
 * the share icon offers a store link through the system chooser.
 */
package com.zaltalia.directmessage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.hbb20.CountryCodePicker

class MainActivity : AppCompatActivity() {

    /**
     * Put in front of the typed number on send. It starts as the picker's default and is replaced
     * on each country change.
     */
    private var dialCode = ""
    /**
     * Limits the send intent to one app. It is set only in the send click, from the checked radio
     * label.
     */
    private var selectedWhatsAppPackage = ""
    lateinit var etPhoneNumber: EditText

    /**
     * Holds the text of the checked radio button, or is empty when none is checked; an empty value
     * stops sending.
     */
    private var selectedButton: String = ""
    /**
     * Copies the picker's validity callback and stays false until the picker reports a valid
     * number.
     */
    var numberValid = false
    private var countryCode: CountryCodePicker? = null
    private lateinit var ivShare: ImageView
    private var radioGroup: RadioGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val llSendWithMessage = findViewById<RelativeLayout>(R.id.rlLayout)
        val llSendMessages = findViewById<RelativeLayout>(R.id.btnSend)
        countryCode = findViewById(R.id.countryCode)
        etPhoneNumber = findViewById(R.id.etPhoneNumber)
        ivShare = findViewById(R.id.ivShare)

        radioGroup = findViewById(R.id.radioGroup)
        // Starts with no category checked, so the user must pick one before sending.
        radioGroup!!.clearCheck()

        radioGroup!!.setOnCheckedChangeListener { group, checkedId ->
            // Clearing the group reports -1, for which no button is found: no category stays chosen
            val radio: RadioButton? = group.findViewById(checkedId)
            selectedButton = radio?.text?.toString() ?: ""
        }


        // Must run after countryCode and etPhoneNumber are found, because it dereferences both and
        // registers the field with the picker.
        numberValidCheck()

        llSendMessages.setOnClickListener { v ->
            hideKeyboardIfOpen(this@MainActivity)

            // Checks run in this order: empty number, invalid number, missing category. Only the
            // first one that fails shows a snackbar.
            if (etPhoneNumber.text.isEmpty()) {
                Snackbar.make(v, "Please enter phone number", Snackbar.LENGTH_LONG).show()
            } else if (!numberValid) {
                Snackbar.make(v, "Please enter valid phone number", Snackbar.LENGTH_LONG).show()
            } else {

                if (selectedButton.isEmpty()) {
                    Snackbar.make(v, "Please select whatsapp category", Snackbar.LENGTH_LONG)
                        .show()
                } else {

                    // Only these two exact labels choose a package; any other label leaves the
                    // value from an earlier send in place.
                    if (selectedButton == "WhatsApp") {
                        selectedWhatsAppPackage = "com.whatsapp"
                    } else if (selectedButton == "WhatsApp B") {
                        selectedWhatsAppPackage = "com.whatsapp.w4b"
                    }

                    // The number is the dial code followed by the typed digits, for example "44"
                    // and "7700900123" give "447700900123".
                    contactOnWhatsApp("$dialCode${etPhoneNumber.text}")

                }
            }
        }

        llSendWithMessage.setOnClickListener {
            startActivity(Intent(this, SendMessage::class.java))
        }

        ivShare.setOnClickListener {
            shareApp()
        }

    }

    private fun shareApp() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.zaltalia.directmessage"
            )
            type = "text/plain"
        }

        // A null title lets the chooser show its default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    fun onClear(v: View?) {
        // Unchecking makes the listener receive -1, which empties selectedButton, so the next send
        // asks for a category again.
        radioGroup!!.clearCheck()
    }

    fun numberValidCheck(){
        // Reads the default code first, so dialCode is set even if the user never changes country.
        dialCode = countryCode!!.defaultCountryCode

        // Keeps dialCode matched to the country shown, which the number built on send depends on.
        countryCode!!.setOnCountryChangeListener { dialCode = countryCode!!.selectedCountryCode }

        //set it to the EditText you want to validate
        countryCode!!.registerCarrierNumberEditText(etPhoneNumber)


        //add a listener to get callback when validity changes.
        countryCode!!.setPhoneNumberValidityChangeListener { isValidNumber ->
            numberValid = isValidNumber
        }

    }

    /**
     * setPackage sends the link only to the chosen app. If no activity can handle it,
     * startActivity throws and a not-installed toast is shown.
     */
    fun contactOnWhatsApp(phoneNumber: String) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://api.whatsapp.com/send?phone=$phoneNumber")
        )
        intent.setPackage(selectedWhatsAppPackage)
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            Toast.makeText(
                this,
                "Whatsapp is not installed on your device",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Hides the soft keyboard using the window token of the content view; the flag 0 passes no
     * extra hide options.
     */
    fun hideKeyboardIfOpen(activity: Activity) {
        val view: View? = activity.findViewById(android.R.id.content)
        if (view != null) {
            val inputMethodManager: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
