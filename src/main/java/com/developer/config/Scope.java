/*
 * Declares a two-constant enum, Common and User, with no fields or behavior.
 */
package com.developer.config;

public enum Scope {
	Common,
	User
}
