// Skeleton of a shrunk Room task (delete by ids) of the Moloco metric event DAO, named by app/util/StoreIntents.
package com.moloco.sdk.acm.db

class j(val a: k_2, val b: List<Long>, val c: Int)
