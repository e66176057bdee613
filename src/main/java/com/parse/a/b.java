package com.parse.a;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class b {

    private final com.parse.a.a_2 d;
    private final String a;
    private final b_2 b_3;
    private final Map c;

    /**
     * Headers are copied and wrapped read-only, so later builder calls never change a built
     * request.
     */
    private b(a_2 builder) {
        this.a = builder.a;
        this.b_3 = builder.b_3;
        this.c = Collections.unmodifiableMap(new HashMap(builder.c));
        this.d = builder.d;
    }

    public String a() {
        return this.a;
    }

    /**
     * Exact-key lookup with no case folding; returns null when the name was never set.
     */
    public String a(String headerName) {
        return (String) this.c.get(headerName);
    }

    public b_2 b() {
        return this.b_3;
    }

    public Map c() {
        return this.c;
    }

    public com.parse.a.a_2 d() {
        return this.d;
    }

    public static final class a_2 {

        private String a;
        private com.parse.a.a_2 d;
        private b_2 b_3;
        private Map c;

        public a_2() {
            this.c = new HashMap();
        }

        /**
         * Copies the header map, so header edits on this builder leave the source request
         * unchanged.
         */
        public a_2(b request) {
            this.a = request.a;
            this.b_3 = request.b_3;
            this.c = new HashMap(request.c);
            this.d = request.d;
        }

        public a_2 a(com.parse.a.a_2 body) {
            this.d = body;
            return this;
        }

        public a_2 a(b_2 method) {
            this.b_3 = method;
            return this;
        }

        public a_2 a(String url) {
            this.a = url;
            return this;
        }

        /**
         * A repeated name overwrites the earlier value; only one value per header is kept.
         */
        public a_2 a(String name, String value) {
            this.c.put(name, value);
            return this;
        }

        public b a() {
            return new b(this);
        }
    }

    public enum b_2 {

        GET, POST, PUT, DELETE;

        /**
         * Matches exact upper-case names only: "get" throws IllegalArgumentException, and null
         * throws NullPointerException from the switch.
         */
        public static b_2 a(String s) {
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
