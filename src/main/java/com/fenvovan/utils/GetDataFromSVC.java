/*
 * Calls SOAP 1.1 operations on the aService.asmx endpoint under URLString.WebURL through ksoap2
 * and returns the scalar reply as text. GetData invokes the operation named by METHOD with Ob and
 * Qe. UploadImage invokes IS with the encoded image and a millisecond timestamp as Id. Both add
 * the fixed pw and s10B properties and block until a reply arrives or ten minutes pass. Both
 * return an empty string on any exception, so callers cannot tell a failure from an empty reply.
 * WebURL is read at each call, so it must already hold the base address, for example after
 * MySession.getUrlUpdate or setUrlUpdate.
 */
package com.fenvovan.utils;

import android.os.StrictMode;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetDataFromSVC {
    public static String GetData(String METHOD, String Ob, String Qe) {
        String Response = "";
        String URL = URLString.WebURL + "/aService.asmx?WSDL";
        String NAMESPACE = "http://service.example/";
        // The SOAP action is the namespace followed directly by the operation name, so it changes
        // with every METHOD passed in.
        String SOAP_ACTION = NAMESPACE + METHOD;
        try {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                // permitAll lifts StrictMode's network-on-main-thread check for the calling
                // thread, so the blocking call below can run even on the UI thread.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            SoapObject request = new SoapObject(NAMESPACE, METHOD);


            request.addProperty("Ob", Ob);
            request.addProperty("Qe", Qe);

            request.addProperty("pw", "ConnectionString");
            request.addProperty("s10B", "YOUR_SERVICE_KEY");
            SoapSerializationEnvelope ssevp = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            ssevp.dotNet = true;
            ssevp.setOutputSoapObject(request);
            // The timeout is 600000 ms, which is ten minutes.
            HttpTransportSE ht = new HttpTransportSE(URL, 600000);

            ht.call(SOAP_ACTION, ssevp);

            // The cast expects a single primitive result. A structured reply throws
            // ClassCastException, which the catch turns into an empty string.
            SoapPrimitive sp = (SoapPrimitive) ssevp.getResponse();
            Response = sp.toString();
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
            Response = "";
        }
        return Response;
    }


    public static String UploadImage(String ImageEncoded) {
        String Response = "";
        String URL = URLString.WebURL + "/aService.asmx?WSDL";
         String METHOD = "IS";
        String NAMESPACE = "http://service.example/";
        String SOAP_ACTION = NAMESPACE + METHOD;

        try {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }
            // Id is this millisecond count written as a decimal string, so uploads made in
            // different milliseconds get different ids.
            long timestamp = System.currentTimeMillis();

            SoapObject request = new SoapObject(NAMESPACE, METHOD);

            request.addProperty("IP", ImageEncoded);
            request.addProperty("Id", timestamp + "");

            request.addProperty("pw", "ConnectionString");
            request.addProperty("s10B", "YOUR_SERVICE_KEY");
            SoapSerializationEnvelope ssevp = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            ssevp.dotNet = true;
            ssevp.setOutputSoapObject(request);
            HttpTransportSE ht = new HttpTransportSE(URL, 600000);

            ht.call(SOAP_ACTION, ssevp);
            SoapPrimitive sp = (SoapPrimitive) ssevp.getResponse();
            Response = sp.toString();
        } catch (Exception e) {
            Log.e("Error", "" + e.toString());
            Response = "";
        }
        return Response;
    }
}
