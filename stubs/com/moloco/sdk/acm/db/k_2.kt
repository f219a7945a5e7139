// Skeleton of the Moloco SDK's metric event DAO implementation (shrunk), named by app/util/StoreIntents.
package com.moloco.sdk.acm.db

import androidx.room.RoomDatabase

class k_2(@JvmField val a: RoomDatabase) : f_2
