// Skeleton of a shrunk Helpshift SDK database helper, only so the code that names it compiles.
package storage;

public class LegacyDbHelper extends android.database.sqlite.SQLiteOpenHelper {
    public LegacyDbHelper(android.content.Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
    }

    public void onCreate(android.database.sqlite.SQLiteDatabase db) {
    }

    public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
