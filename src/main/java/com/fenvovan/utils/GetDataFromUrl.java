/*
 * Fetches a URL's body as a UTF-8 string over a blocking HTTP connection, so callers should run it
 * off the main thread. Any failure is logged and turned into a null return.
 */
package com.fenvovan.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetDataFromUrl {
    // The body of an HTTP GET as text, or null when nothing comes back
    public static String GetData(String mUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            // Connecting and reading may each wait up to 30 seconds before failing into the catch
            // block, which returns null.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the stream in chunks of up to 4096 bytes until read returns -1 at the end of
            // the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            String data = out.toString("UTF-8");
            // An empty body is reported as null, the same as a failure, so callers need only one
            // check.
            return data.equals("") ? null : data;
        } catch (Exception e) {
            Log.e("GetDataFromUrl", "" + e.toString());
            return null;
        } finally {
            // Runs on both success and failure. connection is still null if the URL could not be
            // built, and the check skips disconnect in that case.
            if (connection != null) connection.disconnect();
        }
    }
}
