/*
 * Shows one chosen payment method as a FastAdapter row with its title, used amount and a delete
 * icon. bindView reads the method's editable flag to decide whether the row can be selected,
 * enabled and deleted. Tapping the icon plays a delete animation on the whole row. Only when that
 * animation ends is the callback invoked with the method, so the owner removes the row after the
 * visual effect has finished.
 */
package dorsavo.driver.ui.checkout.adapter

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.items.AbstractItem

import dorsavo.driver.R
import dorsavo.driver.core.utils.toCurrency
import dorsavo.driver.data.model.order.checkout.PaymentMethod
import dorsavo.driver.databinding.RowPaymentMethodBinding
import dorsavo.driver.ext.title

class PaymentMethodItemView(
    val paymentMethod: PaymentMethod,
    private val deletePaymentMethodCallback: (paymentMethod: PaymentMethod) -> Unit
) : AbstractItem<PaymentMethodItemView.ViewHolder>() {

    /**
     * Built from the payment method id, so FastAdapter tells rows apart by that id.
     */
    override var identifier = paymentMethod.id.toLong()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = RowPaymentMethodBinding.bind(view)
    }

    override val layoutRes = R.layout.row_payment_method

    override val type = 1

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)

        isSelectable = paymentMethod.editable
        isEnabled = paymentMethod.editable

        holder.binding.tvPaymentMethodTitle.setText(paymentMethod.title)
        holder.binding.tvPaymentAmount.text = paymentMethod.usedAmount.toCurrency()
        // INVISIBLE rather than GONE keeps the icon's layout space on read-only rows.
        holder.binding.ivDeletePaymentMethod.visibility =
            if (paymentMethod.editable)
                View.VISIBLE
            else
                View.INVISIBLE
        holder.binding.ivDeletePaymentMethod.setOnClickListener {
            // isEnabled is false while the animation runs, so further taps during it start no
            // second animation and no second delete.
            if (isEnabled) {
                startDeleteAnimation(holder.itemView)
            }
        }
    }

    fun startDeleteAnimation(view: View) {
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.checkout_pm_delete_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                isEnabled = false
            }

            override fun onAnimationEnd(animation: Animation) {
                deletePaymentMethodCallback.invoke(paymentMethod)
                isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        view.startAnimation(animation)
    }
}
