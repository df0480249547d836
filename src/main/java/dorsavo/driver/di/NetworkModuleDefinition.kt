/*
 * Registers Koin singletons for the app's HTTP stack: a configured Moshi instance, a
 * BaseUrlInterceptor, two endpoint objects, one OkHttpClient, a Coil ImageLoader and a Retrofit
 * instance. Koin creates each single lazily on its first get(), so the client can depend on the
 * cookie store declared after it. The image loader and Retrofit share that one client, so its
 * interceptors, app headers and cookie jar apply to image and API requests alike.
 */
package dorsavo.driver.di

import android.content.Context
import coil.ImageLoader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dorsavo.driver.network.okhttp.BackendEndpoint
import dorsavo.driver.network.okhttp.BaseUrlInterceptor
import dorsavo.driver.network.okhttp.CompanyEndpoint
import dorsavo.driver.storage.HostProvider
import dorsavo.driver.utils.cookies.SharedPreferencesCookieStore
import dorsavo.driver.utils.moshi.DateJsonAdapter
import dorsavo.driver.utils.moshi.DefaultIfNullFactory
import dorsavo.driver.utils.moshi.EnsureBooleanAdapter
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Response
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Suppress("FunctionName", "FunctionMaxLength")
internal class NetworkModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.run {
            val mainUrl = "https://api.service.example"

            single {
                // Moshi consults adapters in the order added, so the three custom ones take
                // precedence over KotlinJsonAdapterFactory, which stays last as the reflective
                // fallback.
                Moshi.Builder()
                    .add(DefaultIfNullFactory())
                    .add(EnsureBooleanAdapter)
                    .add(DateJsonAdapter("yyyy-MM-dd HH:mm:ss"))
                    .add(KotlinJsonAdapterFactory())
                    .build()
            }

            // The bind lets this one singleton be resolved both as BaseUrlInterceptor and as a
            // plain Interceptor.
            single { BaseUrlInterceptor(get(), get()) } bind Interceptor::class

            single { BackendEndpoint(get()) }

            single { CompanyEndpoint(get<HostProvider>()) }

            single {
                OkHttpClient.Builder().apply {
                    // Application interceptors run in the order added, so this one sees each
                    // request before addInterceptors attaches the app headers.
                    addInterceptor(get<BaseUrlInterceptor>())
                    applyContext(androidContext())
                    configureNetwork()
                    addInterceptors()

                    // ACCEPT_ALL accepts cookies from any host, and the store is the CookieStore
                    // singleton bound below, so all calls through this client share one cookie
                    // set.
                    val cookieManager = CookieManager(get<CookieStore>(), CookiePolicy.ACCEPT_ALL)
                    cookieJar(JavaNetCookieJar(cookieManager))
                    retryOnConnectionFailure(true)
                }.build()
            }

            // Binding as CookieStore is what lets get<CookieStore>() in the client definition
            // resolve to this store.
            single { androidContext().getSharedPreferences("cookies", Context.MODE_PRIVATE).let(::SharedPreferencesCookieStore) } bind CookieStore::class

            single {
                ImageLoader.Builder(androidContext())
                    .crossfade(true)
                    .okHttpClient(get<OkHttpClient>())
                    .build()
            }

            single {
                // get() here resolves the Moshi singleton defined above.
                Retrofit.Builder()
                    .addConverterFactory(MoshiConverterFactory.create(get()))
                    .baseUrl(mainUrl)
                    .client(get<OkHttpClient>())
                    .build()
            }
        }
    }

    private fun OkHttpClient.Builder.applyContext(context: Context) = Unit

    private fun OkHttpClient.Builder.configureNetwork() = Unit

    private fun OkHttpClient.Builder.addInterceptors() = addInterceptor { it.addAppHeaders() }

    // Tags every request with the app's name and version.
    private fun Interceptor.Chain.addAppHeaders(): Response = proceed(
        request()
            .newBuilder().addHeader("X-App-Name", "com.example.driver")
            .addHeader("X-App-Version", "1.7(69)")
            .build()
    )

    companion object {
        // The shared instance that networkModule invokes to fill its module.
        val definition = NetworkModuleDefinition()
    }
}
