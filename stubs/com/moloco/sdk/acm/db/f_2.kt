// Skeleton of the Moloco SDK's metric event DAO (shrunk), named by app/util/StoreIntents.
package com.moloco.sdk.acm.db

interface f_2
