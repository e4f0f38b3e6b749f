/*
 * Room data access for shortcut rows, each a type number plus a list of package names stored as
 * JSON text. insert binds the type and the Gson-serialised list into an INSERT OR REPLACE
 * statement inside a transaction and returns the row id. getAllShortcuts reads every row and
 * parses each package_list back with Gson into a Shortcut.
 */
package app.shortcut.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.shortcut.PackageListConverter;
import app.shortcut.StringListToken;

import com.zenvarel.mboxlauncher.db.entity.Shortcut;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class ShortcutDaoImpl implements ShortcutRepository {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Shortcut> insertAdapter;
    public final PackageListConverter packageListConverter = new PackageListConverter();

    public ShortcutDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Shortcut>(database) {
            @Override
            public String createQuery() {
                // One row per type: a save replaces that type's earlier row.
                return "INSERT OR REPLACE INTO `shortcut` (`shortcut_type`,`package_list`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Shortcut shortcut) {
                // Bind indexes are 1-based and follow the column order in createQuery: 1 is
                // shortcut_type and 2 is package_list.
                int id = shortcut.getType();
                statement.bindLong(1, id);
                PackageListConverter converter = ShortcutDaoImpl.this.packageListConverter;
                List<String> list = shortcut.getPackageList();
                Objects.requireNonNull(converter);
                Objects.requireNonNull(list);
                // A list such as ["a.b", "c.d"] is bound as the text ["a.b","c.d"]; a null list
                // fails the check above before any JSON is written.
                String json = new Gson().toJson(list);
                statement.bindString(2, json);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override // ShortcutRepository
    public long insert(Shortcut shortcut) {
        // beginTransaction is paired with exactly one endTransaction on each path. Without
        // setTransactionSuccessful the work is rolled back, so an insert error leaves nothing
        // committed and is rethrown.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        long id;
        try {
            id = this.insertAdapter.insertAndReturnId(shortcut);
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            throw error;
        }
        this.database.endTransaction();
        return id;
    }

    @Override // ShortcutRepository
    public List<Shortcut> getAllShortcuts() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from shortcut", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor2 = this.database.query(query, null);
        try {
            // Both column indexes are looked up by name once, before the loop; a missing column
            // throws instead of reading the wrong data.
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "shortcut_type");
            int jsonIndex = CursorUtil.getColumnIndexOrThrow(cursor2, "package_list");
            ArrayList arrayList = new ArrayList(cursor2.getCount());
            while (cursor2.moveToNext()) {
                int type = cursor2.getInt(typeIndex);
                // A NULL json column gives null here, which the check below rejects.
                String string = cursor2.isNull(jsonIndex) ? null : cursor2.getString(jsonIndex);
                Objects.requireNonNull(this.packageListConverter);
                Objects.requireNonNull(string);
                // Gson parses against the Type from StringListToken. A column holding the JSON
                // literal null parses to null and fails the check below.
                Type type2 = new StringListToken().getType();
                Object fromJson = new Gson().fromJson(string, type2);
                Objects.requireNonNull(fromJson);
                arrayList.add(new Shortcut(type, (List)fromJson));
            }
            return arrayList;
        } finally {
            cursor2.close();
            // release() runs on every exit, after the cursor is closed.
            query.release();
        }
    }

}
