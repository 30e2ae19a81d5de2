package app.core;

import java.util.ArrayList;

public abstract class ApiUrls {
    public static int environment = 1;

    public static String resolve(String base) {
        return TextResolver.resolveText(base);
    }

    public static ArrayList getUrlList() {
        ArrayList urlList = new ArrayList(3);
        urlList.add(resolve("").replace("https://", ""));
        urlList.add(resolve("").replace("https://", ""));
        urlList.add(resolve("").replace("https://", ""));
        return urlList;
    }
    public static String getBaseUrl() {
        return resolve("");
    }

    // Prefix chosen by environment, followed by the endpoint
    public static String buildUrl(String endpoint) {
        int env = environment;
        return resolve(env != 1 && (env == 2 || env == 3) ? "" : "") + resolve(endpoint);
    }

    public static String getDefaultUrl() {
        return resolve("");
    }
}
