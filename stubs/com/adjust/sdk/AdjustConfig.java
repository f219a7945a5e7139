// Skeleton of a shrunk Adjust SDK class, only so the code that names it compiles.
package com.adjust.sdk;

public class AdjustConfig {
}
