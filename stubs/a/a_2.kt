// Skeleton of a shrunk Room transaction helper, named by app/util/StoreIntents.
package a

import androidx.room.RoomDatabase

object a_2 {
    @JvmStatic
    fun o(database: RoomDatabase, task: Any): Any? = null
}
