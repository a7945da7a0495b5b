/*
 * Rejects a new value that is null or a string blank after trimming, such as "  ", and accepts
 * every other value; the entity, field and old value are ignored.
 */
package com.rennera.ada.validators;

import com.rennera.ada.Entity;

import java.lang.reflect.Field;

public final class RequiredValidator extends Validator {
	@Override
	public Boolean Validate(Entity pEntityInstance, Field pField, Object pValueObject, Object pNewValueObject) {
		
		Boolean fLogicalResult = true;
		Boolean fLogicalNot    = false;
		
		if (pNewValueObject == null)
			fLogicalResult = fLogicalNot;
		
		if (pNewValueObject instanceof String) 
			if (((String)pNewValueObject).trim().equals(""))
				fLogicalResult = fLogicalNot;
		
		return fLogicalResult;
	}
}
