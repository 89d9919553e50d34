package i8

import androidx.sqlite.SQLiteConnection

/** Work run on an open database connection. */
fun interface a_2 {
    operator fun invoke(connection: SQLiteConnection): Any?
}
