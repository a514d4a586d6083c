/*
 * Screen that only shows the send-images layout and has no logic of its own.
 */
package com.zaltalia.directmessage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SendImages : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_images)

    }


}
