/*
 * Checks the ChainCollector classes by loading each one from its name suffix through reflection,
 * building it with a results list that already holds "earlier" and a listener that records each
 * list it gets. A success must put its value at the front of that shared list and hand the same
 * list to the listener. A failure must leave the list alone and hand the listener a separate
 * one-element list holding the error.
 */
package app.chain;

import async.AsyncChain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class ChainCollectorTest {
    /**
     * Each array groups suffixes by the value type their onSuccess takes, so one loop can drive
     * every class in a group.
     */
    static final String[] RESULT_A = {"CA", "CB", "CC", "CD", "CT", "CU", "CV", "EH", "EI", "EJ", "EK", "EN"};
    static final String[] RESULT_B = {"EA", "EB", "EC", "ED", "EL"};
    static final String[] STRING = {"CI", "CK", "CL", "CM", "CO"};
    static final String[] VOID = {"CE", "CG", "CH", "CJ", "CN", "CP", "CQ", "CS", "EE", "EF", "EM"};

    // Every list the listener got, in order.
    final ArrayList received = new ArrayList();
    /**
     * Storing each delivered list lets tests check by identity that it is the shared list itself.
     */
    final AsyncChain.ChainListener listener = received::add;

    /**
     * Every collector must have a public (ArrayList, ChainListener) constructor, or getConstructor
     * throws and the test fails.
     */
    Object collector(String suffix, ArrayList results) throws Exception {
        return Class.forName("app.chain.ChainCollector" + suffix)
                .getConstructor(ArrayList.class, AsyncChain.ChainListener.class)
                .newInstance(results, listener);
    }

    /**
     * Clears received first because the field is reused across calls within one test.
     */
    void checkValueStep(String suffix, Object first, Object second) throws Exception {
        received.clear();
        ArrayList results = new ArrayList(Arrays.asList("earlier"));
        ChainSupport.ValueCallback step = (ChainSupport.ValueCallback) collector(suffix, results);
        step.onSuccess(first);
        step.onSuccess(second);
        // Front insertion: starting from ["earlier"], adding "one" then "two" gives ["two", "one",
        // "earlier"].
        assertEquals(suffix, Arrays.asList(second, first, "earlier"), results);
        assertEquals(suffix, 2, received.size());
        assertSame(suffix, results, received.get(0));
        assertSame(suffix, results, received.get(1));
        // A value of the wrong type must throw ClassCastException before anything changes: the
        // list stays at 3 and the listener count at 2.
        try {
            step.onSuccess(new Object());
            fail(suffix + " took a value of the wrong type");
        } catch (ClassCastException expected) {
            assertEquals(suffix, 3, results.size());
            assertEquals(suffix, 2, received.size());
        }
    }

    @Test
    public void valueStepGoesToTheFrontOfTheSharedList() throws Exception {
        for (String suffix : RESULT_A) {
            checkValueStep(suffix, new ChainSupport.ResultA(), new ChainSupport.ResultA());
        }
        for (String suffix : RESULT_B) {
            checkValueStep(suffix, new ChainSupport.ResultB(), new ChainSupport.ResultB());
        }
        for (String suffix : STRING) {
            checkValueStep(suffix, "one", "two");
        }
        checkValueStep("CR", new ChainSupport.ResultO(), new ChainSupport.ResultO());
        checkValueStep("EG", new ChainSupport.ResultU(), new ChainSupport.ResultU());
    }

    @Test
    public void listStepGoesInAsOneNestedElement() throws Exception {
        ArrayList results = new ArrayList(Arrays.asList("earlier"));
        List value = Arrays.asList("x", "y");
        ((ChainSupport.ValueCallback) collector("CF", results)).onSuccess(value);
        // The list value is added as one element, not spread into the shared list.
        assertEquals(Arrays.asList(value, "earlier"), results);
        assertSame(results, received.get(0));
    }

    @Test
    public void stepWithNoValuePutsNullInFront() throws Exception {
        for (String suffix : VOID) {
            received.clear();
            ArrayList results = new ArrayList(Arrays.asList("earlier"));
            ((ChainSupport.VoidCallback) collector(suffix, results)).onSuccess();
            // A step with no value still takes a slot, filled with null.
            assertEquals(suffix, Arrays.asList(null, "earlier"), results);
            assertSame(suffix, results, received.get(0));
        }
    }

    @Test
    public void failedStepGivesTheListenerAFailureList() throws Exception {
        ArrayList all = new ArrayList();
        for (String[] group : new String[][] {RESULT_A, RESULT_B, STRING, VOID, {"CF", "CR", "EG"}}) {
            all.addAll(Arrays.asList(group));
        }
        // 12 + 5 + 5 + 11 + 3 suffixes gives 36, which guards against a group being dropped.
        assertEquals(36, all.size());
        for (Object suffix : all) {
            received.clear();
            ArrayList results = new ArrayList(Arrays.asList("earlier"));
            Object step = collector((String) suffix, results);
            Exception error = new Exception("step failed");
            // Each class implements only one of the two callback interfaces, so instanceof picks
            // how to report the failure.
            if (step instanceof ChainSupport.ValueCallback) {
                ((ChainSupport.ValueCallback) step).onFailure(error);
            } else {
                ((ChainSupport.VoidCallback) step).onFailure(error);
            }
            assertEquals(suffix.toString(), Arrays.asList("earlier"), results);
            assertEquals(suffix.toString(), 1, received.size());
            // The failure list must be a new list, not the shared one.
            assertNotSame(suffix.toString(), results, received.get(0));
            assertEquals(suffix.toString(), Arrays.asList(error), received.get(0));
        }
    }
}
