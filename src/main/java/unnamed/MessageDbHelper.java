/*
 * Every static method goes through db(), which lazily builds the one helper and returns its
 * writable database. insert writes a message by trying an update first and inserting only when
 * nothing matched. queryMessages turns rows back into BaseMessage objects through read, which
 * splits the shared filePath column by message type. The remaining methods update or delete rows
 * by conversation and message id.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mm.michat.app.MiChatApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat messages kept on the device, in one table keyed by conversation ("msg_" + the chat
 * partner's id). Pages are read newest first and handed over oldest first.
 */
public class MessageDbHelper extends SQLiteOpenHelper {

    /** The conversation key of a chat partner is TABLE_PREFIX + their user id. */
    public static final String TABLE_PREFIX = "msg_";
    /** The column of a truth-game message that holds the number of its answer (+100). */
    public static final String REPLY_INDEX = "replyIndex";

    /**
     * Row count of one page, used as the LIMIT count in queryMessages.
     */
    private static final int PAGE = 20;
    /**
     * Created on the first db() call and reused afterwards.
     */
    private static MessageDbHelper instance;

    private MessageDbHelper() {
        super(MiChatApplication.getInstance(), "michat_chat.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a helper; the first
     * getWritableDatabase creates the file and runs onCreate.
     */
    static synchronized SQLiteDatabase db() {
        if (instance == null) {
            instance = new MessageDbHelper();
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The key is conversation plus msgId, so the same msgId may appear in two conversations as
        // separate rows.
        db.execSQL("CREATE TABLE messages (conversation TEXT NOT NULL, msgId TEXT NOT NULL, userId TEXT,"
                + " msgType TEXT, direction INTEGER, timestamp INTEGER, content TEXT, extraJson TEXT, description TEXT,"
                + " filePath TEXT, readState INTEGER DEFAULT 0, replyIndex INTEGER DEFAULT 0, sendStatus INTEGER DEFAULT 0,"
                + " PRIMARY KEY (conversation, msgId))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Keeps a message in its partner's conversation, replacing one with the same id. */
    static void insert(BaseMessage message) {
        ContentValues values = new ContentValues();
        // The key comes from the partner's id, e.g. userId "42" gives "msg_42"; the other methods
        // build it the same way.
        values.put("conversation", TABLE_PREFIX + message.userId);
        values.put("msgId", message.msgId);
        values.put("userId", message.userId);
        values.put("msgType", message.msgType);
        values.put("direction", message.direction);
        values.put("timestamp", message.timestamp);
        values.put("content", message.content);
        values.put("extraJson", message.extraJson);
        values.put("description", message.desc);
        // A picture's file on the device is kept where a voice message keeps its recording.
        values.put("filePath", message.getFilePath() != null ? message.getFilePath() : message.getImagePath());
        values.put("readState", message.getReadState());
        values.put("sendStatus", message.getSendStatus());
        // Only the columns in values are changed on update, so a replyIndex already set on the row
        // survives a re-insert; a new row gets replyIndex 0 from the column default.
        if (db().update("messages", values, "conversation = ? AND msgId = ?",
                new String[]{TABLE_PREFIX + message.userId, message.msgId}) == 0) {
            db().insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** The page of messages before the offset newest ones, oldest first; null when there are none. */
    public static List<BaseMessage> queryMessages(String conversation, int offset) {
        List<BaseMessage> page = new ArrayList<>();
        // SQLite reads "offset,count" as LIMIT; offset 20 skips the 20 newest and returns the next
        // 20, newest first.
        try (Cursor cursor = db().query("messages", null, "conversation = ?", new String[]{conversation},
                null, null, "timestamp DESC", offset + "," + PAGE)) {
            while (cursor.moveToNext()) {
                page.add(read(cursor));
            }
        }
        // Callers get null, not an empty list, when the offset is past the last message.
        if (page.isEmpty()) {
            return null;
        }
        // Turns newest-first into oldest-first, e.g. timestamps 30, 20, 10 become 10, 20, 30.
        Collections.reverse(page);
        return page;
    }

    /** How many truth-game questions were sent in the conversation. */
    public static int getTruthIndex(String conversation) {
        // Counts truth-game rows in both directions, since direction is not filtered.
        try (Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM messages WHERE conversation = ? AND msgType = ?",
                new String[]{conversation, MessageTypes.TRUTH_MESSAGE})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Sets a whole-number column of a message; the number of rows changed. */
    public static int updateColumn(String userId, String msgId, String column, int value) {
        // The column name goes straight into ContentValues, so only these two names are accepted
        // and any other throws.
        if (!REPLY_INDEX.equals(column) && !"readState".equals(column)) {
            throw new IllegalArgumentException("no such column: " + column);
        }
        ContentValues values = new ContentValues();
        values.put(column, value);
        return db().update("messages", values, "conversation = ? AND msgId = ?",
                new String[]{TABLE_PREFIX + userId, msgId});
    }

    /**
     * A message id that matches no row changes nothing and reports nothing.
     */
    static void setFilePath(String userId, String msgId, String path) {
        ContentValues values = new ContentValues();
        values.put("filePath", path);
        db().update("messages", values, "conversation = ? AND msgId = ?", new String[]{TABLE_PREFIX + userId, msgId});
    }

    /**
     * Returns the rows removed, at most one because the key is conversation plus msgId.
     */
    static int delete(String userId, String msgId) {
        return db().delete("messages", "conversation = ? AND msgId = ?", new String[]{TABLE_PREFIX + userId, msgId});
    }

    static void deleteConversation(String userId) {
        db().delete("messages", "conversation = ?", new String[]{TABLE_PREFIX + userId});
    }

    /**
     * Only rows whose direction is 0 are marked; rows in the other direction keep their readState.
     */
    static void markAllRead(String userId) {
        ContentValues values = new ContentValues();
        values.put("readState", 1);
        db().update("messages", values, "conversation = ? AND direction = 0", new String[]{TABLE_PREFIX + userId});
    }

    /**
     * Removes the messages of every conversation.
     */
    static void deleteAll() {
        db().delete("messages", null, null);
    }

    /**
     * Columns are read by name, so their order in the table does not matter; a missing column
     * throws.
     */
    private static BaseMessage read(Cursor cursor) {
        BaseMessage message = new BaseMessage();
        message.msgId = cursor.getString(cursor.getColumnIndexOrThrow("msgId"));
        message.userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
        message.msgType = cursor.getString(cursor.getColumnIndexOrThrow("msgType"));
        message.direction = cursor.getInt(cursor.getColumnIndexOrThrow("direction"));
        message.setSendResult(cursor.getInt(cursor.getColumnIndexOrThrow("sendStatus")), 0, "");
        message.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
        message.content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
        message.extraJson = cursor.getString(cursor.getColumnIndexOrThrow("extraJson"));
        message.desc = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        // Mirrors insert: an image's filePath goes back into its image path and its URL comes from
        // the "url" key of content, while any other type gets filePath as its file path.
        if (MessageTypes.IMAGE.equals(message.msgType)) {
            message.setImagePath(cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
            message.setImageUrl(MessageParser.getJsonValue(message.content, "url"));
        } else {
            message.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
        }
        message.setReadState(cursor.getInt(cursor.getColumnIndexOrThrow("readState")));
        message.setReplyIndex(cursor.getInt(cursor.getColumnIndexOrThrow("replyIndex")));
        return message;
    }
}
