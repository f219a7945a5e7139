// Skeleton of a shrunk Room query helper, named by app/util/StoreIntents.
package wd

import android.database.Cursor
import android.database.MatrixCursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

object t1_2 {
    @JvmStatic
    fun u(database: RoomDatabase, query: RoomSQLiteQuery, maybeCopy: Boolean): Cursor = MatrixCursor(arrayOf())
}
