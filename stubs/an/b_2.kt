// Skeleton of a shrunk file path split (root and names), named by app/util/StoreIntents.
package an

import java.io.File

class b_2(val a: File, val b: List<File>)
