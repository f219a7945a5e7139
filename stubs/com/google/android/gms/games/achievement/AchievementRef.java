// Stand-in for the Play Games achievement reference: one row of an achievement buffer.
package com.google.android.gms.games.achievement;

import android.content.ContentValues;

import java.util.List;

public final class AchievementRef {
    private final ContentValues m_row;

    /**
     * Rows come from a list of ContentValues, unlike the library, where they come from a
     * DataHolder.
     */
    public AchievementRef(List<ContentValues> dataHolder, int row) {
        m_row = dataHolder.get(row);
    }

    public String getString(String column) {
        return m_row.getAsString(column);
    }

    public int getInteger(String column) {
        return m_row.getAsInteger(column);
    }

    public int getCurrentSteps() {
        return getInteger("current_steps");
    }

    public int getTotalSteps() {
        return getInteger("total_steps");
    }
}
