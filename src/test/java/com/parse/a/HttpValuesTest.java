package com.parse.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class HttpValuesTest {

    @Test
    public void requestReadsBackWhatWasBuiltAndStaysAsBuilt() {
        a_2 body = new a_2() {
        };
        b.a_2 builder = new b.a_2().a("https://parse.example/config").a(b.b_2.PUT).a("Accept", "json").a(body);
        b request = builder.a();

        builder.a("Accept", "xml");
        b copy = new b.a_2(request).a("Accept", "text").a("Extra", "1").a();

        assertEquals("https://parse.example/config", request.a());
        assertEquals(b.b_2.PUT, request.b());
        assertSame(body, request.d());
        assertEquals("json", request.a("Accept"));
        assertNull(request.a("accept"));
        assertEquals(1, request.c().size());
        assertEquals("text", copy.a("Accept"));
        assertEquals("https://parse.example/config", copy.a());
        assertThrows(UnsupportedOperationException.class, () -> request.c().put("Extra", "1"));
    }

    @Test
    public void methodNamesParseAndPrintExactly() {
        for (b.b_2 method : b.b_2.values()) {
            assertSame(method, b.b_2.a(method.toString()));
        }
        assertEquals("DELETE", b.b_2.DELETE.toString());
        assertThrows(IllegalArgumentException.class, () -> b.b_2.a("get"));
        assertThrows(IllegalArgumentException.class, () -> b.b_2.a("PATCH"));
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
