/*
 * Keeps entities as JSON arrays in files under the app's private files directory and reads or
 * rewrites a whole table per call. insertData and updateData first load the table through queryAll
 * and change the list in memory. They then pass it to save, which writes a temp file and moves it
 * over the table. The id is read and set by reflection on a field named id. The public methods are
 * synchronized, so calls on one instance run one at a time.
 */
package com.zaltabex.lib_data.database.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用数据表：每个实体类一张表（files/lib_data/类名.json），主键为实体的 Long 字段 id
 *
 * @param <T> 实体
 * @param <K> 主键类型
 */
public class ActionDaoManager<T, K> {
    private final File dir;
    private final Gson gson = new Gson();

    public ActionDaoManager(Context context) {
        dir = new File(context.getFilesDir(), "lib_data");
    }

    /**
     * A missing table reads as an empty list; unreadable or non-array content throws
     * IllegalStateException.
     */
    public synchronized List<T> queryAll(Class<T> cls) {
        List<T> list = new ArrayList<>();
        File file = table(cls);
        if (!file.exists()) {
            return list;
        }
        try {
            // Parses the whole file; each array element becomes an instance of cls.
            JsonArray array = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement e : array) {
                list.add(gson.fromJson(e, cls));
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
        return list;
    }

    /**
     * 新增一条，id 为空时分配为当前最大 id + 1
     */
    @SuppressWarnings("unchecked")
    public synchronized void insertData(T entity) {
        List<T> list = queryAll((Class<T>) entity.getClass());
        // A given id is kept as it is. Example: stored ids 3 and 7 give the new entity 8; an empty
        // table gives 1.
        if (getId(entity) == null) {
            long max = 0;
            for (T t : list) {
                max = Math.max(max, getId(t));
            }
            setId(entity, max + 1);
        }
        list.add(entity);
        save((Class<T>) entity.getClass(), list);
    }

    /**
     * 按 id 替换已有的一条
     */
    @SuppressWarnings("unchecked")
    public synchronized void updateData(T entity) {
        List<T> list = queryAll((Class<T>) entity.getClass());
        for (int i = 0; i < list.size(); i++) {
            // Every entry with the same id is replaced; with no match the list is written back
            // unchanged.
            if (getId(list.get(i)).equals(getId(entity))) {
                list.set(i, entity);
            }
        }
        save((Class<T>) entity.getClass(), list);
    }

    private File table(Class<?> cls) {
        // The table file is named after the class's simple name.
        return new File(dir, cls.getSimpleName() + ".json");
    }

    private void save(Class<T> cls, List<T> list) {
        dir.mkdirs();
        // Written in full to a temp file first, then moved over the table in one step, so readers
        // see either the old or the new table.
        File tmp = new File(dir, cls.getSimpleName() + ".json.tmp");
        try {
            try (FileWriter writer = new FileWriter(tmp)) {
                gson.toJson(list, writer);
            }
            Files.move(tmp.toPath(), table(cls).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (Exception e) {
            throw new IllegalStateException("cannot write " + table(cls), e);
        }
    }

    private static Long getId(Object entity) {
        try {
            // The id field must hold a Long.
            return (Long) idField(entity).get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setId(Object entity, long id) {
        try {
            idField(entity).set(entity, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field idField(Object entity) {
        try {
            // Only fields declared on the entity's own class are searched, not inherited ones.
            Field field = entity.getClass().getDeclaredField("id");
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(entity.getClass() + " has no id", e);
        }
    }
}
