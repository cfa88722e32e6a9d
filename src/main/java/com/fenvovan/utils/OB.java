/*
 * Wraps a column name and its value as a JSON object string with the keys ColumnName and
 * ColumnData. A null argument omits its key, and any failure yields an empty string.
 */
package com.fenvovan.utils;

import org.json.JSONObject;

public class OB {
    public static String SetData(String ColumnName, String ColumnData) {
        JSONObject j = new JSONObject();
        String Result = "";
        try {
            j.put("ColumnName", ColumnName);
            j.put("ColumnData", ColumnData);
            Result = j.toString();
        } catch (Exception e) {
        }
        return Result;
    }
}
