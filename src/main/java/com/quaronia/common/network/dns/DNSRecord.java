/*
 * Holds one domain-to-IP mapping with its expiry and source, and converts it to and from database
 * rows.
 */
package com.quaronia.common.network.dns;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

import unnamed.ErrorReporter;

public class DNSRecord implements Serializable {

    /**
     * Values for src, telling which resolver produced a record.
     */
    public static final int SRC_UNKNOWN = -1;
    public static final int SRC_LOCAL = 0;
    public static final int SRC_NICE = 1;
    public static final int SRC_HTTPDNS = 2;
    public int src = SRC_UNKNOWN;
    public String domain;
    public String ip;
    public long expired;
    public int sqlId = 0;

    public DNSRecord(int src) {
        this.src = src;
    }

    /**
     * Reads _id, domain, ip and expired from the cursor's current row, parsing expired from its
     * string form; any failure, such as a missing column or an unparseable expiry, is reported and
     * yields null.
     */
    public static DNSRecord valueOf(final Cursor cursor, final int src) {
        DNSRecord record = new DNSRecord(src);
        try {
            record.sqlId = cursor.getInt(cursor.getColumnIndex("_id"));
            record.domain = cursor.getString(cursor.getColumnIndex("domain"));
            record.ip = cursor.getString(cursor.getColumnIndex("ip"));
            record.expired = Long.parseLong(cursor.getString(cursor.getColumnIndex("expired")));
            return record;
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    /**
     * Writes only domain, ip and expired; sqlId and src are not stored.
     */
    public ContentValues toContentValues() {
        final ContentValues values = new ContentValues();
        values.put("domain", domain);
        values.put("ip", ip);
        values.put("expired", expired);
        return values;
    }

    @Override
    public String toString() {
        return String.format("DNSRecord{domain=%s, ip=%s, expired=%s, src=%s}", domain, ip, expired, src);
    }
}
