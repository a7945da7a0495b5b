package com.rennera.ada;

/**
 * Base of the objects whose fields the validators check.
 */
public abstract class Entity {
}
