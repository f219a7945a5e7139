// Skeleton of a shrunk media seek table, named by app/util/StoreIntents.
package core

class s0_2(val a: LongArray, val b: Boolean, val c: LongArray, val d: Int)
