/*
 * Declares an empty public class with no fields or methods.
 */
package com.elvenor.app.util;

public class JsonReader {
}
