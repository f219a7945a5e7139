// Skeleton of a shrunk Helpshift SDK class, only so the code that names it compiles.
package com.helpshift.activities;

public class HSMainActivity {
}
