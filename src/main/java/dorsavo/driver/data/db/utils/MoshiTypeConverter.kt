/*
 * Base for the JSON-backed Room converters, giving each subclass a Moshi that maps Kotlin classes
 * by reflection.
 */
package dorsavo.driver.data.db.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

open class MoshiTypeConverter {

    val moshi: Moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}
