/*
 * Declares an empty class with no members or behavior.
 */
package com.alletia.sbaseobjects.objects

class `GraphValue$$ExternalSyntheticBackport0`
