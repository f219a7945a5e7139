// Skeleton of Room's pooled query (androidx.room runtime, shrunk member names), named by app/util/StoreIntents.
package androidx.room

class RoomSQLiteQuery(val sql: String) {
    fun d() {}

    companion object {
        @JvmStatic
        fun c(argumentCount: Int, sql: String) = RoomSQLiteQuery(sql)
    }
}
