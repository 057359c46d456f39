// Stand-in for the xUtils 2 HttpHandler (not served by any registry): the handle HttpUtils.send/download return; callers only hold it.
package com.lidroid.xutils.http;

public class HttpHandler<T> {
}
