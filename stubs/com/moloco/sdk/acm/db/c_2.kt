// Skeleton of the Moloco SDK's stored metric event (shrunk), named by app/util/StoreIntents.
package com.moloco.sdk.acm.db

class c_2(val a: Long, val b_4: String?, val c: Long, val d: d_2, val e: Long?, val f: List<String>)
