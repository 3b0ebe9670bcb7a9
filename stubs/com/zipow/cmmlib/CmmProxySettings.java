/* Stand-in for the meetings SDK's CmmProxySettings: the HTTP proxy that the system properties name. */
package com.zipow.cmmlib;

public class CmmProxySettings {
    public static boolean isProxyServer(String server, int port) {
        return server != null && server.equalsIgnoreCase(System.getProperty("http.proxyHost"))
                && port == Integer.getInteger("http.proxyPort", 80);
    }
}
