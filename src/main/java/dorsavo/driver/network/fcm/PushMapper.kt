/*
 * Turns a push JSON string into a Push through a Moshi adapter built once per mapper.
 */
package dorsavo.driver.network.fcm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class PushMapper(moshi: Moshi) {
  private val pushAdapter: JsonAdapter<Push> = moshi.adapter(Push::class.java)

  fun map(jsonString: String): Push? {
    return pushAdapter.fromJson(jsonString)
  }
}
