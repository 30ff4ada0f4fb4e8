/*
 * Declares an empty TextParagraph class with no fields or methods.
 */
package com.zalbevo.engine;

public class TextParagraph {
}
