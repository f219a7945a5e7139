// Skeleton of a shrunk AppLovin SDK class, only so the code that names it compiles.
package com.applovin.impl;

public class r2_2 {
}
