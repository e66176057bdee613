package com.parse.a;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class c {

    private final int a;
    private final InputStream b;
    private final String d;
    private final Map e;
    private final String f;

    private final long c_3;

    /**
     * Headers are copied and wrapped read-only; the stream itself is shared with the builder.
     */
    private c(a_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c_3 = builder.c;
        this.d = builder.d;
        this.e = Collections.unmodifiableMap(new HashMap(builder.e));
        this.f = builder.f;
    }

    public int a() {
        return this.a;
    }

    public String a(String name) {
        return (String) e.get(name);
    }

    public InputStream b() {
        return this.b;
    }

    public long c() {
        return this.c_3;
    }

    public String d() {
        return this.d;
    }

    public String e() {
        return this.f;
    }

    public Map f() {
        return this.e;
    }

    public static final class a_2 {

        private int a;
        private long c; // init -1
        private InputStream b;
        private String d;
        private Map e; // init new HashMap
        private String f;

        public a_2() {
            // -1 marks an unknown content length when the caller never sets one.
            this.c = -1L;
            this.e = new HashMap();
        }

        /**
         * Overloads are picked by argument type: int status, InputStream, long length, Map
         * headers, String content type; the reason phrase goes through b(). Both responses hold
         * one stream, so reading either consumes it.
         */
        public a_2(c response) {
            this.a(response.a());
            this.a(response.b());
            this.a(response.c());
            this.b(response.e());
            this.a(response.f());
            this.a(response.d());
        }

        public a_2 a(int statusCode) {
            this.a = statusCode;
            return this;
        }

        public a_2 a(long contentLength) {
            this.c = contentLength;
            return this;
        }

        public a_2 a(InputStream content) {
            this.b = content;
            return this;
        }

        public a_2 a(String contentType) {
            this.d = contentType;
            return this;
        }

        /**
         * Copies the map, so later changes to the caller's map are not seen.
         */
        public a_2 a(Map headers) {
            this.e = new HashMap(headers);
            return this;

        }

        public c a() {
            return new c(this);
        }

        public a_2 b(String reasonPhrase) {
            this.f = reasonPhrase;
            return this;
        }
    }
}
