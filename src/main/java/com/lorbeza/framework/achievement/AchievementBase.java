package com.lorbeza.framework.achievement;

/**
 * The achievements service that the engine drives; the answers go back to the engine through the
 * native callbacks.
 */
public abstract class AchievementBase {
    public abstract boolean isAPIAvailable();

    public abstract boolean isConnectedToSystem();

    public abstract void resetAchievements(String problemAchievement);

    public abstract void authenticatePlayer();

    public abstract void loadAchievements();

    public abstract void updateAchievement(String achievementKey, int oldStat, int newStat, int steps);

    public abstract void showAchievements();

    public native void onAuthentificationComplete(boolean success, String message);

    public native void onAchievementLoaded(boolean success, String jsonAchievements);
}
