/*
 * An immutable HTTP response (status, body stream, size, content type, headers, reason phrase)
 * that is only made through its Builder. build() copies the header map, but the body stream is
 * passed on as it is. Builder(response) loads every field of an existing response through the
 * setters, so a changed copy can be made with the rest left intact.
 */
package com.parse.a;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ParseHttpResponse {

    private final int statusCode;
    /**
     * The stream is not buffered, so the original and all its copies can read its bytes only once
     * between them.
     */
    private final InputStream content;
    private final String contentType;
    private final Map<String, String> headers;
    private final String reasonPhrase;

    /**
     * Stays -1 unless setTotalSize is called, for example on a response built from an empty
     * Builder.
     */
    private final long totalSize;

    /**
     * Headers are copied and wrapped read-only; the stream itself is shared with the builder.
     */
    private ParseHttpResponse(Builder builder) {
        this.statusCode = builder.statusCode;
        this.content = builder.content;
        this.totalSize = builder.totalSize;
        this.contentType = builder.contentType;
        this.headers = Collections.unmodifiableMap(new HashMap<>(builder.headers));
        this.reasonPhrase = builder.reasonPhrase;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Exact-key lookup with no case folding; gives null for a name that was never set.
     */
    public String getHeader(String name) {
        return headers.get(name);
    }

    public InputStream getContent() {
        return this.content;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getReasonPhrase() {
        return this.reasonPhrase;
    }

    /**
     * Returns the read-only map; a put on it throws UnsupportedOperationException.
     */
    public Map<String, String> getAllHeaders() {
        return this.headers;
    }

    public static final class Builder {

        private int statusCode;
        private long totalSize;
        private InputStream content;
        private String contentType;
        /**
         * There is no method to add one header, so setHeaders can only replace the whole map at
         * once.
         */
        private Map<String, String> headers;
        private String reasonPhrase;

        public Builder() {
            // -1 marks an unknown content length when the caller never sets one.
            this.totalSize = -1L;
            this.headers = new HashMap<>();
        }

        /**
         * Both responses hold one stream, so reading either consumes it.
         */
        public Builder(ParseHttpResponse response) {
            this.setStatusCode(response.getStatusCode());
            this.setContent(response.getContent());
            this.setTotalSize(response.getTotalSize());
            this.setReasonPhrase(response.getReasonPhrase());
            // Copies the source's read-only map into a new HashMap, so the copy builder has a map
            // of its own.
            this.setHeaders(response.getAllHeaders());
            this.setContentType(response.getContentType());
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setTotalSize(long contentLength) {
            this.totalSize = contentLength;
            return this;
        }

        public Builder setContent(InputStream content) {
            this.content = content;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        /**
         * Copies the map, so later changes to the caller's map are not seen.
         */
        public Builder setHeaders(Map<String, String> headers) {
            // A null argument throws NullPointerException from the HashMap copy constructor.
            this.headers = new HashMap<>(headers);
            return this;

        }

        /**
         * Each call takes a new snapshot of the headers.
         */
        public ParseHttpResponse build() {
            return new ParseHttpResponse(this);
        }

        public Builder setReasonPhrase(String reasonPhrase) {
            this.reasonPhrase = reasonPhrase;
            return this;
        }
    }
}
