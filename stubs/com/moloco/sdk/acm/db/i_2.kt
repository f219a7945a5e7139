// Skeleton of a shrunk Room task of the Moloco metric event DAO, named by app/util/StoreIntents.
package com.moloco.sdk.acm.db

class i_2(val a: k_2, val b: Int)
