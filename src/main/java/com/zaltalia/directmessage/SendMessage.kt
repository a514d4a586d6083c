/*
 * Works like the main screen, but also takes a message and opens the WhatsApp chat link with that
 * text filled in. onCreate finds the views, clears the radio group and calls numberValidCheck.
 * That call binds the picker to the number field, so dialCode and numberValid follow the user's
 * edits. The send click checks the fields in order, maps the checked label to a package and passes
 * the number and text to contactOnWhatsApp. The back icon returns through onBackPressed.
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

class SendMessage : AppCompatActivity() {

    /**
     * Label of the last checked radio button; it changes only when the listener gets a real button
     * id.
     */
    private var selectedButton: String = ""
    lateinit var ivBackButton: ImageView
    lateinit var etMessage: EditText
    lateinit var etPhoneNumber: EditText
    /**
     * Package the send intent is limited to, chosen from the label when send is pressed.
     */
    var selectedWhatsAppPackage = ""
    var radioGroup: RadioGroup? = null
    /**
     * Set by the picker's validity callback; false until the picker reports a valid number.
     */
    var numberValid = false
    var countryCode: CountryCodePicker? = null
    /**
     * Put in front of the typed number; starts as the picker's default and follows country
     * changes.
     */
    var dialCode = ""


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_message)

        val llSendMessages = findViewById<RelativeLayout>(R.id.btnSend)
        ivBackButton = findViewById(R.id.ivBackButton)
        countryCode = findViewById(R.id.countryCode)
        etPhoneNumber = findViewById(R.id.etPhoneNumber)
        etMessage = findViewById(R.id.etMessage)

        radioGroup = findViewById(R.id.radioGroup)
        radioGroup!!.clearCheck()

        radioGroup!!.setOnCheckedChangeListener { group, checkedId ->
            val radio: RadioButton = group.findViewById(checkedId)
            // View.NO_ID is -1, so only real button ids update the label.
            if (checkedId > View.NO_ID) selectedButton = radio.text.toString()

        }

        // Must come after countryCode and etPhoneNumber are found, because it dereferences both.
        numberValidCheck()


        llSendMessages.setOnClickListener { v ->
            hideKeyboardIfOpen(this@SendMessage)

            // Order: empty number, invalid number, empty message, missing category. The first
            // failure shows its snackbar and nothing is sent.
            if (etPhoneNumber.text.isEmpty()) {
                Snackbar.make(v, "Please enter phone number", Snackbar.LENGTH_LONG).show()
            } else if (!numberValid) {
                Snackbar.make(v, "Please enter valid phone number", Snackbar.LENGTH_LONG).show()
            } else if (etMessage.text.isEmpty()) {
                Snackbar.make(v, "Please enter some message", Snackbar.LENGTH_LONG).show()
            } else {

                if (selectedButton.isEmpty()) {
                    Snackbar.make(v, "Please select whatsapp category", Snackbar.LENGTH_LONG)
                        .show()
                } else {

                    // Only these exact labels choose a package; any other label keeps the earlier
                    // value.
                    if (selectedButton == "WhatsApp") {
                        selectedWhatsAppPackage = "com.whatsapp"
                    } else if (selectedButton == "WhatsApp B") {
                        selectedWhatsAppPackage = "com.whatsapp.w4b"
                    }

                    // The number is the dial code followed by the typed digits, for example "1"
                    // and "5550100" give "15550100".
                    contactOnWhatsApp("$dialCode${etPhoneNumber.text}", "${etMessage.text}")
                }

            }

        }

        ivBackButton.setOnClickListener { onBackPressed() }

    }


    fun contactOnWhatsApp(phoneNumber: String, message: String?) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://api.whatsapp.com/send?phone=$phoneNumber&text=${Uri.encode(message)}")
        )
        intent.setPackage(selectedWhatsAppPackage)
        // If the chosen package has no activity for this link, startActivity throws and a
        // not-installed toast is shown.
        try {
            startActivity(intent)
        } catch (ex: Exception) {
            Toast.makeText(
                applicationContext,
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


    /**
     * Sets dialCode from the default, then listens for country and validity changes, so both
     * fields hold the latest values when send is pressed.
     */
    fun numberValidCheck() {
        dialCode = countryCode!!.defaultCountryCode

        countryCode!!.setOnCountryChangeListener { dialCode = countryCode!!.selectedCountryCode }

        //set it to the EditText you want to validate
        countryCode!!.registerCarrierNumberEditText(etPhoneNumber)

        //add a listener to get callback when validity changes.
        countryCode!!.setPhoneNumberValidityChangeListener { isValidNumber ->
            numberValid = isValidNumber
        }
    }

}
