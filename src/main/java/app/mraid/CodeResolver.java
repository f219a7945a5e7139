/*
 * Implements CodeLookup with fixed answers: every name resolves to code 0, and getLevel returns
 * the level given at construction.
 */
package app.mraid;

import android.content.Context;

import lookup.CodeLookup;

public final class CodeResolver
implements CodeLookup {
    public final int level;

    public CodeResolver(int level) {
        this.level = level;
    }

    @Override
    public int getCode(Context context, String name, boolean flag) {
        return 0;
    }

    @Override
    public int getLevel(Context context, String name) {
        return this.level;
    }
}
