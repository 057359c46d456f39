// Stand-in for the xUtils 2 RequestParams (not served by any registry): query, form and file parameters, encoded in the charset given, turned into an okhttp request for HttpUtils.
package com.lidroid.xutils.http;

import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class RequestParams {
    private final String charset;
    private final List<String[]> queryParams = new ArrayList<String[]>();
    private final List<String[]> bodyParams = new ArrayList<String[]>();
    private final List<FilePart> fileParams = new ArrayList<FilePart>();

    /**
     * @param charset the charset names and values are encoded in, e.g. "UTF-8"
     */
    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    /**
     * A form field; sent in the query string of a GET.
     */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value});
    }

    /**
     * A file field: the request becomes multipart/form-data. The stream is read (and closed) when the request is sent.
     */
    public void addBodyParameter(String name, InputStream stream, long length, String fileName, String mimeType) {
        fileParams.add(new FilePart(name, stream, length, fileName, mimeType));
    }

    /**
     * The request HttpUtils sends: query parameters (and for GET the body ones) in the URL; for POST a
     * url-encoded form, or multipart when a file was added. Throws IllegalArgumentException for a bad URL
     * and IOException for a charset this JVM lacks.
     */
    public Request buildRequest(HttpRequest.HttpMethod method, String url) throws IOException {
        // Setting -Dxutils.plainHttp=true sends https URLs as plain http, so that a local server used as the
        // JVM's HTTP proxy (the stand-in backend) can answer them.
        if (Boolean.getBoolean("xutils.plainHttp") && url.startsWith("https://")) {
            url = "http://" + url.substring("https://".length());
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        List<String[]> inUrl = new ArrayList<String[]>(queryParams);
        if (method == HttpRequest.HttpMethod.GET) {
            inUrl.addAll(bodyParams);
        }
        for (String[] param : inUrl) {
            urlBuilder.addEncodedQueryParameter(encode(param[0]), encode(param[1]));
        }
        Request.Builder request = new Request.Builder().url(urlBuilder.build());
        if (method == HttpRequest.HttpMethod.POST) {
            request.post(body());
        }
        return request.build();
    }

    private RequestBody body() throws IOException {
        if (fileParams.isEmpty()) {
            StringBuilder form = new StringBuilder();
            for (String[] param : bodyParams) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(encode(param[0])).append('=').append(encode(param[1]));
            }
            return RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=" + charset),
                    form.toString());
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : bodyParams) {
            multipart.addFormDataPart(param[0], param[1] == null ? "" : param[1]);
        }
        for (FilePart file : fileParams) {
            multipart.addFormDataPart(file.name, file.fileName, file);
        }
        return multipart.build();
    }

    private String encode(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, charset);
    }

    private static class FilePart extends RequestBody {
        final String name;
        final InputStream stream;
        final long length;
        final String fileName;
        final String mimeType;

        FilePart(String name, InputStream stream, long length, String fileName, String mimeType) {
            this.name = name;
            this.stream = stream;
            this.length = length;
            this.fileName = fileName;
            this.mimeType = mimeType;
        }

        @Override
        public MediaType contentType() {
            return mimeType == null ? null : MediaType.parse(mimeType);
        }

        @Override
        public long contentLength() {
            return length;
        }

        @Override
        public boolean isOneShot() {
            return true;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Source source = Okio.source(stream);
            try {
                sink.writeAll(source);
            } finally {
                source.close();
            }
        }
    }
}
