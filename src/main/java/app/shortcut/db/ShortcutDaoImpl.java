package app.shortcut.db;

import android.database.Cursor;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.shortcut.PackageListConverter;
import app.shortcut.StringListToken;

import b.r.e_2;
import b.r.i;
import b.r.k;
import b.t.a.f;

import com.zenvarel.mboxlauncher.db.entity.Shortcut;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class ShortcutDaoImpl implements ShortcutRepository {
    public final i database;
    public final e_2<Shortcut> insertAdapter;
    public final PackageListConverter packageListConverter = new PackageListConverter();

    public ShortcutDaoImpl(i database) {
        this.database = database;
        // Binds type to parameter 1 and the package list, as JSON, to parameter 2; SQLite
        // parameter indices are 1-based.
        this.insertAdapter = new e_2(database) {
            @Override
            public void a(f statement, Object obj) {
                Shortcut shortcut = (Shortcut)obj;
                int id = shortcut.getType();
                statement.g(1, id);
                PackageListConverter converter = ShortcutDaoImpl.this.packageListConverter;
                List<String> list = shortcut.getPackageList();
                Objects.requireNonNull(converter);
                e.h.c.f.d(list, "list");
                // The list is stored as a JSON array string, e.g. ["a","b"]; getAllShortcuts reads
                // it back with the same Gson list type.
                String json = new Gson().toJson(list);
                e.h.c.f.c(json, "gson.toJson(list)");
                statement.f(2, json);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override // ShortcutRepository
    public long insert(Shortcut shortcut) {
        this.database.b();
        i db = this.database;
        db.a();
        if (db.i_2 != null) {
            throw null;
        }
        db.g();
        long id;
        try {
            id = this.insertAdapter.b(shortcut);
            this.database.c_4.p().h();
        } catch (Throwable error) {
            i db3 = this.database;
            if (db3.i_2 != null) {
                throw null;
            }
            db3.h();
            throw error;
        }
        i db2 = this.database;
        if (db2.i_2 != null) {
            throw null;
        }
        db2.h();
        return id;
    }

    @Override // ShortcutRepository
    public List<Shortcut> getAllShortcuts() {
        k query;
        // k.b is shared, so it is locked while ceilingEntry(0) takes the entry with the smallest
        // key and removes it, so no other caller gets the same object.
        TreeMap<Integer, k> treeMap = k.b;
        synchronized(treeMap) {
            Map.Entry<Integer, k> ceilingEntry = treeMap.ceilingEntry(0);
            if (ceilingEntry == null) {
                query = new k(0);
            } else {
                treeMap.remove(ceilingEntry.getKey());
                query = ceilingEntry.getValue();
            }
            query.c = "select * from shortcut";
            query.j = 0;
        }
        this.database.b();
        Cursor cursor2 = this.database.j(query, null);
        try {
            int typeIndex = AppCompatDelegateImpl.d_2.y(cursor2, "type");
            int jsonIndex = AppCompatDelegateImpl.d_2.y(cursor2, "json");
            // Sized from the cursor count so the list never grows while rows are read.
            ArrayList arrayList = new ArrayList(cursor2.getCount());
            while (cursor2.moveToNext()) {
                int type = cursor2.getInt(typeIndex);
                // A NULL json column gives null here, and it is passed on unchanged.
                String string = cursor2.isNull(jsonIndex) ? null : cursor2.getString(jsonIndex);
                Objects.requireNonNull(this.packageListConverter);
                e.h.c.f.d(string, "value");
                Type type2 = new StringListToken().getType();
                // StringListToken supplies the element type, so elements come back as Strings,
                // matching what insertAdapter wrote.
                Object fromJson = new Gson().fromJson(string, type2);
                e.h.c.f.c(fromJson, "Gson().fromJson(value, listType)");
                arrayList.add(new Shortcut(type, (List)fromJson));
            }
            return arrayList;
        } finally {
            cursor2.close();
            // v() runs on every exit, after the cursor is closed.
            query.v();
        }
    }

}
