// Stand-in for the xUtils 2 HttpUtils (not served by any registry): real HTTP through okhttp (which honours the JVM's http.proxyHost/http.proxyPort), run off the main thread, callbacks posted on the main looper; cookies kept in the Apache CookieStore of this instance's DefaultHttpClient, which configCookieStore replaces.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs GET and POST requests and file downloads: start posts onStart and builds the okhttp request
 * from RequestParams, and a failed build ends there with onFailure. Otherwise the call is enqueued
 * and its response is read on okhttp's thread. Every callback (onLoading per chunk that save
 * writes, then onSuccess or onFailure) is posted to the main looper. Each instance's
 * DefaultHttpClient matters only for its cookie store, which StoreCookieJar reads and writes on
 * each request.
 */
public class HttpUtils {
    private static final OkHttpClient OK_HTTP = new OkHttpClient();
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final DefaultHttpClient httpClient = new DefaultHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The client whose cookie store (getCookieStore()) the requests of this instance send and update.
     */
    public HttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Requests of this instance send the cookies of this store and put the ones they get into it
     * (null: a fresh empty store).
     */
    public void configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    /**
     * Sends the request; callBack gets onStart, then onSuccess with the body text or onFailure.
     */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   final RequestCallBack<T> callBack) {
        Request request = start(method, url, params == null ? new RequestParams("UTF-8") : params, callBack);
        if (request != null) {
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    postFailure(callBack, new HttpException(e), e.getMessage());
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onResponse(Call call, Response response) {
                    try {
                        String body = response.body().string();
                        if (response.code() >= 300) {
                            postFailure(callBack, new HttpException(response.code(), response.message()),
                                    response.message());
                        } else {
                            postSuccess(callBack, (T) body);
                        }
                    } catch (IOException e) {
                        postFailure(callBack, new HttpException(e), e.getMessage());
                    } finally {
                        response.close();
                    }
                }
            });
        }
        // The returned handle is a fresh object not linked to the enqueued call, so unlike the
        // xUtils HttpHandler it gives no way to cancel the request.
        return new HttpHandler<T>();
    }

    /**
     * Downloads url into the file target (parent folders made). autoResume: an existing partial file is
     * continued with a Range request; autoRename: the file is renamed to the name the server gives in
     * Content-Disposition. callBack gets onStart, onLoading as bytes arrive, then onSuccess with the file.
     */
    public HttpHandler<File> download(String url, final String target, final boolean autoResume,
                                      final boolean autoRename, final RequestCallBack<File> callBack) {
        final File file = new File(target);
        final long existing = autoResume && file.isFile() ? file.length() : 0;
        Request request = start(HttpRequest.HttpMethod.GET, url, new RequestParams("UTF-8"), callBack);
        if (request == null) {
            return new HttpHandler<File>();
        }
        if (existing > 0) {
            request = request.newBuilder().header("Range", "bytes=" + existing + "-").build();
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(callBack, new HttpException(e), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 416 && existing > 0) {
                        // The file already holds the whole body.
                        postSuccess(callBack, file);
                    } else if (response.code() >= 300) {
                        postFailure(callBack, new HttpException(response.code(), response.message()),
                                response.message());
                    } else {
                        boolean append = response.code() == 206;
                        File saved = save(response.body(), file, append ? existing : 0, callBack);
                        if (autoRename) {
                            saved = rename(saved, response.header("Content-Disposition"));
                        }
                        postSuccess(callBack, saved);
                    }
                } catch (IOException e) {
                    postFailure(callBack, new HttpException(e), e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
        return new HttpHandler<File>();
    }

    private File save(ResponseBody body, File file, long offset, RequestCallBack<File> callBack) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = body.contentLength() < 0 ? -1 : offset + body.contentLength();
        long current = offset;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file, offset > 0);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                postLoading(callBack, total, current);
            }
        } finally {
            out.close();
        }
        return file;
    }

    private static File rename(File file, String contentDisposition) {
        if (contentDisposition == null) {
            return file;
        }
        Matcher m = FILE_NAME.matcher(contentDisposition);
        if (!m.find()) {
            return file;
        }
        File renamed = new File(file.getAbsoluteFile().getParentFile(), new File(m.group(1)).getName());
        return file.renameTo(renamed) ? renamed : file;
    }

    /**
     * Posts onStart and builds the request; null (with onFailure posted) when url or params can't make one.
     */
    private Request start(HttpRequest.HttpMethod method, String url, RequestParams params,
                          final RequestCallBack<?> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        try {
            return params.buildRequest(method, url);
        } catch (Exception e) {
            postFailure(callBack, new HttpException(e), e.getMessage());
            return null;
        }
    }

    private OkHttpClient client() {
        // Requests go through a copy of the shared okhttp client, not through the
        // DefaultHttpClient that getHttpClient returns, unlike xUtils, which sends with that
        // client; only its cookie store takes part.
        return OK_HTTP.newBuilder().cookieJar(new StoreCookieJar(httpClient)).build();
    }

    private <T> void postSuccess(final RequestCallBack<T> callBack, final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(new ResponseInfo<T>(result));
            }
        });
    }

    private void postFailure(final RequestCallBack<?> callBack, final HttpException error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, msg);
            }
        });
    }

    private void postLoading(final RequestCallBack<?> callBack, final long total, final long current) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    /**
     * okhttp's cookie handling over the client's Apache cookie store (looked up per request, so a store
     * set with configCookieStore later is the one used).
     */
    private static class StoreCookieJar implements CookieJar {
        private final DefaultHttpClient httpClient;

        StoreCookieJar(DefaultHttpClient httpClient) {
            this.httpClient = httpClient;
        }

        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            CookieStore store = httpClient.getCookieStore();
            for (Cookie cookie : cookies) {
                BasicClientCookie stored = new BasicClientCookie(cookie.name(), cookie.value());
                stored.setDomain(cookie.domain());
                if (!cookie.hostOnly()) {
                    stored.setAttribute(ClientCookie.DOMAIN_ATTR, cookie.domain());
                }
                stored.setPath(cookie.path());
                if (cookie.persistent()) {
                    stored.setExpiryDate(new Date(cookie.expiresAt()));
                }
                stored.setSecure(cookie.secure());
                // Replaces the cookie of the same name, domain and path; an expired one only removes it.
                store.addCookie(stored);
            }
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> cookies = new ArrayList<Cookie>();
            Date now = new Date();
            for (org.apache.http.cookie.Cookie stored : httpClient.getCookieStore().getCookies()) {
                if (stored.isExpired(now) || stored.getName() == null) {
                    continue;
                }
                String domain = stored.getDomain() == null ? url.host() : stored.getDomain();
                if (domain.startsWith(".")) {
                    domain = domain.substring(1);
                }
                Cookie.Builder cookie = new Cookie.Builder()
                        .name(stored.getName())
                        .value(stored.getValue() == null ? "" : stored.getValue())
                        .path(stored.getPath() == null ? "/" : stored.getPath());
                boolean domainGiven = stored instanceof ClientCookie
                        && ((ClientCookie) stored).containsAttribute(ClientCookie.DOMAIN_ATTR);
                if (domainGiven) {
                    cookie.domain(domain);
                } else {
                    cookie.hostOnlyDomain(domain);
                }
                if (stored.getExpiryDate() != null) {
                    cookie.expiresAt(stored.getExpiryDate().getTime());
                }
                if (stored.isSecure()) {
                    cookie.secure();
                }
                Cookie built = cookie.build();
                if (built.matches(url)) {
                    cookies.add(built);
                }
            }
            return cookies;
        }
    }
}
