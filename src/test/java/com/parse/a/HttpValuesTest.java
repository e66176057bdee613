package com.parse.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.parse.http.ParseHttpBody;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class HttpValuesTest {

    @Test
    public void requestReadsBackWhatWasBuiltAndStaysAsBuilt() {
        ParseHttpBody body = new ParseHttpBody("application/json", 0) {
            @Override
            public InputStream getContent() {
                return null;
            }

            @Override
            public void writeTo(OutputStream out) {
            }
        };
        ParseHttpRequest.Builder builder = new ParseHttpRequest.Builder().setUrl("https://parse.example/config")
                .setMethod(ParseHttpRequest.Method.PUT).addHeader("Accept", "json").setBody(body);
        ParseHttpRequest request = builder.build();

        builder.addHeader("Accept", "xml");
        ParseHttpRequest copy = new ParseHttpRequest.Builder(request).addHeader("Accept", "text").addHeader("Extra", "1").build();

        assertEquals("https://parse.example/config", request.getUrl());
        assertEquals(ParseHttpRequest.Method.PUT, request.getMethod());
        assertSame(body, request.getBody());
        assertEquals("json", request.getHeader("Accept"));
        assertNull(request.getHeader("accept"));
        assertEquals(1, request.getAllHeaders().size());
        assertEquals("text", copy.getHeader("Accept"));
        assertEquals("https://parse.example/config", copy.getUrl());
        assertThrows(UnsupportedOperationException.class, () -> request.getAllHeaders().put("Extra", "1"));
    }

    @Test
    public void methodNamesParseAndPrintExactly() {
        for (ParseHttpRequest.Method method : ParseHttpRequest.Method.values()) {
            assertSame(method, ParseHttpRequest.Method.fromString(method.toString()));
        }
        assertEquals("DELETE", ParseHttpRequest.Method.DELETE.toString());
        assertThrows(IllegalArgumentException.class, () -> ParseHttpRequest.Method.fromString("get"));
        assertThrows(IllegalArgumentException.class, () -> ParseHttpRequest.Method.fromString("PATCH"));
    }

    @Test
    public void responseReadsBackWhatWasBuiltAndItsCopyBuilderCarriesEveryField() {
        assertEquals(-1, new c.a_2().a().c());

        InputStream content = new ByteArrayInputStream(new byte[] {1, 2});
        Map<String, String> headers = new HashMap<>();
        headers.put("Server", "parse");
        c response = new c.a_2().a(404).a(content).a(2L).a("application/json").a(headers).b("Not Found").a();
        headers.put("Later", "ignored");

        c copy = new c.a_2(response).a();
        for (c r : new c[] {response, copy}) {
            assertEquals(404, r.a());
            assertSame(content, r.b());
            assertEquals(2, r.c());
            assertEquals("application/json", r.d());
            assertEquals("Not Found", r.e());
            assertEquals("parse", r.a("Server"));
            assertEquals(1, r.f().size());
        }
    }
}
