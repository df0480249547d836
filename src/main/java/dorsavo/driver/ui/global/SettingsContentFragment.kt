/*
 * Shows the app's settings screen as a preference list inflated from app_settings and rebinds it
 * to stored values on every resume. On each resume it fills in the receipt printer summary from
 * PrinterManager's default printer and loads the lock timeout and two checkbox options from
 * GeneralSettingsProvider. Each preference gets a change listener that writes edits straight back
 * to the provider. The version entry shows the build's version name and code.
 */
package dorsavo.driver.ui.global

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import dorsavo.driver.BuildConfig
import dorsavo.driver.R
import dorsavo.driver.ext.checkBluetoothPermissionsAndMakeAction
import dorsavo.driver.manager.PrinterManager
import dorsavo.driver.printer.settings.PrinterSettings
import dorsavo.driver.storage.settings.GeneralSettingsProvider
import org.koin.android.ext.android.inject

class SettingsContentFragment : PreferenceFragmentCompat() {

    private val printerManager: PrinterManager by inject()
    private val generalSettingsProvider: GeneralSettingsProvider by inject()

    /**
     * Binding runs here rather than in onCreatePreferences so that summaries and values are read
     * again each time the screen becomes visible. For example, after returning from the printer
     * list, the newly chosen default printer appears. Each call replaces the previous listeners
     * and summary providers.
     */
    override fun onResume() {
        super.onResume()

        refreshPreferences()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Only inflates the hierarchy; the findPreference lookups below depend on this having run
        // first.
        setPreferencesFromResource(R.xml.app_settings, rootKey)
    }

    private fun refreshPreferences() {
        bindPrinterPreference()
        bindSettingsPreferences()
        bindVersionPreference()
    }

    private fun bindPrinterPreference() {
        // Read once per bind, so the summary below shows the default printer as it was at the last
        // resume, not a live value.
        val defaultPrinter: PrinterSettings? = printerManager.getDefault()

        findPreference<Preference>(PREF_RECEIPT_PRINTER)?.apply {
            summaryProvider = Preference.SummaryProvider<Preference> {
                // If there is no default printer or it has no model name, the summary falls back
                // to the not-selected string.
                when {
                    defaultPrinter?.modelName != null -> defaultPrinter.modelName!!
                    else -> getString(R.string.default_printer_not_selected)
                }
            }

            onPreferenceClickListener = Preference.OnPreferenceClickListener {
                // The navigation is wrapped in a lambda handed to
                // checkBluetoothPermissionsAndMakeAction instead of being called directly.
                checkBluetoothPermissionsAndMakeAction {
                    findNavController().navigate(R.id.action_global_printerListFragment)
                }

                // Returning true marks the click as handled.
                true
            }
        }
    }

    private fun bindSettingsPreferences() {
        findPreference<ListPreference>(PREF_LOCK_TIMEOUT)?.apply {
            // A ListPreference stores its value as a String, so the Int timeout is converted here
            // and parsed back with toInt in the listener. A non-numeric entry there would throw
            // NumberFormatException.
            value = generalSettingsProvider.lockTimeout.toString()

            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                generalSettingsProvider.lockTimeout = newValue.toString().toInt()

                // Returning true lets the preference accept and keep the new value.
                true
            }

            // For example, the value "5" gives minutesQty 5. That count selects the plural form in
            // format_minutes, and the result is inserted into preference_summary_lock_timeout.
            summaryProvider = Preference.SummaryProvider<ListPreference> { preference ->
                val minutesQty = Integer.parseInt(preference.value)
                val minutesStr =
                    resources.getQuantityString(
                        R.plurals.format_minutes,
                        minutesQty,
                        minutesQty
                    )

                getString(R.string.preference_summary_lock_timeout, minutesStr)
            }
        }

        findPreference<CheckBoxPreference>(PREF_KEYBOARD_TOUCH_FEEDBACK)?.apply {
            isChecked = generalSettingsProvider.isKeyboardTouchFeedback

            // A CheckBoxPreference passes its new state as a Boolean, which is why this cast is
            // used.
            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                generalSettingsProvider.isKeyboardTouchFeedback = newValue as Boolean

                true
            }
        }

        findPreference<CheckBoxPreference>(PREF_SCANNER_SOUND_RESPONSE)?.apply {
            isChecked = generalSettingsProvider.isScannerSoundResponse

            onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                generalSettingsProvider.isScannerSoundResponse = newValue as Boolean

                true
            }
        }
    }

    private fun bindVersionPreference() {
        findPreference<Preference>(PREF_APP_VERSION)?.apply {
            // For example, version name 1.2 with code 12 shows as "1.2 (12)".
            summaryProvider = Preference.SummaryProvider<Preference> {
                "${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})"
            }
        }
    }

    /**
     * These keys must match the keys in app_settings. If one doesn't, findPreference returns null
     * and its apply block is skipped without any error.
     */
    companion object {
        private const val PREF_RECEIPT_PRINTER = "receipt_printer"
        private const val PREF_APP_VERSION = "app_version"
        private const val PREF_LOCK_TIMEOUT = "lock_timeout"
        private const val PREF_SCANNER_SOUND_RESPONSE = "scanner_sound_response"
        private const val PREF_KEYBOARD_TOUCH_FEEDBACK = "keyboard_touch_feedback"
    }
}
