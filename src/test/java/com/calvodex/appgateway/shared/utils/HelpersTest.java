/*
 * Checks the string, CSV, stream, JSON, time and validation helpers against concrete inputs and
 * outputs.
 */
package com.calvodex.appgateway.shared.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.calvodex.appgateway.shared.dataobjects.result.ResultObject;
import com.calvodex.appgateway.shared.exceptions.AppGatewayRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class HelpersTest {

    @Test
    void stringAndCsvHelpersGiveTheDocumentedResults() throws Exception {
        // The placeholders are filled by index.
        assertEquals("axby", CommonUtils.formatString("a{0}b{1}", "x", "y"));
        // buildString puts the separator after every element, the last one included, while
        // Helpers.Strings.build below puts it only between elements.
        assertEquals("a,b,", CommonUtils.buildString(new String[] {"a", "b"}, ","));
        assertEquals(Arrays.asList(1, 2), CommonUtils.splitCSVString("1,2", new ArrayList<>(), Integer::valueOf));
        // A blank string gives a one-element list holding null.
        assertEquals(Collections.singletonList(null), CommonUtils.splitCSVString(" ", new ArrayList<String>()));
        assertEquals("a1b", Helpers.Strings.append("a", 1, "b"));
        assertEquals("a-b", Helpers.Strings.build(Arrays.asList("a", "b"), "-"));
        assertArrayEquals(new String[] {"a", "b"}, Helpers.Strings.splitCSVString("a,b"));
        // With null input, the converter is called once, on null.
        assertEquals(Collections.singletonList("none"),
                Helpers.Strings.splitCSVString(null, new ArrayList<>(), s -> s == null ? "none" : s));
        // The two message parts are joined with nothing between them.
        assertEquals("ab", new AppGatewayRuntimeException("a", "b").getMessage());
    }

    @Test
    void streamJsonAndTimeHelpers() throws IOException {
        // The text is decoded as UTF-8 and its line breaks are kept.
        assertEquals("héllo\nworld", CommonUtils.getStringInputStreamReader(
                new ByteArrayInputStream("héllo\nworld".getBytes(StandardCharsets.UTF_8))));
        List<Object> items = Arrays.asList("a", 2);
        assertEquals("[\"a\",2]", CommonUtils.getJSONArrayForIterable(items).toString());

        String now = Helpers.getCurrentFormattedTime();
        // The format is yyyy-MM-dd HH:mm:ss.
        assertTrue(now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"), now);
        long millis = Helpers.parseToEpochMillis(now);
        // The text has whole seconds, so the parsed millis are a multiple of 1000.
        assertEquals(0, millis % 1000);
        assertTrue(Math.abs(System.currentTimeMillis() - millis) < 5000);
    }

    @Test
    void resultIsValidOnlyForSuccessWithNonZeroId() {
        // A result is valid only when its status is true and its data is neither null nor 0.
        assertTrue(Validators.isResultObjValidLong.test(new ResultObject<>(true, 12L)));
        assertFalse(Validators.isResultObjValidLong.test(new ResultObject<>(true, 0L)));
        assertFalse(Validators.isResultObjValidLong.test(new ResultObject<>(true, null)));
        assertFalse(Validators.isResultObjValidLong.test(new ResultObject<>(false, 12L)));
        assertTrue(Validators.isNonEmptyPositiveLong.test(3L));
        assertFalse(Validators.isNonEmptyPositiveLong.test(-3L));
        // Whitespace alone counts as empty.
        assertTrue(Validators.isEmptyString.test("  "));
    }
}
