package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * One resolved domain as kept in the "dns_cache" table: the domain, the ip it resolves to and the
 * time (ms) after which the entry is stale. type says where the record came from.
 */
public class DnsRecord {
    public long id;
    public String domain;
    public String ip;
    public long expireTime;
    public final int type;

    public DnsRecord(int type) {
        this.type = type;
    }

    /**
     * Reads the row the cursor is on; null when the row lacks the dns_cache columns.
     */
    public static DnsRecord fromCursor(Cursor cursor, int type) {
        int idIndex = cursor.getColumnIndex("_id");
        int domainIndex = cursor.getColumnIndex("domain");
        int ipIndex = cursor.getColumnIndex("ip");
        int expiredIndex = cursor.getColumnIndex("expired");
        if (domainIndex < 0 || ipIndex < 0 || expiredIndex < 0) {
            return null;
        }
        DnsRecord record = new DnsRecord(type);
        if (idIndex >= 0) {
            record.id = cursor.getLong(idIndex);
        }
        record.domain = cursor.getString(domainIndex);
        record.ip = cursor.getString(ipIndex);
        record.expireTime = cursor.getLong(expiredIndex);
        return record;
    }

    /**
     * The row to insert; _id is left to the table.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("domain", domain);
        values.put("ip", ip);
        values.put("expired", expireTime);
        return values;
    }

    @Override
    public String toString() {
        return "DnsRecord{id=" + id + ", domain='" + domain + "', ip='" + ip + "', expireTime=" + expireTime + ", type=" + type + "}";
    }
}
