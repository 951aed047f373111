/*
 * Declares an empty final class with no fields or methods.
 */
package com.developer.config;

public final class ColumnSchema {}
