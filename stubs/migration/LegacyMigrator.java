// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package migration;

public class LegacyMigrator {
    public Object preferences;
    public boolean databaseExists(Object... args) {
        return false;
    }
    public Object application;
    public Object keyValueDb;
    public Object usersDb;
    public int attempts;
    public <T> T migrateKeyValueData(Object... args) {
        return null;
    }
    public <T> T migrateUserData(Object... args) {
        return null;
    }
    public void logResult(Object... args) {
    }
    public void trackResult(Object... args) {
    }
    public <T> T migrateAnalyticsIds(Object... args) {
        return null;
    }
    public Object logger;
    public void reportOutcome(Object... args) {
    }
    public void storeState(Object... args) {
    }
}
