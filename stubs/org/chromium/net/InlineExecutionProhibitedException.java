// Skeleton of a shrunk Cronet library class, only so the code that names it compiles.
package org.chromium.net;

public class InlineExecutionProhibitedException {
}
