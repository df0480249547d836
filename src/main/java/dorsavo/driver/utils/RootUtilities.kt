package dorsavo.driver.utils

import java.io.File

object RootUtilities {
    // Where root tools put the su binary or the superuser app.
    private val ROOT_PATHS = listOf(
        "/system/bin/su",
        "/system/xbin/su",
        "/system/app/Superuser.apk"
    )

    /**
     * True as soon as any one path exists. Only the file system is checked.
     */
    fun isRooted(): Boolean = ROOT_PATHS.any { File(it).exists() }
}
