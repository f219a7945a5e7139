// Stand-in for the Play Games answer to an achievements load: the buffer of the player's achievements.
package games;

import achievements.AchievementBuffer;

public final class LoadAchievementsResult {
    public final AchievementBuffer data;

    public LoadAchievementsResult(AchievementBuffer data) {
        this.data = data;
    }
}
