/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.lorsaria.visiontracker;

public final class VisionTrackerInfo {
}
