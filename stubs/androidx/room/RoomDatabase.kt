// Skeleton of Room's database class (androidx.room runtime), named by app/util/StoreIntents.
package androidx.room

abstract class RoomDatabase {
    fun assertNotSuspendingTransaction() {}
}
