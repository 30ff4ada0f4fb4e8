/*
 * An empty class with no fields or methods.
 */
package com.zalbevo.engine;

public class BaseDialog
{
}
