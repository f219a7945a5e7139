// Skeleton of Room's suspending transaction (room-ktx), on the RoomDatabase skeleton: runs the block.
package androidx.room

suspend fun <R> RoomDatabase.withTransaction(block: suspend () -> R): R = block()
