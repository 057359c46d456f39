/*
 * An event type with no fields, so only its type tells receivers anything.
 */
package com.aldemex.yql.common.event;

public class SwipeReportListEvent {
}
