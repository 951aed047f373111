/*
 * Declares an empty callback type; implementers have no methods to provide.
 */
package com.developer.custom;

public interface ScrollCallback
{
}
