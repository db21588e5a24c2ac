// Stand-in for the BidMachine SDK API request: its failure log message builder.
package io.bidmachine;

import java.net.URLConnection;

public class ApiRequest {
    public static String a(Throwable error, URLConnection connection) {
        return "request failed (" + connection.getURL() + ") - " + error;
    }
}
