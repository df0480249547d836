/*
 * Reads and writes four driver preferences in one SharedPreferences. Each getter falls back to a
 * default when its key was never written: lock timeout 5, both feedback flags true, video shown
 * false. Writes go through the core-ktx edit block, which applies rather than commits.
 */
package dorsavo.driver.storage.settings

import android.content.SharedPreferences
import androidx.core.content.edit

private const val KEY_LOCK_TIMEOUT = "lock_timeout"
private const val KEY_KEYBOARD_TOUCH_FEEDBACK = "keyboard_touch_feedback"
private const val KEY_SCANNER_SOUND_RESPONSE = "scanner_sound_response"
private const val KEY_VIDEO_SHOWN = "video_suggestion_shown"

/**
 * The driver's own settings: lock timeout in minutes, keypad and scanner feedback, promo video shown.
 */
class GeneralSettingsProvider(private val prefs: SharedPreferences) {

    var lockTimeout: Int
        get() = prefs.getInt(KEY_LOCK_TIMEOUT, 5)
        set(value) = prefs.edit { putInt(KEY_LOCK_TIMEOUT, value) }

    var isKeyboardTouchFeedback: Boolean
        get() = prefs.getBoolean(KEY_KEYBOARD_TOUCH_FEEDBACK, true)
        set(value) = prefs.edit { putBoolean(KEY_KEYBOARD_TOUCH_FEEDBACK, value) }

    var isScannerSoundResponse: Boolean
        get() = prefs.getBoolean(KEY_SCANNER_SOUND_RESPONSE, true)
        set(value) = prefs.edit { putBoolean(KEY_SCANNER_SOUND_RESPONSE, value) }

    fun isVideoSuggestionShown() = prefs.getBoolean(KEY_VIDEO_SHOWN, false)

    fun setVideoShown() = prefs.edit { putBoolean(KEY_VIDEO_SHOWN, true) }

    /**
     * Removes only these four keys and leaves any other entries in the same preferences. Every
     * getter then returns its default again; for example, a cleared lock timeout reads as 5.
     */
    fun clear() = prefs.edit {
        remove(KEY_LOCK_TIMEOUT)
        remove(KEY_KEYBOARD_TOUCH_FEEDBACK)
        remove(KEY_SCANNER_SOUND_RESPONSE)
        remove(KEY_VIDEO_SHOWN)
    }
}
