// Stand-in for the Play Games achievements client: the signed-in player's
// achievements, kept in memory as rows of the columns that AchievementRef reads.
package games;

import android.content.ContentValues;
import android.content.Intent;

import achievements.AchievementBuffer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class AchievementsClient {
    private static final AchievementsClient s_client = new AchievementsClient();

    // The achievements of the game as the service holds them for the player, one row each.
    public final List<ContentValues> rows = new ArrayList<>();

    public static AchievementsClient get() {
        return s_client;
    }

    public Task<LoadAchievementsResult> load(boolean forceReload) {
        List<ContentValues> copy = new ArrayList<>();
        for (ContentValues row : rows)
            copy.add(new ContentValues(row));
        return Tasks.forResult(new LoadAchievementsResult(new AchievementBuffer(copy)));
    }

    public Task<Void> unlockImmediate(String id) {
        ContentValues row = find(id);
        if (row == null)
            return Tasks.forException(new IllegalArgumentException("Unknown achievement " + id));
        row.put("state", 0);
        return Tasks.forResult(null);
    }

    // Steps never go down nor past the total; the answer is whether this call unlocked it.
    public Task<Boolean> setStepsImmediate(String id, int steps) {
        ContentValues row = find(id);
        if (row == null || row.getAsInteger("type") != 1)
            return Tasks.forException(new IllegalArgumentException("No incremental achievement " + id));
        int total = row.getAsInteger("total_steps");
        int current = Math.max(row.getAsInteger("current_steps"), Math.min(steps, total));
        boolean unlocked = current == total && row.getAsInteger("state") != 0;
        row.put("current_steps", current);
        if (unlocked)
            row.put("state", 0);
        return Tasks.forResult(unlocked);
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("games.SHOW_ACHIEVEMENTS"));
    }

    private ContentValues find(String id) {
        for (ContentValues row : rows)
            if (id.equals(row.getAsString("external_achievement_id")))
                return row;
        return null;
    }
}
