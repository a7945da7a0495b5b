package com.rennera.ada.validators;

import com.rennera.ada.Entity;

import java.lang.reflect.Field;

/**
 * Checks the new value of one field of an entity; true means it passes.
 */
public abstract class Validator {
	/**
	 * Returns a boxed Boolean; a caller that unboxes it needs it non-null.
	 */
	public abstract Boolean Validate(Entity pEntityInstance, Field pField, Object pValueObject, Object pNewValueObject);
}
