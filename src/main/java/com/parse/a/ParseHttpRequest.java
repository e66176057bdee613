/*
 * An immutable HTTP request (URL, method, headers, body) that is only made through its Builder.
 * The Builder gathers fields with chained setters, and build() takes a snapshot of the header map
 * so the request is fixed from then on. Builder(request) starts from an existing request so a
 * changed copy can be built while the original stays as it was. The Method enum turns the four
 * verbs into their upper-case names and back.
 */
package com.parse.a;

import com.parse.http.ParseHttpBody;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ParseHttpRequest {

    /**
     * Held by reference and never copied, so a request and every copy made through
     * Builder(request) share one body object.
     */
    private final ParseHttpBody body;
    private final String url;
    private final Method method;
    /**
     * A read-only view, so no caller can add or change a header after build().
     */
    private final Map<String, String> headers;

    /**
     * Headers are copied and wrapped read-only, so later builder calls never change a built
     * request.
     */
    private ParseHttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = Collections.unmodifiableMap(new HashMap<>(builder.headers));
        this.body = builder.body;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Exact-key lookup with no case folding; returns null when the name was never set.
     */
    public String getHeader(String headerName) {
        return this.headers.get(headerName);
    }

    public Method getMethod() {
        return this.method;
    }

    /**
     * Returns the read-only map itself; a put on it throws UnsupportedOperationException.
     */
    public Map<String, String> getAllHeaders() {
        return this.headers;
    }

    public ParseHttpBody getBody() {
        return this.body;
    }

    public static final class Builder {

        private String url;
        private ParseHttpBody body;
        private Method method;
        /**
         * Keys are matched exactly, so "Accept" and "accept" are two different headers.
         */
        private Map<String, String> headers;

        /**
         * url, method and body start as null, and build() checks none of them, so a request can be
         * built with any of them null.
         */
        public Builder() {
            this.headers = new HashMap<>();
        }

        /**
         * Copies the header map, so header edits on this builder leave the source request
         * unchanged.
         */
        public Builder(ParseHttpRequest request) {
            this.url = request.url;
            this.method = request.method;
            this.headers = new HashMap<>(request.headers);
            this.body = request.body;
        }

        public Builder setBody(ParseHttpBody body) {
            this.body = body;
            return this;
        }

        public Builder setMethod(Method method) {
            this.method = method;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * A repeated name overwrites the earlier value; only one value per header is kept.
         */
        public Builder addHeader(String name, String value) {
            this.headers.put(name, value);
            return this;
        }

        /**
         * Can be called again and again; each call takes a new snapshot of the headers, so one
         * builder can make several requests that differ only in later edits.
         */
        public ParseHttpRequest build() {
            return new ParseHttpRequest(this);
        }
    }

    public enum Method {

        GET, POST, PUT, DELETE;

        /**
         * Matches exact upper-case names only: "get" throws IllegalArgumentException, and null
         * throws NullPointerException from the switch.
         */
        public static Method fromString(String s) {
            switch (s) {
                case "GET":
                    return GET;

                case "POST":
                    return POST;

                case "PUT":
                    return PUT;

                case "DELETE":
                    return DELETE;

                default:
                    throw new IllegalArgumentException("Invalid http method: <" + s + ">");
            }
        }

        /**
         * Gives the same upper-case text that fromString accepts, so fromString(m.toString())
         * returns m for each of the four constants.
         */
        @Override
        public String toString() {
            switch (this) {
                case GET:
                    return "GET";

                case POST:
                    return "POST";

                case PUT:
                    return "PUT";

                case DELETE:
                    return "DELETE";

                default:
                    throw new IllegalArgumentException("Invalid http method: <" + this + ">");
            }
        }
    }
}
