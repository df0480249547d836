// Stand-in for the driver backend: draws receipts and X-reports from its state as PNG/JPEG images (headless AWT).
package dorsavo.stubs.backend

import org.json.JSONObject
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** A non-JSON answer: raw bytes and their content type. */
class Bytes(val type: String, val data: ByteArray)

object Images {
    init {
        System.setProperty("java.awt.headless", "true")
    }

    /** Each line is "left" or "left\tright" (right-aligned); "-" draws a rule. */
    fun render(width: Int, lines: List<String>, format: String): Bytes {
        val w = width.coerceIn(200, 1200)
        val size = w / 28
        val lineHeight = size * 3 / 2
        val img = BufferedImage(w, lineHeight * (lines.size + 2), BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, w, img.height)
        g.color = Color.BLACK
        g.font = Font(Font.MONOSPACED, Font.PLAIN, size)
        lines.forEachIndexed { k, line ->
            val y = lineHeight * (k + 1) + size / 2
            if (line == "-") {
                g.drawLine(8, y - size / 3, w - 8, y - size / 3)
            } else {
                val (left, right) = (line.split('\t') + "").let { it[0] to it[1] }
                g.drawString(left, 8, y)
                g.drawString(right, w - 8 - g.fontMetrics.stringWidth(right), y)
            }
        }
        g.dispose()
        val out = ByteArrayOutputStream()
        check(ImageIO.write(img, format, out)) { "no ImageIO writer for $format" }
        return Bytes("image/" + if (format == "jpg") "jpeg" else format, out.toByteArray())
    }

    private fun usd(v: Double) = "$" + String.format(java.util.Locale.US, "%.2f", v)

    private fun methodName(s: BackendState, id: Int) =
        (0 until s.paymentMethods.length()).map { s.paymentMethods.getJSONObject(it) }.find("id", id)?.optString("name") ?: "Method $id"

    fun receipt(s: BackendState, o: JSONObject, width: Int): Bytes {
        val office = s.office(o.optInt("officeId"))
        val p = o.optJSONObject("patient")
        val lines = mutableListOf(
            s.company.optString("name"), office.optString("office_name"), office.optString("office_address"), "-",
            "Receipt\t#" + o.optString("orderNumber"), "Date\t" + now(),
            "Customer\t" + listOfNotNull(p?.optString("firstName"), p?.optString("lastName")).joinToString(" "),
            "Address\t" + o.optString("deliveryAddress"), "-"
        )
        o.objects("orderItems").forEach { i ->
            lines += "${i.getInt("orderItemCount")} x ${i.getJSONObject("product").optString("name")}\t" + usd(i.getDouble("orderItemTotalAmount"))
        }
        lines += listOf(
            "-", "Subtotal\t" + usd(o.getDouble("orderSubTotal")), "Discount\t" + usd(o.optDouble("sumDiscount", 0.0)),
            "Tax\t" + usd(o.getDouble("orderSumTax")), "Delivery\t" + usd(o.optDouble("orderShippingAmount", 0.0)),
            "Total\t" + usd(o.getDouble("orderTotalAmount")), "-"
        )
        s.payments.filter { it.getInt("externalOrderId") == o.getInt("externalOrderId") }.forEach { pay ->
            val list = pay.getJSONArray("payments")
            for (k in 0 until list.length()) {
                val m = list.getJSONObject(k)
                lines += methodName(s, m.getInt("id")) + "\t" + usd(m.getDouble("amount"))
            }
            lines += "Change\t" + usd(pay.getDouble("change"))
            lines += "Tip\t" + usd(pay.getDouble("tip"))
        }
        lines += "Balance\t" + usd(o.optDouble("balance", 0.0))
        if (s.signatures.containsKey(o.getInt("externalOrderId"))) lines += "Signature on file"
        return render(width, lines, "png")
    }

    fun xReport(s: BackendState, reg: JSONObject, user: JSONObject?, width: Int, format: String): Bytes {
        val r = s.registerJson(reg)
        val lines = mutableListOf(
            s.company.optString("name"), "X-Report", "-", "Register\t" + r.optString("name"), "Office\t" + r.optString("office_name"),
            "Driver\t" + (user?.let { it.optString("first_name") + " " + it.optString("last_name") } ?: ""),
            "Printed\t" + now(), "Shift\t" + r.optString("register_status") + " since " + r.optString("change_status_at"), "-",
            "Opening amount\t" + usd(r.optDouble("opening_amount", 0.0)), "Cash tenders\t" + usd(r.optDouble("cash_tenders", 0.0))
        )
        for (id in 2..7) r.optDouble("method${id}_amount", 0.0).takeIf { it > 0 }?.let { lines += methodName(s, id) + "\t" + usd(it) }
        lines += listOf(
            "Safe drops\t" + usd(r.optDouble("drops", 0.0)), "Expected drawer\t" + usd(r.getDouble("expected_drawer")), "-",
            "Delivered\t${r.optInt("delivered_count")} / " + usd(r.optDouble("delivered_amount", 0.0)),
            "Pending\t${r.optInt("pending_count")} / " + usd(r.optDouble("pending_amount", 0.0))
        )
        return render(width, lines, if (format == "png") "png" else "jpg")
    }
}
