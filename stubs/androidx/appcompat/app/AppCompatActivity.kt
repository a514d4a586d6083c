// Stand-in for androidx.appcompat, which no registry here serves in a form this build can package:
// a plain framework Activity, with the app's own theme.
package androidx.appcompat.app

import android.app.Activity

/**
 * Unlike AppCompat's, which extends FragmentActivity, this adds nothing to Activity.
 */
open class AppCompatActivity : Activity()
