/*
 * Holds the database file name as a compile-time constant.
 */
@file:JvmName("AppDatabaseKt")

package dorsavo.driver.data.db

const val DATABASE_FILE_NAME = "database1.db"
