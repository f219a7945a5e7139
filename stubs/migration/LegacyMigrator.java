// Skeleton of a shrunk third-party SDK class, only so the code that names it compiles.
package migration;

public class LegacyMigrator {
    public Object preferences;
    public boolean databaseExists(Object... a) {
        return false;
    }
    public Object application;
    public Object keyValueDb;
    public Object usersDb;
    public int attempts;
    public <T> T migrateKeyValueData(Object... a) {
        return null;
    }
    public <T> T migrateUserData(Object... a) {
        return null;
    }
    public void logResult(Object... a) {
    }
    public void trackResult(Object... a) {
    }
    public <T> T migrateAnalyticsIds(Object... a) {
        return null;
    }
    public Object logger;
    public void reportOutcome(Object... a) {
    }
    public void storeState(Object... a) {
    }
}
