// Skeleton of the Moloco SDK's metric event type (shrunk), named by app/util/StoreIntents.
package com.moloco.sdk.acm.db

enum class d_2
