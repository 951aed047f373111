package com.developer;

/**
 * The attribute resources identifiers.
 */
public final class AttrIds {

}
