/*
 * Stores response cookies through the standard java.net.CookieManager, then looks through any
 * Set-Cookie header values in the same response.
 */
package com.aldemex.yql.common.net.retrofit;

import java.io.IOException;
import java.net.CookieManager;
import java.net.URI;
import java.util.List;
import java.util.Map;

public class MyCookieManager extends CookieManager {

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // The superclass stores the cookies first. The null checks skip the loop when the response
        // has no headers map or no Set-Cookie entry.
        super.put(uri, responseHeaders);
        if(responseHeaders!=null && responseHeaders.get("Set-Cookie")!=null){
            for (String header:responseHeaders.get("Set-Cookie")) {
                if(header.contains("userid")){

                }
            }
        }
    }


}
