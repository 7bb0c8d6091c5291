// Short name for the Bundle helper: a Bundle holding one string.
package d.a.a.a

import android.os.Bundle

object a_2 {
    fun a(key: String, value: String) = Bundle().apply { putString(key, value) }
}
