package com.zalbevo.engine;

/**
 * Marker interface for time-based engine classes; it declares no members.
 */
public interface TimeConstants {
}
