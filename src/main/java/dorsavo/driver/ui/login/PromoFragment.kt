/*
 * Shows a promo screen offering a video and marks it as shown through SessionManager as soon as
 * its views are set up. Both buttons return to the previous destination. The watch button first
 * launches the video and logs an analytics event.
 */
package dorsavo.driver.ui.login

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.findNavController
import dorsavo.analytics.TrackEvent
import dorsavo.driver.R
import dorsavo.driver.databinding.FragmentPromoBinding
import dorsavo.driver.manager.SessionManager
import dorsavo.driver.ui.base.BaseFragment
import dorsavo.driver.ui.base.viewBinding
import org.koin.android.ext.android.inject

class PromoFragment : BaseFragment(R.layout.fragment_promo, true) {

  private val binding by viewBinding(FragmentPromoBinding::bind)
  private val sessionManager: SessionManager by inject()

  override fun initViews() {
    // Recorded before any button is pressed, so the promo counts as shown even if the user leaves
    // the screen some other way.
    sessionManager.setVideoShown()

    binding.btnWatch.setOnClickListener { onWatchVideoClick() }
    binding.btnNotNow.setOnClickListener { onNotNowClick() }
  }

  private fun onWatchVideoClick() {
    showPromoVideo(requireContext())
    eventTracker.trackEvent(TrackEvent("Login_watch_video"))

    findNavController().navigateUp()
  }

  private fun onNotNowClick() {
    findNavController().navigateUp()
  }

  companion object {
    @Suppress("SpellCheckingInspection")
    private const val PROMO_VIDEO_ID = "IK6wCTyfzwk"

    @Suppress("SpellCheckingInspection")
    fun showPromoVideo(context: Context?) {
      // The vnd.youtube scheme needs an installed app to handle it. If none exists, startActivity
      // throws ActivityNotFoundException and the catch opens the web watch URL for the same ID
      // instead. A null context does nothing.
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$PROMO_VIDEO_ID"))
      if (context != null) try {
        context.startActivity(intent)
      } catch (ex: ActivityNotFoundException) {
        // No YouTube app installed: fall back to the browser
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://youtube.com/watch?v=$PROMO_VIDEO_ID")))
      }
    }
  }
}
