// Stand-in for the Play Games achievement buffer: the loaded rows, freed by release().
package achievements;

import android.content.ContentValues;

import java.util.List;

public final class AchievementBuffer {
    public final List<ContentValues> dataHolder;

    public AchievementBuffer(List<ContentValues> dataHolder) {
        this.dataHolder = dataHolder;
    }

    public int getCount() {
        return dataHolder.size();
    }

    public void release() {
        dataHolder.clear();
    }
}
