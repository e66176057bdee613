/*
 * JUnit tests of the Parse HTTP value classes. They check that every field reads back as it was
 * set and that header maps are copied, case-sensitive and read-only. They also check that Method
 * names round-trip exactly and that bodies and streams are shared by reference, not copied.
 */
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
        // A minimal body; only its identity is checked, with assertSame.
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

        // An edit to the builder after build(). The assertion that Accept is still "json" proves
        // the build took a snapshot.
        builder.addHeader("Accept", "xml");
        // The copy overwrites Accept and adds Extra, while the source request keeps its single
        // header, as checked by the size of 1.
        ParseHttpRequest copy = new ParseHttpRequest.Builder(request).addHeader("Accept", "text").addHeader("Extra", "1").build();

        assertEquals("https://parse.example/config", request.getUrl());
        assertEquals(ParseHttpRequest.Method.PUT, request.getMethod());
        assertSame(body, request.getBody());
        assertEquals("json", request.getHeader("Accept"));
        // The lower-case name returns null, which shows that lookup does not fold case.
        assertNull(request.getHeader("accept"));
        assertEquals(1, request.getAllHeaders().size());
        assertEquals("text", copy.getHeader("Accept"));
        assertEquals("https://parse.example/config", copy.getUrl());
        assertThrows(UnsupportedOperationException.class, () -> request.getAllHeaders().put("Extra", "1"));
    }

    @Test
    public void methodNamesParseAndPrintExactly() {
        // Covers every constant, so adding a verb to the enum without adding it to both switches
        // makes this test fail.
        for (ParseHttpRequest.Method method : ParseHttpRequest.Method.values()) {
            assertSame(method, ParseHttpRequest.Method.fromString(method.toString()));
        }
        assertEquals("DELETE", ParseHttpRequest.Method.DELETE.toString());
        // The lower-case name is rejected, not folded to GET.
        assertThrows(IllegalArgumentException.class, () -> ParseHttpRequest.Method.fromString("get"));
        assertThrows(IllegalArgumentException.class, () -> ParseHttpRequest.Method.fromString("PATCH"));
    }

    @Test
    public void responseReadsBackWhatWasBuiltAndItsCopyBuilderCarriesEveryField() {
        // An empty Builder gives a size of -1, meaning unknown.
        assertEquals(-1, new ParseHttpResponse.Builder().build().getTotalSize());

        InputStream content = new ByteArrayInputStream(new byte[] {1, 2});
        Map<String, String> headers = new HashMap<>();
        headers.put("Server", "parse");
        ParseHttpResponse response = new ParseHttpResponse.Builder().setStatusCode(404).setContent(content).setTotalSize(2L)
                .setContentType("application/json").setHeaders(headers).setReasonPhrase("Not Found").build();
        // A change to the caller's map after setHeaders; the size of 1 checked below shows that it
        // was not seen.
        headers.put("Later", "ignored");

        ParseHttpResponse copy = new ParseHttpResponse.Builder(response).build();
        for (ParseHttpResponse r : new ParseHttpResponse[] {response, copy}) {
            assertEquals(404, r.getStatusCode());
            // assertSame shows that both the response and its copy hold the same stream.
            assertSame(content, r.getContent());
            assertEquals(2, r.getTotalSize());
            assertEquals("application/json", r.getContentType());
            assertEquals("Not Found", r.getReasonPhrase());
            assertEquals("parse", r.getHeader("Server"));
            assertEquals(1, r.getAllHeaders().size());
        }
    }
}
