// Stand-in for the Play Games achievement reference: one row of an achievement buffer.
package com.google.android.gms.games.achievement;

import android.content.ContentValues;

import java.util.List;

public final class AchievementRef {
    private final ContentValues m_row;

    public AchievementRef(List<ContentValues> dataHolder, int row) {
        m_row = dataHolder.get(row);
    }

    public String l(String column) {
        return m_row.getAsString(column);
    }

    public int j(String column) {
        return m_row.getAsInteger(column);
    }

    public int e1() {
        return j("current_steps");
    }

    public int t0() {
        return j("total_steps");
    }
}
