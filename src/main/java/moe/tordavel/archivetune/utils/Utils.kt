package moe.tordavel.archivetune.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import moe.tordavel.archivetune.App

/** Shows [message] as a short toast over the app, from any thread. */
fun toast(message: String) {
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show()
    }
}
