// Skeleton of a shrunk Room cursor helper, named by app/util/StoreIntents.
package o4

import android.database.Cursor

object k_2 {
    @JvmStatic
    fun n(cursor: Cursor, name: String): Int = cursor.getColumnIndex(name)
}
