/*
 * Helpers for phone-related UI actions: a beep with a short vibration, copying text to the
 * clipboard, opening the dialer and opening an SMS app. Dialing and messaging first normalize the
 * number with formatPhone, and openDialer falls back to copying the number when no app can handle
 * the dial intent.
 */
package dorsavo.driver.utils

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import dorsavo.driver.R
import timber.log.Timber

object PhoneUtils {
    /**
     * Removes every non-digit and prepends +1, e.g. "(555) 123-4567" becomes "+15551234567"; an
     * input already starting with +1 keeps its digit 1, so "+1 555" becomes "+11555".
     */
    private fun formatPhone(number: String): String {
        return "+1" + number.replace("[^\\d]".toRegex(), "")
    }

    fun beepAndVibrate(context: Context, isPlay: Boolean = true) {
        if (isPlay) {
            // MediaPlayer.create can return null, in which case no sound plays; otherwise the
            // completion listener releases the player once the beep ends.
            MediaPlayer.create(context, R.raw.beep)?.apply {
                setOnCompletionListener { it.release() }
                start()
            }
        }
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        // From API 26 a VibrationEffect is used and older versions use the millisecond overload;
        // both vibrate for 200 ms, and nothing vibrates when no Vibrator is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator?.vibrate(200)
        }
    }

    fun copyTextToClipboard(context: Context, number: String, clean: Boolean = false) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val text = if (clean) formatPhone(number) else number
        clipboard?.let {
            clipboard.setPrimaryClip(ClipData.newPlainText("phone", text))
        }
        // The toast is shown even when no clipboard service was obtained and nothing was copied.
        Toast.makeText(context, context.getString(R.string.copied_to_clipboard), Toast.LENGTH_LONG).show()
        Timber.d("Text copied to clipboard: $text")
    }

    fun openDialer(context: Context, number: String) {
        val phone = formatPhone(number)
        val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity returns null when no installed app handles ACTION_DIAL, and then the
        // normalized number is copied instead so the user can still use it.
        if (dialIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(dialIntent)
        } else {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            clipboard?.let {
                it.setPrimaryClip(ClipData.newPlainText("phone", phone))
            }
            Toast.makeText(context, context.resources.getString(R.string.copied_to_clipboard),
                    Toast.LENGTH_LONG).show()
        }
    }

    fun sendSms(context: Context, phone: String) {
        val number = formatPhone(phone)
        val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(number))
        smsIntent.data = Uri.parse("sms:$number")
        // When no activity handles the sms: URI, the exception is only printed and the user gets
        // no feedback.
        try {
            context.startActivity(smsIntent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
