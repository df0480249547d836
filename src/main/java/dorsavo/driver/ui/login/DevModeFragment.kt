/*
 * A developer screen for picking a backend URL and login credentials and storing them through
 * DevManager. initViews wires two button groups: preset buttons only write text into the URL,
 * email or password fields, and the save button checks the email, stores the credentials at once,
 * then passes the URL text to DevManager in a lifecycle coroutine. The fields start from
 * DevManager's current values. A separate button deletes the device token on a fragment-owned IO
 * scope.
 */
package dorsavo.driver.ui.login

import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import dorsavo.driver.R
import dorsavo.driver.core.utils.validator.EmailValidator
import dorsavo.driver.databinding.FragmentDevModeBinding
import dorsavo.driver.ext.toast
import dorsavo.driver.manager.DevManager
import dorsavo.driver.manager.DeviceTokenManager
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class DevModeFragment : BaseFragment(R.layout.fragment_dev_mode, true) {

    private val devManager by inject<DevManager>()

    /**
     * Used only by clearFirebaseToken; unlike lifecycleScope it is not tied to the fragment's
     * lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    private val binding by viewBinding(FragmentDevModeBinding::bind)

    @SuppressLint("SetTextI18n")
    override fun initViews(): Unit = with(binding) {
        bindUrlButtons()
        bindCredentialButtons()
        toolbar.setTitle(R.string.title_dev_mode)
    }


    @SuppressLint("SetTextI18n")
    fun bindUrlButtons() = with(binding) {
        btnGrigsinc.setOnClickListener { setProductionUrl() }
        btnSativa.setOnClickListener { setBrandAUrl() }
        btnIndica.setOnClickListener { setBrandBUrl() }
        btnDev3.setOnClickListener { setDev3Url() }
        btnDev4.setOnClickListener { setDev4Url() }
        btnDev5.setOnClickListener { setDev5Url() }

        // Nothing is stored when a preset button is pressed; it only replaces this text, which is
        // read again when save is pressed.
        etUrl.setText(devManager.backendUrl.toString())
    }

    @SuppressLint("SetTextI18n")
    fun bindCredentialButtons() = with(binding) {
        btnClearFirebaseToken.setOnClickListener { clearFirebaseToken() }
        btnSaveCredentials.setOnClickListener { validateAndSave() }

        // Only non-null stored values prefill the fields; otherwise they keep what the layout
        // gives them.
        devManager.email?.let { etEmail.setText(it) }
        devManager.password?.let { etPassword.setText(it) }

        btnJane.setOnClickListener { fillFirstTestCredentials() }
        btnCali.setOnClickListener { fillCaliCredentials() }
        btnOreg.setOnClickListener { fillOregCredentials() }
        btnKura.setOnClickListener { fillFourthTestCredentials() }
    }


    fun validateAndSave() = with(binding) {
        val emailValidator = EmailValidator()
        val email = etEmail.text.toString()
        // A blank email skips validation and is saved as typed, so "" goes straight to
        // changeCredentials; "abc" failing the validator shows the toast and saves neither
        // credentials nor URL.
        if (email.isNotBlank() &&
            !emailValidator.validate(email)
        ) {
            toast("Email is wrong")
        } else {
            devManager.changeCredentials(
                email,
                etPassword.text.toString()
            )
            // The URL is saved only on the valid path, after the credentials.
            saveCredentials()
        }
    }


    fun saveCredentials() {
        // The toast below runs right after launch, so it appears before changeBackendUrl has
        // finished.
        lifecycleScope.launch(Dispatchers.Default) {
            devManager.changeBackendUrl(binding.etUrl.text.toString())
        }
        toast(R.string.saved_successfully)
    }

    fun clearFirebaseToken() {
        // The toast does not wait for deleteToken to complete.
        scope.launch {
            DeviceTokenManager.deleteToken()
        }
        toast("Cleaned")
    }

    private fun setBrandAUrl() = with(binding) {
        etUrl.setText("https://backend.brand-a.example")
    }

    private fun setBrandBUrl() = with(binding) {
        etUrl.setText("https://backend.brand-b.example")
    }

    private fun setDev3Url() = with(binding) {
        etUrl.setText("https://backend.dev3.company.example")
    }

    private fun setDev4Url() = with(binding) {
        etUrl.setText("https://backend.dev4.company.example")
    }

    private fun setDev5Url() = with(binding) {
        etUrl.setText("https://backend.dev5.company.example")
    }

    private fun setProductionUrl() = with(binding) {
        etUrl.setText("https://backend.company.example")
    }

    /**
     * Each fill helper only sets the two fields; the values are stored only if the user then
     * presses save.
     */
    private fun fillFirstTestCredentials() = with(binding) {
        etEmail.setText("tester1@mail.example")
        etPassword.setText("PASSWORD_PLACEHOLDER")
    }

    private fun fillCaliCredentials() = with(binding) {
        etEmail.setText("tester2@mail.example")
        etPassword.setText("PASSWORD_PLACEHOLDER")
    }

    private fun fillOregCredentials() = with(binding) {
        etEmail.setText("tester3@mail.example")
        etPassword.setText("PASSWORD_PLACEHOLDER")
    }

    private fun fillFourthTestCredentials() = with(binding) {
        etEmail.setText("tester4@mail.example")
        etPassword.setText("PASSWORD_PLACEHOLDER")
    }
}
