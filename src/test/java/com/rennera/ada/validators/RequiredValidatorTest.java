/*
 * Checks that RequiredValidator.Validate judges its fourth argument: null and whitespace fail, a
 * name and the number zero pass.
 */
package com.rennera.ada.validators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennera.ada.Entity;

import org.junit.Test;

/** A required field fails when null or blank and passes when filled. */
public class RequiredValidatorTest {

    /**
     * Extends Entity so that a real declared Field exists to pass to Validate.
     */
    static class Passenger extends Entity {
        String name;
    }

    @Test
    public void nullAndBlankFailFilledPasses() throws Exception {
        Validator required = new RequiredValidator();
        Passenger passenger = new Passenger();
        java.lang.reflect.Field name = Passenger.class.getDeclaredField("name");
        // A filled third argument does not rescue a null fourth.
        assertFalse(required.Validate(passenger, name, "Anna", null));
        assertFalse(required.Validate(passenger, name, null, " \t "));
        assertTrue(required.Validate(passenger, name, null, "Anna"));
        // Zero is not treated as empty.
        assertTrue(required.Validate(passenger, name, null, 0));
    }
}
